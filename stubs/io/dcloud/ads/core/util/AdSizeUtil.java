/*
 * Stand-in for the ad host's size conversion (io.dcloud.ads.core).
 */
package io.dcloud.ads.core.util;

import android.content.Context;

public class AdSizeUtil {
    /**
     * Converts pixels to dp by the display density (dp to pixels when toDp is false), rounded to
     * a whole number when round is true.
     */
    public static float convertSize(float size, Context context, boolean toDp, boolean round) {
        float density = context.getResources().getDisplayMetrics().density;
        float converted = toDp ? size / density : size * density;
        return round ? Math.round(converted) : converted;
    }
}
