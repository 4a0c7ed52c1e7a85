/*
 * Stand-in for the GDT ad SDK (com.qq.e), an ad service that is not rebuilt: it keeps the app id
 * that it was set up with.
 */
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    private static String appId;

    public static void init(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }

    public static String getAppId() {
        return appId;
    }
}
