/*
 * Stand-in for the GDT ad SDK (com.qq.e), an ad service that is not rebuilt: one native ad's data.
 * Bound to views, a tap on any of them is a click and the container's attachment an exposure;
 * binding the media view starts the video.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.AdInventory;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedADData {
    private final AdInventory.Ad ad;
    private NativeADEventListener eventListener;
    public VideoOption videoOption;

    NativeUnifiedADData(AdInventory.Ad ad) {
        this.ad = ad;
    }

    public String getTitle() {
        return ad.title;
    }

    public String getDesc() {
        return ad.desc;
    }

    public String getIconUrl() {
        return ad.iconUrl;
    }

    public int getAdPatternType() {
        return ad.patternType;
    }

    public boolean isAppAd() {
        return ad.appAd;
    }

    public int getAppStatus() {
        return ad.appStatus;
    }

    public int getProgress() {
        return ad.progress;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params,
                             List<View> clickViews, List<View> customClickViews) {
        List<View> views = new ArrayList<>(clickViews);
        if (customClickViews != null) {
            views.addAll(customClickViews);
        }
        for (View view : views) {
            view.setOnClickListener(v -> {
                if (eventListener != null) {
                    eventListener.onADClicked();
                }
            });
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (eventListener != null) {
                    eventListener.onADExposed();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * Sends only onVideoInit and onVideoStart, at once and with no video played; the SDK plays the
     * ad's video in the media view and reports its loading and readiness first.
     */
    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
        videoOption = option;
        listener.onVideoInit();
        listener.onVideoStart();
    }

    public void destroy() {
        eventListener = null;
    }
}
