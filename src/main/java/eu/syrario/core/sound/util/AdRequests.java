package eu.syrario.core.sound.util;

import com.google.android.gms.ads.AdRequest;

/**
 * Builds the requests of every ad slot.
 */
public final class AdRequests {

    private AdRequests() {
    }

    /**
     * A change that a caller makes to a request before it is built.
     */
    public interface RequestOption {
        void apply(AdRequest.Builder builder);
    }

    /**
     * The ads SDK here has no test devices to name, so debug mode changes nothing in the request;
     * it only picks the test unit ids (see RewardedItemDelegate).
     */
    public static AdRequest.Builder buildRequest(boolean debug, RequestOption... options) {
        AdRequest.Builder builder = new AdRequest.Builder();
        for (RequestOption option : options) {
            option.apply(builder);
        }
        return builder;
    }
}
