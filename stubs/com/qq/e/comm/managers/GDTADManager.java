/*
 * Stand-in for the GDT ad SDK (com.qq.e), an ad service that is not rebuilt: its manager, which
 * reports the version of this SDK.
 */
package com.qq.e.comm.managers;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();
    private final AppStatus appStatus = new AppStatus();

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public AppStatus getAppStatus() {
        return appStatus;
    }

    public static class AppStatus {
        public String getAPPVersion() {
            return "1.0.0-standin";
        }
    }
}
