/*
 * One loader serves both interstitial and full-screen video slots through the same
 * UnifiedInterstitialAD, choosing the load and show calls by getAdType. load creates the ad and
 * registers this object for both ad and media callbacks. The core is told of success only from
 * onRenderSuccess, after the ECPM is stored for bidding. Bidding results go back to the SDK as win
 * or loss notifications. show and the SDK callbacks report through one listener field that either
 * setter fills, so the last setter called wins.
 */
package io.dcloud.ads.poly.adapter.gdt;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import io.dcloud.ads.core.api.AdLoader;
import io.dcloud.ads.core.api.FullScreenVideoAd;
import io.dcloud.ads.core.api.InterstitialAd;
import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.module.BaseAdLoader;
import io.dcloud.ads.core.util.AdErrorUtil;
import io.dcloud.ads.core.util.AdType;

public class GDTFullScreenAd extends BaseAdLoader
        implements FullScreenVideoAd, InterstitialAd, UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {
    /**
     * Null until load runs; each use checks it directly or goes through isValid.
     */
    public UnifiedInterstitialAD ad;
    public AdLoader.VideoAdInteractionListener listener;

    public GDTFullScreenAd(DCloudAdSlot dCloudAdSlot, Activity activity) {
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
            // The loss reason code is 1 when getAdStatus() is 1 and 10001 otherwise, and the extra
            // argument is an empty string.
            int code = 1;
            if (getAdStatus() != 1) {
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
        // 1、创建UnifiedInterstitialAD对象
        ad = new UnifiedInterstitialAD(getActivity(), getSlotId(), this);
        // 视频有声播放，详情页静音
        ad.setVideoOption(new VideoOption.Builder().setAutoPlayMuted(false).setDetailPageMuted(true).build());
        // 2、注册视频广告状态监听器
        ad.setMediaListener(this);
        // 3、按广告类型加载插屏或全屏广告
        if (getAdType() == AdType.AD_INTERSTITIAL) {
            ad.loadAD();
        } else {
            ad.loadFullScreenAD();
        }
    }

    @Override
    public boolean isValid() {
        // Including isShow here means an ad that has already been exposed is no longer valid, so
        // it cannot be shown twice.
        return ad != null && ad.isValid() && !isShow();
    }

    @Override
    public void show(Activity activity) {
        // Checks run in a fixed order and the first match ends the call: already shown gives
        // -5006, a null activity gives -5014, and an ad that is not valid gives -5008. Each error
        // is sent only when a listener is set.
        if (isShow()) {
            if (listener != null) {
                listener.onShowError(-5006, AdErrorUtil.getErrorMsg(-5006));
            }
            return;
        }
        if (activity == null) {
            if (listener != null) {
                listener.onShowError(-5014, AdErrorUtil.getErrorMsg(-5014));
            }
            return;
        } else if (isValid()) {
            if (getAdType() == AdType.AD_INTERSTITIAL) {
                // The interstitial show takes no activity, while the full-screen show needs the
                // one passed in.
                ad.show();
            } else {
                ad.showFullScreenAD(activity);
            }
        } else {
            if (listener != null) {
                listener.onShowError(-5008, AdErrorUtil.getErrorMsg(-5008));
            }
        }

    }


    @Override
    public void setInterstitialAdListener(AdLoader.InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void setFullScreenVideoAdInteractionListener(AdLoader.FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onADReceive() {
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onNoAD(AdError adError) {
        loadFail(adError.getErrorCode(), adError.getErrorMsg());
    }

    @Override
    public void onADOpened() {
    }

    @Override
    public void onADExposure() {
        // Exposure, not onADOpened, marks the ad as shown, which also makes isValid false from
        // then on.
        setShow();
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void onADClicked() {
        setClick();
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADClosed() {
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onVideoInit() {
    }

    @Override
    public void onVideoLoading() {
    }

    @Override
    public void onVideoReady(long l) {
    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoComplete() {
        if (listener != null) {
            listener.onVideoPlayEnd();
        }
    }

    @Override
    public void onVideoError(AdError adError) {
        if (listener != null) {
            // The message joins type, code and text with no separator after the type. For error
            // code 5 with message "x" it reads "type:gdtcode:5;message:x".
            listener.onShowError(-5100,
                    "type:" + getType() + "code:" + adError.getErrorCode() + ";message:" + adError.getErrorMsg());
        }
    }

    @Override
    public void onVideoPageOpen() {
    }

    @Override
    public void onVideoPageClose() {
    }

    @Override
    public void onRenderSuccess() {
        if (ad != null) {
            // The ECPM is recorded before loadSuccess so the price is already set when success is
            // reported.
            setBiddingECPM(ad.getECPM());
        }
        loadSuccess();
    }

    @Override
    public void onRenderFail() {
        // A render failure before load success fails the load; after it, it goes to the listener
        // as a show error.
        if (getAdStatus() != 1) {
            loadFail(-5100, AdErrorUtil.getErrorMsg(-5100));
        } else if (listener != null) {
            listener.onShowError(-5100,
                    AdErrorUtil.getErrorMsg(-5100));
        }
    }
}
