/*
 * Stand-in for the ad host's feed entry (io.dcloud.ads.core): one loaded feed or draw ad, with the
 * listener that the host sets on it.
 */
package io.dcloud.ads.core.module;

import android.app.Activity;
import android.view.View;

import io.dcloud.ads.core.api.AdLoader;
import io.dcloud.ads.core.entry.DCloudAdSlot;

public abstract class FeedAdEntry {
    private final DCloudAdSlot slot;
    private final Activity activity;
    private String slotId;
    private boolean show;
    private boolean click;
    private AdLoader.FeedAdInteractionListener listener;

    public FeedAdEntry(DCloudAdSlot slot, Activity activity) {
        this.slot = slot;
        this.activity = activity;
    }

    public abstract void render();

    public abstract View getExpressAdView(Activity activity);

    public abstract String getType();

    public abstract void destroy();

    public Activity getActivity() {
        return activity;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setShow() {
        show = true;
    }

    public void setClick() {
        click = true;
    }

    public AdLoader.FeedAdInteractionListener getListener() {
        return listener;
    }

    public void setListener(AdLoader.FeedAdInteractionListener listener) {
        this.listener = listener;
    }
}
