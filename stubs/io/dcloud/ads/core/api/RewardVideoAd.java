/*
 * Stand-in for the ad host's reward video ad type (io.dcloud.ads.core).
 */
package io.dcloud.ads.core.api;

import android.app.Activity;

public interface RewardVideoAd {
    void show(Activity activity);

    void setRewardVideoAdInteractionListener(AdLoader.RewardVideoAdInteractionListener listener);
}
