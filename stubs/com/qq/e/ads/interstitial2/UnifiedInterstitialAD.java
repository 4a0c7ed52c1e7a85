/*
 * Stand-in for the GDT ad SDK (com.qq.e), an ad service that is not rebuilt: an interstitial or
 * full-screen ad served from AdInventory; showing it plays it through at once.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.AbstractAD;
import com.qq.e.comm.AdInventory;

public class UnifiedInterstitialAD extends AbstractAD {
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    public VideoOption videoOption;
    public boolean fullScreen;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        super(posId);
        this.listener = listener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAD() {
        fullScreen = false;
        load();
    }

    public void loadFullScreenAD() {
        fullScreen = true;
        load();
    }

    private void load() {
        if (fetch() == null) {
            listener.onNoAD(AdInventory.noFill());
            return;
        }
        listener.onADReceive();
        listener.onVideoCached();
        if (ad.renderFails) {
            listener.onRenderFail();
            return;
        }
        listener.onRenderSuccess();
    }

    public void show() {
        play();
    }

    public void showFullScreenAD(Activity activity) {
        play();
    }

    /**
     * Shows nothing and runs the open, exposure, video and close callbacks at once; the GDT SDK
     * displays the ad and reports these as the user sees it and closes it.
     */
    private void play() {
        shown = true;
        listener.onADOpened();
        listener.onADExposure();
        if (mediaListener != null) {
            mediaListener.onVideoStart();
            mediaListener.onVideoComplete();
        }
        listener.onADClosed();
    }
}
