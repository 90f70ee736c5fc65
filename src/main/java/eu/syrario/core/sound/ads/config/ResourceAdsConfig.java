/*
 * Supplies ad settings from Android resources: each getter reads a boolean or string resource on
 * every call, so values follow the qualifiers of the Resources passed in. isUnset treats a null or
 * empty id, or the literal marker #none, as no ad unit set.
 */
package eu.syrario.core.sound.ads.config;

import android.content.res.Resources;
import android.text.TextUtils;

import eu.syrario.core.sound.AppResources;

/**
 * Loads ads configuration
 */

public class ResourceAdsConfig implements AdConfig {

    private final Resources resources;

    public ResourceAdsConfig(Resources resources) {
        this.resources = resources;
    }

    @Override
    public boolean isDebugMode() {
        return resources.getBoolean(AppResources.BoolRes.ads_debug_mode);
    }

    @Override
    public boolean isUnset(String id) {
        // TextUtils.isEmpty covers both null and ""; for example, an id resource whose value is
        // #none turns off the matching ad slot in callers that check it.
        return TextUtils.isEmpty(id) || "#none".equals(id);
    }

    @Override
    public boolean isServeAds() {
        return resources.getBoolean(AppResources.BoolRes.ads_serve);
    }

    @Override
    public String getApplicationId() {
        return resources.getString(AppResources.StringRes.ads_application_id);
    }

    @Override
    public String getBannerUnitId() {
        return resources.getString(AppResources.StringRes.ads_banner_unit_id);
    }

    @Override
    public String getInterstitialUnitId() {
        return resources.getString(AppResources.StringRes.ads_interstitial_unit_id);
    }

    @Override
    public String getRewardedTestUnitId() {
        return resources.getString(AppResources.StringRes.ads_rewarded_test_unit_id);
    }

    @Override
    public String getRewardedUnitId() {
        return resources.getString(AppResources.StringRes.ads_rewarded_unit_id);
    }
}
