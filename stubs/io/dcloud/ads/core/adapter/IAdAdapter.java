/*
 * Stand-in for the ad host's adapter contract (io.dcloud.ads.core): the host program is not served
 * by any registry, so this holds only what the adapters implement.
 */
package io.dcloud.ads.core.adapter;

import android.app.Activity;

import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.module.BaseAdLoader;

public interface IAdAdapter {
    BaseAdLoader getAd(Activity activity, DCloudAdSlot adSlot);

    String getSDKVersion();

    String getCurrentSDKVersion();

    boolean isSupport();

    void setPersonalAd(boolean isPersonAd);
}
