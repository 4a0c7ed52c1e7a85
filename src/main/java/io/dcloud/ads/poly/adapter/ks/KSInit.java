/*
 * Keeps one process-wide KSInit. Each init call starts KsAdSDK with the app id and app name, then
 * pushes the stored personalised-ad preference into the SDK. getInstance creates the instance
 * lazily with double-checked locking on the class.
 */
package io.dcloud.ads.poly.adapter.ks;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

import io.dcloud.ads.core.util.AdUtil;
import io.dcloud.ads.core.util.LoadAppUtils;

/**
 * 快手广告
 */
public class KSInit {

    public static KSInit instance;

    public String init(Context context, String appId) {
        // With an empty or null appId the SDK is not started. The personalised-ad preference is
        // still applied, and the same id is returned.
        if (!TextUtils.isEmpty(appId)) {
            KsAdSDK.init(context,
                    new SdkConfig.Builder()
                            .appId(appId)
                            .appName(LoadAppUtils.getAppName(context))
                            .showNotification(true)
                            .build());
        }
        // 同步个性化推荐设置
        setPersonalAd(AdUtil.getPersonalAd(context));
        return appId;
    }


    public static KSInit getInstance() {
        if (instance == null) {
            synchronized (KSInit.class) {
                if (instance == null) {
                    instance = new KSInit();
                }
            }
        }
        return instance;
    }

    public void setPersonalAd(boolean enable) {
        KsAdSDK.setPersonalRecommend(enable);
    }


}
