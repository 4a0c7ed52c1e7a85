/*
 * Wraps a GDT NativeExpressADView that is set through setAdEntry. render asks the view to render
 * itself, and getExpressAdView hands the view out. Both refuse a view that already has a parent
 * and report render failure and show error to the listener instead. destroy releases the SDK view
 * and clears the field, so later calls see null.
 */
package io.dcloud.ads.poly.adapter.gdt;

import android.app.Activity;
import android.view.View;

import com.qq.e.ads.nativ.NativeExpressADView;

import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.module.FeedAdEntry;

public class GDTFeedAdEntry extends FeedAdEntry {

    public NativeExpressADView nativeAdView;

    public GDTFeedAdEntry(DCloudAdSlot adSlot, Activity activity) {
        super(adSlot, activity);
    }

    @Override
    public void destroy() {
        if (nativeAdView != null) {
            nativeAdView.destroy();
            nativeAdView = null;
        }
    }

    @Override
    public View getExpressAdView(Activity context) {
        // A null view is returned as null with no callback. A view that already has a parent is
        // not handed out again, and the listener is told instead.
        if (nativeAdView == null || nativeAdView.getParent() == null) {
            return nativeAdView;
        }
        if (getListener() != null) {
            getListener().onRenderFail();
            getListener().onShowError();
        }
        return null;
    }

    @Override
    public String getType() {
        return "gdt";
    }

    @Override
    public void render() {
        if (nativeAdView == null || nativeAdView.getParent() == null) {
            if (nativeAdView != null) {
                // This method sends no success callback; it reports only failures.
                nativeAdView.render();
            } else {
                // Without a listener, a missing view fails silently.
                if (getListener() != null) {
                    getListener().onRenderFail();
                }
            }
        } else {
            if (getListener() != null) {
                getListener().onRenderFail();
                getListener().onShowError();
            }

        }

    }

    public void setAdEntry(NativeExpressADView sdkAd) {
        nativeAdView = sdkAd;
    }


}
