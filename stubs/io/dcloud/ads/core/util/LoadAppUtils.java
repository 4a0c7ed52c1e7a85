/*
 * Stand-in for the ad host's app information (io.dcloud.ads.core).
 */
package io.dcloud.ads.core.util;

import android.content.Context;

public class LoadAppUtils {
    public static String getAppName(Context context) {
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }
}
