/*
 * Stand-in for the ad host's listener types (io.dcloud.ads.core): the callbacks that the adapters
 * send to the host.
 */
package io.dcloud.ads.core.api;

import org.json.JSONObject;

public interface AdLoader {
    interface VideoAdInteractionListener {
        void onShow();

        void onClick();

        void onClose();

        void onSkip();

        void onVideoPlayEnd();

        void onShowError(int code, String message);
    }

    interface SplashAdInteractionListener extends VideoAdInteractionListener {
    }

    interface InterstitialAdListener extends VideoAdInteractionListener {
    }

    interface FullScreenVideoAdInteractionListener extends VideoAdInteractionListener {
    }

    interface RewardVideoAdInteractionListener extends VideoAdInteractionListener {
        void onReward(JSONObject reward);
    }

    interface FeedAdInteractionListener {
        void onRenderSuccess();

        void onRenderFail();

        void onShow();

        void onClicked();

        void onClosed(String reason);

        void onShowError();
    }
}
