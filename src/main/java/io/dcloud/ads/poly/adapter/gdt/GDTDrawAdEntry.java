/*
 * Wraps one GDT native unified ad as a draw ad entry. The loader stores the SDK object with
 * setAdEntry. render registers this entry as the SDK's event listener and posts bindAdView to the
 * main thread. bindAdView inflates the layout, fills and binds the views, and then reports render
 * success. SDK click, exposure and error events reach any listener, but video start, pause, resume
 * and completion reach it only when it is a DrawAdListener. After destroy, getExpressAdView
 * returns null and a bind still waiting to run reports failure.
 */
package io.dcloud.ads.poly.adapter.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import io.dcloud.ads.core.api.DrawAd;
import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.module.FeedAdEntry;
import io.dcloud.ads.core.util.MainHandlerUtil;

import java.util.ArrayList;
import java.util.List;

public class GDTDrawAdEntry extends FeedAdEntry implements DrawAd,
        NativeADEventListener, NativeADMediaListener {

    /**
     * Set only inside bindAdView, so it stays null until the posted bind has run.
     */
    public View adView;
    /**
     * Typed as Object, so the instanceof checks also act as null checks.
     */
    public Object adData;

    public GDTDrawAdEntry(DCloudAdSlot adSlot, Activity activity) {
        super(adSlot, activity);
    }

    @Override
    public void destroy() {
        // instanceof is false for null, so calling destroy a second time does nothing.
        if (adData instanceof NativeUnifiedADData) {
            ((NativeUnifiedADData) adData).destroy();
        }
        adData = null;
    }

    @Override
    public View getExpressAdView(Activity context) {
        // Returns null after destroy, and adView can still be null if the posted bindAdView has
        // not run yet.
        if (adData instanceof NativeUnifiedADData && context != null) {
            return adView;
        }
        return null;
    }

    @Override
    public String getType() {
        return "gdt";
    }

    @Override
    public void onADClicked() {
        // setClick runs even when no listener is set, and it runs before the listener hears of the
        // click.
        setClick();
        if (getListener() != null) {
            getListener().onClicked();
        }
    }

    @Override
    public void onADError(AdError adError) {
        // Both ad errors and video errors reach the listener as onShowError, and the AdError
        // itself is not passed on.
        if (getListener() != null) {
            getListener().onShowError();
        }
    }

    @Override
    public void onADExposed() {
        // setShow runs even without a listener, the same way as setClick does for clicks.
        setShow();
        if (getListener() != null) {
            getListener().onShow();
        }
    }

    @Override
    public void onADStatusChanged() {

    }

    @Override
    public void onVideoClicked() {

    }

    @Override
    public void onVideoCompleted() {
        // instanceof is false for null, so no separate null check is needed. A listener that is
        // not a DrawAdListener does not receive video events.
        if (getListener() instanceof DrawAdListener) {
            ((DrawAdListener) getListener()).onEnd();
        }
    }

    @Override
    public void onVideoError(AdError adError) {
        if (getListener() != null) {
            getListener().onShowError();
        }
    }

    @Override
    public void onVideoInit() {

    }

    @Override
    public void onVideoLoaded(int i) {
    }

    @Override
    public void onVideoLoading() {
    }

    @Override
    public void onVideoPause() {
        if (getListener() instanceof DrawAdListener) {
            ((DrawAdListener) getListener()).onPause();
        }
    }

    @Override
    public void onVideoReady() {

    }

    @Override
    public void onVideoResume() {
        if (getListener() instanceof DrawAdListener) {
            ((DrawAdListener) getListener()).onResume();
        }

    }

    @Override
    public void onVideoStart() {
        if (getListener() instanceof DrawAdListener) {
            ((DrawAdListener) getListener()).onStart();
        }
    }

    @Override
    public void onVideoStop() {
    }

    @Override
    public void render() {
        // With no listener set nothing happens at all, not even a render-failure callback.
        if (getListener() != null) {
            if (adData instanceof NativeUnifiedADData) {
                ((NativeUnifiedADData) adData).setNativeAdEventListener(this);
                // The bind is posted to the main handler, so the success or failure callback comes
                // later and not within render itself.
                MainHandlerUtil.getMainHandler().post(() -> bindAdView());
            } else {
                getListener().onRenderFail();
            }

        }
    }

    /**
     * This must run on the main thread. It inflates a new view each time and replaces any earlier
     * adView. If destroy ran first, it reports a render failure.
     */
    private void bindAdView() {
        // Checked again because destroy may have cleared adData after render posted this bind.
        if (!(adData instanceof NativeUnifiedADData)) {
            getListener().onRenderFail();
            return;
        }
        Activity context = getActivity();
        // The layout is inflated without a parent, and a fresh view replaces any earlier adView on
        // each bind.
        adView = LayoutInflater.from(context).inflate(R.layout.dcloud_draw_ad, null);
        NativeAdContainer container = adView.findViewById(R.id.dcloud_native_ad_container);
        List<View> clickViews = new ArrayList<>();
        TextView titleText = adView.findViewById(R.id.dcloud_gdt_draw_ad_title);
        titleText.setText(((NativeUnifiedADData) adData).getTitle());
        TextView messageText = adView.findViewById(R.id.dcloud_gdt_draw_ad_message);
        messageText.setText(((NativeUnifiedADData) adData).getDesc());
        TextView btn = adView.findViewById(R.id.dcloud_gdt_draw_ad_btn);
        ImageView iconImg = adView.findViewById(R.id.dcloud_gdt_draw_ad_icon);

        // Glide loads the icon asynchronously with a corner radius of 10 pixels, so the icon may
        // show up after render success is reported.
        Glide.with((Context) context).load(((NativeUnifiedADData) adData).getIconUrl())
                .transform(new RoundedCorners(10))
                .into(iconImg);
        btn.setText(getGdtAdBtnTxt((NativeUnifiedADData) adData));
        // Title, description and button form the click list, and the click-view layout forms the
        // custom clickable list. Both lists are passed to bindAdToView.
        clickViews.add(titleText);
        clickViews.add(messageText);
        clickViews.add(btn);
        List<View> customClickableViews = new ArrayList<>();
        LinearLayout adClickView = adView.findViewById(R.id.dcloud_gdt_draw_ad_click_view);
        customClickableViews.add(adClickView);
        ((NativeUnifiedADData) adData).bindAdToView(context, container, null, clickViews, customClickableViews);
        // Video plays with sound and with user controls on, and this entry receives the media
        // callbacks.
        VideoOption option = new VideoOption.Builder().setAutoPlayMuted(false).setEnableUserControl(true)
                .build();
        MediaView mediaView = adView.findViewById(R.id.dcloud_media_view);
        ((NativeUnifiedADData) adData).bindMediaView(mediaView, option, this);
        getListener().onRenderSuccess();
    }

    private String getGdtAdBtnTxt(NativeUnifiedADData adData) {
        // Ads that are not app ads, and app status codes not listed, get the same fallback label.
        // Status 4 shows progress, so a progress of 37 gives "37%".
        if (adData.isAppAd()) {
            switch (adData.getAppStatus()) {
                case 0:
                    return "下载";
                case 1:
                    return "启动";
                case 2:
                    return "更新";
                case 4:
                    return adData.getProgress() + "%";
                case 8:
                    return "安装";
                case 16:
                    return "下载失败，重新下载";
                default:
                    return "浏览";
            }
        } else {
            return "浏览";
        }
    }


    /**
     * GDTDrawAdLoader calls this before handing out the entry. Any object is accepted, but only a
     * NativeUnifiedADData can render.
     */
    public void setAdEntry(Object adEntry) {
        this.adData = adEntry;
    }
}
