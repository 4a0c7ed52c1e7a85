/*
 * Stand-in for the ad host's main-thread handler (io.dcloud.ads.core).
 */
package io.dcloud.ads.core.util;

import android.os.Handler;
import android.os.Looper;

public class MainHandlerUtil {
    public static Handler getMainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
