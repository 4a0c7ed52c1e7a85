/*
 * Chooses the GDT loader class for a requested ad slot type. It also reports whether the device
 * can run GDT and which version it has, and forwards the personalised-ad setting to the shared
 * GDTInit instance.
 */
package io.dcloud.ads.poly.adapter.gdt;

import android.app.Activity;
import android.os.Build;

import com.qq.e.comm.managers.GDTADManager;

import io.dcloud.ads.core.adapter.IAdAdapter;
import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.module.BaseAdLoader;

public class GDTADAdapter implements IAdAdapter {

    @Override
    public BaseAdLoader getAd(Activity activity, DCloudAdSlot adSlot) {
        // Interstitial and full-screen slots both get GDTFullScreenAd. Any type not listed falls
        // through to return null, so callers must handle a null loader.
        switch (adSlot.getType()) {
            case AD_SPLASH:
                return new GDTSplashAd(adSlot, activity);
            case AD_FULLSCREEN:
                return new GDTFullScreenAd(adSlot, activity);
            case AD_REWARD:
                return new GDTRewardAd(adSlot, activity);
            case AD_INTERSTITIAL:
                return new GDTFullScreenAd(adSlot, activity);
            case AD_TEMPLATE:
                return new GDTFeedAdLoader(adSlot, activity);
            case AD_DRAW:
                return new GDTDrawAdLoader(adSlot, activity);
            default:
                break;
        }
        return null;
    }

    @Override
    public String getCurrentSDKVersion() {
        // Always returns null, unlike getSDKVersion, which asks the SDK.
        return null;
    }

    @Override
    public String getSDKVersion() {
        return GDTADManager.getInstance().getAppStatus().getAPPVersion();
    }

    @Override
    public boolean isSupport() {
        // Compares the whole ABI string without regard to case, so "x86" or "X86" gives false
        // while "x86_64" or "arm64-v8a" gives true.
        return !Build.CPU_ABI.equalsIgnoreCase("x86");
    }

    @Override
    public void setPersonalAd(boolean isPersonAd) {
        // GDTInit is the same singleton the loaders call in init, so this setting is shared by
        // every GDT loader.
        GDTInit.getInstance().setPersonalAd(isPersonAd);
    }

}
