/*
 * Manages one rewarded video ad for a row type. At construction it gets the ads SDK's rewarded
 * video instance and attaches a listener, but only when ads are served and a rewarded unit id is
 * set. requestAd loads an ad, using the test unit in debug mode, unless one is already loaded, and
 * closing an ad requests the next one. bind hands the ad object to each RewardHolder item, pause,
 * resume and release are passed to the ad with the stored context, and in debug mode each ad event
 * also shows a toast.
 */
package eu.syrario.core.sound.items;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import eu.syrario.core.sound.AppResources;
import eu.syrario.core.sound.ads.config.AdConfig;
import eu.syrario.core.sound.adapter.ViewTypeAdapter;
import eu.syrario.core.sound.model.RewardHolder;
import eu.syrario.core.sound.util.AdRequests;

/**
 * Serves a rewarded video
 */
public class RewardedItemDelegate extends BaseItemDelegate<RewardHolder, RewardedItemDelegate.RewardedHolder> {

    private final Context context;
    private final AdConfig adsConfig;
    private RewardListener listener;
    /**
     * Stays null when ads are off or the unit is unset; requestAd and the lifecycle methods check
     * it, and bind passes null on.
     */
    private RewardedVideoAd rewardedAd;

    public RewardedItemDelegate(Context context, AdConfig adsConfig) {
        super(RewardHolder.class, AppResources.LayoutRes.layout_rewarded_video);
        this.context = context;
        this.adsConfig = adsConfig;
        // Runs before setListener can be called; the listener field is read when each event fires,
        // so events before a listener is set reach no one.
        setupRewardedAd();
    }

    @Override
    public RewardedHolder createHolder(View view) {
        return newHolder(view);
    }

    public RewardedItemDelegate setListener(RewardListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void pause() {
        if (rewardedAd != null) rewardedAd.pause(context);
    }

    @Override
    public void bind(RewardHolder item, RewardedHolder holder, Context context) {
        // Every bound item gets the same ad object, or null when ads are off.
        item.setReward(rewardedAd);
    }

    @Override
    public void resume() {
        if (rewardedAd != null) rewardedAd.resume(context);
    }

    public RewardedHolder newHolder(View view) {
        return new RewardedHolder(view);
    }

    @Override
    public void release() {
        if (rewardedAd != null) rewardedAd.destroy(context);
    }

    /**
     * onAdLoaded receives the ready ad so the caller can show it.
     */
    public interface RewardListener {

        void onRewarded(RewardItem rewardItem);
        void onAdLoaded(RewardedVideoAd rewardedAd);
    }

    /**
     * Requests a rewarded video unless one is already loaded or ads are off
     */
    public RewardedItemDelegate requestAd() {

        // Skipped while an ad is already loaded, so repeated calls do not replace a ready video.
        if (rewardedAd != null && !rewardedAd.isLoaded()) {
            // Debug mode loads the test unit id in place of the live one, and the request is built
            // with the same debug flag.
            rewardedAd.loadAd(adsConfig.isDebugMode() ?
                            adsConfig.getRewardedTestUnitId() :
                            adsConfig.getRewardedUnitId()
                    , AdRequests.buildRequest(adsConfig.isDebugMode()).build());
        }
        return this;
    }

    protected void setupRewardedAd() {
        final String rewardedUnitId = adsConfig.getRewardedUnitId();
        // Checks the live unit id even in debug mode, where requestAd loads the test id.
        if (!adsConfig.isServeAds() || adsConfig.isUnset(rewardedUnitId)) return;

        rewardedAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {
                // Fires when the user earns the reward; the listener is optional.
                if (listener != null) {
                    listener.onRewarded(rewardItem);
                }
                if (adsConfig.isDebugMode()) {
                    Toast.makeText(
                            context,
                            "onRewarded! currency: " + rewardItem.getType() + "  amount: " +
                                    rewardItem.getAmount(),
                            Toast.LENGTH_SHORT
                    ).show();
                }
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                if (adsConfig.isDebugMode()) {
                    Toast.makeText(
                            context,
                            "onRewardedVideoAdLoaded",
                            Toast.LENGTH_LONG
                    ).show();
                }
                if (listener != null) listener.onAdLoaded(rewardedAd);
            }

            @Override
            public void onRewardedVideoAdOpened() {
                if (adsConfig.isDebugMode()) {
                    Toast.makeText(
                            context,
                            "onRewardedVideoAdOpened",
                            Toast.LENGTH_LONG
                    ).show();
                }
            }

            @Override
            public void onRewardedVideoStarted() {
                if (adsConfig.isDebugMode()) {
                    Toast.makeText(
                            context,
                            "onRewardedVideoStarted",
                            Toast.LENGTH_LONG
                    ).show();
                }
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Closing an ad queues the next load at once, so a video can be ready for the next
                // showing.
                RewardedItemDelegate.this.requestAd();
                if (adsConfig.isDebugMode()) {
                    Toast.makeText(
                            context,
                            "onRewardedVideoAdClosed",
                            Toast.LENGTH_LONG
                    ).show();
                }
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                if (adsConfig.isDebugMode()) {
                    Toast.makeText(
                            context,
                            "onRewardedVideoAdLeftApplication",
                            Toast.LENGTH_LONG
                    ).show();
                }
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                // Nothing is retried here; a new load starts only on a later requestAd call.
                if (adsConfig.isDebugMode()) {
                    Toast.makeText(
                            context,
                            "onRewardedVideoAdFailedToLoad",
                            Toast.LENGTH_LONG
                    ).show();
                }
            }
        });
    }

    /**
     * Holds no views of its own; the row is inflated from layout_rewarded_video.
     */
    static final class RewardedHolder extends ViewTypeAdapter.ItemHolder {

        RewardedHolder(View view) {
            super(view);
        }
    }
}
