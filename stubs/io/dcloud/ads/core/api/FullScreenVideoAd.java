/*
 * Stand-in for the ad host's full-screen video ad type (io.dcloud.ads.core).
 */
package io.dcloud.ads.core.api;

import android.app.Activity;

public interface FullScreenVideoAd {
    void show(Activity activity);

    void setFullScreenVideoAdInteractionListener(AdLoader.FullScreenVideoAdInteractionListener listener);
}
