/*
 * Fetches a GDT splash ad without showing it, then shows it in a container the caller supplies, on
 * the main thread. load only fetches. onADLoaded stores the ECPM and reports success. Bidding
 * outcomes go back to the SDK as win or loss notifications. Exposure, click and close events pass
 * to the single listener set through setSplashAdInteractionListener.
 */
package io.dcloud.ads.poly.adapter.gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import io.dcloud.ads.core.api.AdLoader;
import io.dcloud.ads.core.api.SplashAd;
import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.module.BaseAdLoader;
import io.dcloud.ads.core.util.AdErrorUtil;
import io.dcloud.ads.core.util.MainHandlerUtil;

public class GDTSplashAd extends BaseAdLoader implements SplashAd, SplashADListener {
    public AdLoader.SplashAdInteractionListener listener;
    public SplashAD ad;

    public GDTSplashAd(DCloudAdSlot dCloudAdSlot, Activity activity) {
        super(dCloudAdSlot, activity);
    }

    @Override
    public void biddingSuccess(int bidEcpm, int secondEcpm) {
        super.biddingSuccess(bidEcpm, secondEcpm);
        if (ad != null) {
            ad.sendWinNotification(bidEcpm);
        }
    }

    @Override
    public void biddingFail(int bidEcpm, int secondEcpm) {
        super.biddingFail(bidEcpm, secondEcpm);
        if (ad != null) {
            int code = 1;
            if (getAdStatus() != 1) {
                // The loss reason code is 1 when getAdStatus() is 1 and 10001 otherwise.
                code = 10001;
            }
            ad.sendLossNotification(bidEcpm, code, "");
        }
    }

    @Override
    public String getType() {
        return "gdt";
    }

    @Override
    public void init(Activity activity, String appId, String appKey) {
        GDTInit.getInstance().init(activity, appId);
    }

    @Override
    public void load() {
        ad = new SplashAD(getActivity(), getSlotId(), this);
        // fetchAdOnly loads without displaying anything, so the display waits until showIn is
        // called.
        ad.fetchAdOnly();
    }

    @Override
    public boolean isValid() {
        // Unlike the reward and full-screen loaders in this package, validity here does not depend
        // on isShow.
        return ad != null && ad.isValid();
    }

    @Override
    public void showIn(ViewGroup container) {
        // A null ad gives -5008 and a null container gives -5014, checked in that order before
        // anything is posted.
        if (ad == null) {
            if (listener != null) {
                listener.onShowError(-5008, AdErrorUtil.getErrorMsg(-5008));
            }
            return;
        }
        if (container == null) {
            if (listener != null) {
                listener.onShowError(-5014, AdErrorUtil.getErrorMsg(-5014));
            }
            return;
        }
        // Display is posted to the main handler, so showIn returns before the ad is attached to
        // the container.
        MainHandlerUtil.getMainHandler().post(() -> showAdIn(container));
    }

    private void showAdIn(ViewGroup container) {
        ad.showAd(container);
    }

    @Override
    public void setSplashAdInteractionListener(AdLoader.SplashAdInteractionListener listener) {
        this.listener = listener;
    }


    @Override
    public void onADExposure() {
        setShow();
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void onADDismissed() {
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        loadFail(adError.getErrorCode(), adError.getErrorMsg());
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        if (ad != null) {
            // The ECPM is stored before loadSuccess so the bid price is available when success is
            // reported.
            setBiddingECPM(ad.getECPM());
        }

        loadSuccess();
    }

    @Override
    public void onADPresent() {

    }

    @Override
    public void onADClicked() {
        setClick();
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        // 倒计时结束时按关闭处理
        if (millisUntilFinished == 0) {
            if (listener != null) {
                listener.onClose();
            }
        }
    }
}
