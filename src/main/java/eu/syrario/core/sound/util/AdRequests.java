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
     * Debug mode changes nothing in the request here; it only picks the test unit ids.
     */
    public static AdRequest.Builder buildRequest(boolean debug, RequestOption... options) {
        AdRequest.Builder builder = new AdRequest.Builder();
        for (RequestOption option : options) {
            option.apply(builder);
        }
        return builder;
    }
}
