/*
 * Stand-in for the KS ad SDK (com.kwad.sdk), an ad service that is not rebuilt: it keeps its
 * set-up and the personalised-ad choice, and loads ads through KsLoadManager.
 */
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();
    private static Context context;
    private static SdkConfig config;
    private static boolean personalRecommend = true;

    public static void init(Context context, SdkConfig config) {
        KsAdSDK.context = context.getApplicationContext();
        KsAdSDK.config = config;
    }

    public static String getSDKVersion() {
        // Gives a fixed string in this stub, unlike the KS SDK, which reports the version it was
        // built as.
        return "1.0.0-standin";
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    public static void setPersonalRecommend(boolean enable) {
        personalRecommend = enable;
    }

    public static boolean isPersonalRecommend() {
        return personalRecommend;
    }

    public static Context getContext() {
        return context;
    }

    public static SdkConfig getConfig() {
        return config;
    }
}
