/*
 * Serves as the entry point for the KsAdSDK-backed ad types. getAd picks a loader class from the
 * slot's type and builds it from the slot and activity. The other methods report the library
 * version, rule out x86 devices and pass the personalised-ad switch to the shared KSInit
 * singleton. Each returned loader then starts the SDK through its own init, loads and shows.
 */
package io.dcloud.ads.poly.adapter.ks;

import android.app.Activity;
import android.os.Build;

import com.kwad.sdk.api.KsAdSDK;

import io.dcloud.ads.core.adapter.IAdAdapter;
import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.module.BaseAdLoader;

import java.lang.reflect.Constructor;

/**
 * 快手广告
 */
public class KSADAdapter implements IAdAdapter {
    @Override
    public BaseAdLoader getAd(Activity activity, DCloudAdSlot dCloudAdSlot) {
        BaseAdLoader baseAdLoader = null;
        // A slot type without a case here leaves baseAdLoader null, so callers get null for
        // unsupported types.
        switch (dCloudAdSlot.getType()) {
            case AD_SPLASH: {
                baseAdLoader = new KSSplashAd(dCloudAdSlot, activity);
            }
            break;
            case AD_REWARD: {
                baseAdLoader = new KSRewardAd(dCloudAdSlot, activity);
            }
            break;
            case AD_FULLSCREEN:
                baseAdLoader = new KSFullScreenAd(dCloudAdSlot, activity);
                break;
            case AD_INTERSTITIAL:
                baseAdLoader = new KSInterstitialAd(dCloudAdSlot, activity);
                break;
            case AD_TEMPLATE:
                baseAdLoader = new KSFeedAdLoader(dCloudAdSlot, activity);
                break;
            case AD_DRAW:
                baseAdLoader = new KSDrawAdLoader(dCloudAdSlot, activity);
                break;
            case AD_CONTENT_PAGE:
                try {
                    // The content-page loader is looked up by name at run time. If that class or
                    // its (DCloudAdSlot, Activity) constructor cannot be found or fails, the
                    // exception is swallowed and null is returned.
                    Class<?> clazz = Class.forName("io.dcloud.ads.poly.adapter.ks.KSContentPage");
                    Constructor<?> constructor = clazz.getConstructor(DCloudAdSlot.class, Activity.class);
                    baseAdLoader = (BaseAdLoader) constructor.newInstance(dCloudAdSlot, activity);
                } catch (Exception e) {
                    break;
                }
        }

        return baseAdLoader;

    }

    @Override
    public String getSDKVersion() {
        return KsAdSDK.getSDKVersion();
    }

    @Override
    public String getCurrentSDKVersion() {
        return null;
    }

    @Override
    public boolean isSupport() {
        // This returns false only when the primary ABI equals "x86", ignoring case; values such as
        // "x86_64" or "arm64-v8a" count as supported.
        return !Build.CPU_ABI.equalsIgnoreCase("x86");
    }

    /**
     * 设置是否展示个性化广告。
     *
     * @param enable true 获取快手Personal广告，false 获取快手Non-Personal广告；
     */
    @Override
    public void setPersonalAd(boolean enable) {
        KSInit.getInstance().setPersonalAd(enable);
    }




}
