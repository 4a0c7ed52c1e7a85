/*
 * Wraps one KsDrawAd as a feed entry for draw ads. The loader stores the ad through setAdEntry,
 * and render registers this object as the ad's interaction listener. SDK click and show callbacks
 * then update the entry's state and reach its listener. Video play events are relayed only when
 * that listener implements DrawAd.DrawAdListener.
 */
package io.dcloud.ads.poly.adapter.ks;

import android.app.Activity;
import android.view.View;

import com.kwad.sdk.api.KsDrawAd;

import io.dcloud.ads.core.api.DrawAd;
import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.module.FeedAdEntry;
import io.dcloud.ads.core.util.MainHandlerUtil;

public class KSDrawAdEntry extends FeedAdEntry implements DrawAd, KsDrawAd.AdInteractionListener {

    public KsDrawAd drawAd;

    public KSDrawAdEntry(DCloudAdSlot dCloudAdSlot, Activity activity) {
        super(dCloudAdSlot, activity);
    }

    @Override
    public String getType() {
        return "ks";
    }

    @Override
    public View getExpressAdView(Activity activity) {
        // This returns null before setAdEntry or after destroy; otherwise the SDK builds the draw
        // view for the given activity.
        return drawAd == null ? null : drawAd.getDrawView(activity);
    }

    @Override
    public void render() {
        if (drawAd != null) {
            drawAd.setAdInteractionListener(this);
            // Success is posted to the main thread instead of being called inline, so the listener
            // hears it after render returns. The listener is read again when the post runs.
            MainHandlerUtil.getMainHandler().post(this::notifyRenderSuccess);

        } else {
            // With no ad stored, the failure is reported at once and on the caller's thread.
            if (getListener() != null)
                getListener().onRenderFail();
        }
    }

    private void notifyRenderSuccess() {
        if (getListener() != null)
            getListener().onRenderSuccess();
    }

    @Override
    public void destroy() {
        if (drawAd != null) {
            // Only the reference is dropped. Afterwards getExpressAdView returns null and render
            // reports onRenderFail.
            drawAd = null;
        }
    }

    @Override
    public void onAdClicked() {
        // The click is recorded on the entry before the listener is told, so its state is already
        // set when onClicked runs.
        setClick();
        if (getListener() != null) {
            getListener().onClicked();
        }
    }

    @Override
    public void onAdShow() {
        setShow();
        if (getListener() != null) {
            getListener().onShow();
        }
    }

    @Override
    public void onVideoPlayStart() {
        // For a listener that is only a plain feed listener, each video event is dropped without
        // notice.
        if (getListener() instanceof DrawAd.DrawAdListener) {
            ((DrawAd.DrawAdListener) getListener()).onStart();
        }
    }

    @Override
    public void onVideoPlayPause() {
        if (getListener() instanceof DrawAd.DrawAdListener) {
            ((DrawAd.DrawAdListener) getListener()).onPause();
        }
    }

    @Override
    public void onVideoPlayResume() {
        if (getListener() instanceof DrawAd.DrawAdListener) {
            ((DrawAd.DrawAdListener) getListener()).onResume();
        }
    }

    @Override
    public void onVideoPlayEnd() {
        if (getListener() instanceof DrawAd.DrawAdListener) {
            ((DrawAd.DrawAdListener) getListener()).onEnd();
        }
    }

    @Override
    public void onVideoPlayError() {

    }


    public void setAdEntry(KsDrawAd ksDrawAd) {
        this.drawAd = ksDrawAd;
    }


}
