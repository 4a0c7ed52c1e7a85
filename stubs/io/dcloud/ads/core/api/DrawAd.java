/*
 * Stand-in for the ad host's draw ad type (io.dcloud.ads.core): a feed entry whose listener may
 * also hear the video's playback.
 */
package io.dcloud.ads.core.api;

public interface DrawAd {
    interface DrawAdListener extends AdLoader.FeedAdInteractionListener {
        void onStart();

        void onPause();

        void onResume();

        void onEnd();
    }
}
