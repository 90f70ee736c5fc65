/*
 * Shows a smart-size banner ad in a horizontal container that the fragment builds in code.
 * onCreateView creates the container and reads the config from resources, then loads a banner only
 * when ads are served and a banner unit id is set. When the ad loads, the banner slides up into
 * place from one ad height below it, and a resize target, if set, grows by the same height over
 * the same short animation time.
 */
package eu.syrario.core.sound.ads.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import eu.syrario.core.sound.ads.config.AdConfig;
import eu.syrario.core.sound.ads.config.ResourceAdsConfig;
import eu.syrario.core.sound.util.AdRequests;

public class AdsFragment extends Fragment {

    /**
     * Optional view whose height grows when the banner appears; when it is null that animation is
     * skipped.
     */
    private ViewGroup resizeTarget;
    private LinearLayout bannerContainer;
    private AdConfig adsConfig;

    /**
     * Loads a banner
     */
    private void loadBanner() {
        // Returns before the container is touched, so with no unit id the container stays visible
        // but empty.
        if (adsConfig.isUnset(adsConfig.getBannerUnitId())) return;
        final LinearLayout banner = bannerContainer;
        final Context context = banner.getContext();
        final int duration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        // Hidden but still laid out until an ad arrives, so the slide-in starts from the
        // container's final position.
        banner.setVisibility(View.INVISIBLE);
        final AdView adView = new AdView(context);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(adsConfig.getBannerUnitId());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Once the banner is visible, any later onAdLoaded call skips the slide and the
                // height change.
                if (banner.getVisibility() == View.VISIBLE) {
                    return;
                }
                // E.g. a 50 px ad: the container starts 50 px below its place and moves by -50 to
                // 0, while the target grows by 50 px.
                final int height = adView.getHeight();
                banner.setTranslationY(height);
                banner.setVisibility(View.VISIBLE);
                banner.animate().setDuration(duration).translationYBy(-height);
                if (resizeTarget != null) {
                    animateHeight(resizeTarget, height, duration);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Only the ad view is removed from layout; the container keeps whatever visibility
                // it already had.
                adView.setVisibility(View.GONE);
            }
        });
        banner.addView(adView);
        adView.loadAd(AdRequests.buildRequest(adsConfig.isDebugMode()).build());
    }

    private void animateHeight(ViewGroup target, int heightChange, int duration) {
        // Starts from the measured height, so the target has to be laid out already; a 400 px
        // target with a 50 px ad goes from 400 to 450, with its layout params rewritten on each
        // frame.
        int height = target.getMeasuredHeight();
        ValueAnimator animation = ValueAnimator.ofInt(height, height + heightChange);
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
                layoutParams.height = animatedValue;
                target.setLayoutParams(layoutParams);
            }
        });
        animation.setDuration(duration);
        animation.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = inflater.getContext();
        bannerContainer = new LinearLayout(context);
        bannerContainer.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        bannerContainer.setOrientation(LinearLayout.HORIZONTAL);
        bannerContainer.setGravity(Gravity.CENTER);
        bannerContainer.setVerticalGravity(Gravity.TOP);
        // The config has to exist before loadBanner runs, since loadBanner reads it.
        adsConfig = new ResourceAdsConfig(context.getResources());
        if (adsConfig.isServeAds()) {
            loadBanner();
        }
        return bannerContainer;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
