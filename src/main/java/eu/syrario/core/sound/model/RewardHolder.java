package eu.syrario.core.sound.model;

import com.google.android.gms.ads.reward.b_2;

/**
 * The grid item that offers the rewarded video; the delegate hands it the ad when it binds.
 */
public class RewardHolder {

    private b_2 reward;

    public RewardHolder(b_2 reward) {
        this.reward = reward;
    }

    public b_2 getReward() {
        return reward;
    }

    public void setReward(b_2 reward) {
        this.reward = reward;
    }
}
