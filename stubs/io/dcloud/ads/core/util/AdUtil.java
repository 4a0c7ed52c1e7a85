/*
 * Stand-in for the ad host's stored settings (io.dcloud.ads.core): the user's personalised-ad
 * choice, kept in the app's shared preferences.
 */
package io.dcloud.ads.core.util;

import android.content.Context;

public class AdUtil {
    private static final String PREFS = "dcloud_ad";
    private static final String PERSONAL_AD = "personal_ad";

    /** Personalised ads are on until the user turns them off. */
    public static boolean getPersonalAd(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(PERSONAL_AD, true);
    }

    public static void setPersonalAd(Context context, boolean personalAd) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(PERSONAL_AD, personalAd).apply();
    }
}
