/*
 * Keeps one shared GDTInit that initialises the GDT SDK at most once and applies the
 * personalised-ad choice. The atomic flag is set only after an SDK init with a non-empty app id.
 */
package io.dcloud.ads.poly.adapter.gdt;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import io.dcloud.ads.core.util.AdUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public class GDTInit {

    public static GDTInit instance;

    public AtomicBoolean initialized = new AtomicBoolean(false);

    public static GDTInit getInstance() {
        if (instance == null) {
            synchronized (GDTInit.class) {
                if (instance == null) {
                    instance = new GDTInit();
                }
            }
        }
        return instance;
    }

    public String init(Context context, String appId) {
        // Once initialised, returns an empty string and skips the personalisation update as well.
        if (initialized.get()) {
            return "";
        }
        // An empty app id skips SDK init and leaves the flag false, so a later call can still
        // initialise. The personalisation setting is applied either way.
        if (!TextUtils.isEmpty(appId)) {
            GDTAdSdk.init(context, appId);
            initialized.set(true);
        }

        setPersonalAd(AdUtil.getPersonalAd(context));

        return appId;
    }

    public void setPersonalAd(boolean personalAd) {
        // true maps to state 0 and false to state 1.
        GlobalSetting.setPersonalizedState(personalAd ? 0 : 1);
    }
}
