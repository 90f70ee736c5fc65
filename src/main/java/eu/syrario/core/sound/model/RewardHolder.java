package eu.syrario.core.sound.model;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * The grid item that offers the rewarded video; the delegate hands it the ad when it binds.
 */
public class RewardHolder {

    private RewardedVideoAd reward;

    public RewardHolder(RewardedVideoAd reward) {
        this.reward = reward;
    }

    public RewardedVideoAd getReward() {
        return reward;
    }

    public void setReward(RewardedVideoAd reward) {
        this.reward = reward;
    }
}
