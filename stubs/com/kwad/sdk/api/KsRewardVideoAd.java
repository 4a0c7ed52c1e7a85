/*
 * Stand-in for the KS ad SDK (com.kwad.sdk), an ad service that is not rebuilt: a reward video;
 * showing it plays it through at once and grants the reward.
 */
package com.kwad.sdk.api;

import android.app.Activity;

public class KsRewardVideoAd extends KsAd {
    private RewardAdInteractionListener listener;

    KsRewardVideoAd(int ecpm) {
        super(ecpm);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        playConfig = config;
        // The reward is verified at once with nothing shown, so every show earns it; the KS SDK
        // grants it only after the video plays.
        listener.onVideoPlayStart();
        listener.onRewardVerify();
        listener.onVideoPlayEnd();
        listener.onPageDismiss();
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }
}
