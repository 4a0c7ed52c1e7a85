/*
 * Stand-in for the ad host's interstitial ad type (io.dcloud.ads.core).
 */
package io.dcloud.ads.core.api;

import android.app.Activity;

public interface InterstitialAd {
    void show(Activity activity);

    void setInterstitialAdListener(AdLoader.InterstitialAdListener listener);
}
