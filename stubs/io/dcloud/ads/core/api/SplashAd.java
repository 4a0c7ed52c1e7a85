/*
 * Stand-in for the ad host's splash ad type (io.dcloud.ads.core).
 */
package io.dcloud.ads.core.api;

import android.view.ViewGroup;

public interface SplashAd {
    void showIn(ViewGroup container);

    void setSplashAdInteractionListener(AdLoader.SplashAdInteractionListener listener);
}
