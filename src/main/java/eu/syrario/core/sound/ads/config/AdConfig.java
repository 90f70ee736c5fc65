package eu.syrario.core.sound.ads.config;

/**
 * Where the ads are switched on and which units they use.
 */
public interface AdConfig {

    boolean isDebugMode();

    boolean isUnset(String id);

    boolean isServeAds();

    String getApplicationId();

    String getBannerUnitId();

    String getInterstitialUnitId();

    String getRewardedTestUnitId();

    String getRewardedUnitId();
}
