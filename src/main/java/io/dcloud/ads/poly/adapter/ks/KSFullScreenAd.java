/*
 * Loads, bids on and shows one KsAdSDK full-screen video ad for a slot; this class is the loader
 * as well as the SDK's load and interaction listener. load checks the slot id and asks for a
 * single ad. onFullScreenVideoAdLoad keeps the first ad, registers for its events and records its
 * eCPM before reporting success. Bidding results are passed on to the SDK ad, and show plays the
 * ad only while isValid holds. Playback callbacks mark the ad as shown and reach
 * fullScreenListener, which may be null and is checked each time.
 */
package io.dcloud.ads.poly.adapter.ks;

import android.app.Activity;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import io.dcloud.ads.core.api.AdLoader;
import io.dcloud.ads.core.api.FullScreenVideoAd;
import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.module.BaseAdLoader;
import io.dcloud.ads.core.util.AdErrorUtil;

import java.util.List;

public class KSFullScreenAd extends BaseAdLoader implements FullScreenVideoAd, KsLoadManager.FullScreenVideoAdListener, KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public AdLoader.FullScreenVideoAdInteractionListener fullScreenListener;
    public KsFullScreenVideoAd videoAd;


    public KSFullScreenAd(DCloudAdSlot dCloudAdSlot, Activity activity) {
        super(dCloudAdSlot, activity);

    }

    @Override
    public void init(Activity activity, String appId, String appKey) {
        KSInit.getInstance().init(activity, appId);
    }

    /**
     * 是否可以竞价广告
     */
    @Override
    public boolean isValid() {
        // The ad stops being valid once playback starts, because onVideoPlayStart calls setShow.
        // It also stops being valid whenever the SDK's isAdEnable returns false.
        return videoAd != null && videoAd.isAdEnable() && !isShow();
    }

    @Override
    public String getType() {
        return "ks";
    }


    @Override
    public void setFullScreenVideoAdInteractionListener(AdLoader.FullScreenVideoAdInteractionListener listener) {
        this.fullScreenListener = listener;
    }

    @Override
    public void show(Activity activity) {
        // This check comes before isValid, so a second show reports -5006 rather than the -5008
        // that isValid would also produce.
        if (isShow()) {
            if (null != fullScreenListener) {
                fullScreenListener.onShowError(-5006, AdErrorUtil.getErrorMsg(-5006));
            }
            return;
        }

        if (isValid()) {
            // An orientation of 1 gives showLandscape(false); any other value, such as 0 or 2,
            // requests landscape.
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(getSlot().getOrientation() != 1)
                    .build();
            videoAd.showFullScreenVideoAd(activity, videoPlayConfig);
        } else {
            if (null != fullScreenListener) {
                fullScreenListener.onShowError(-5008, AdErrorUtil.getErrorMsg(-5008));
            }
        }
    }

    @Override
    public void load() {
        String adId = getSlotId();
        // A null or empty id is rejected before parsing, with the same -9999 code as a bad number.
        if (TextUtils.isEmpty(adId)) {
            loadFail(-9999, "");
            return;
        }

        long posId = 0;
        try {
            posId = Long.parseLong(adId);
        } catch (Exception ignored) {

        }
        // A parse failure leaves posId at 0, so non-numeric, zero and negative ids all end here.
        if (posId <= 0) {
            loadFail(-9999, "");
            return;
        }
        final KsScene.Builder builder = new KsScene.Builder(posId);
        // Only one ad is requested, and onFullScreenVideoAdLoad keeps the one at index 0.
        builder.adNum(1);
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(builder.build(), this);
    }

    @Override
    public void onError(int code, String msg) {
        loadFail(code, msg);
    }

    @Override
    public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
        if (adList != null && adList.size() > 0) {
            videoAd = adList.get(0);
            // The listener and the bidding eCPM are set before loadSuccess, so both are in place
            // when the caller reacts to success.
            videoAd.setFullScreenVideoAdInteractionListener(this);
            setBiddingECPM(videoAd.getECPM());
            loadSuccess();
        } else {
            loadFail(-40003, AdErrorUtil.getErrorMsg(200000));
        }
    }

    @Override
    public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {

    }

    public void onRequestResult(int i) {

    }

    @Override
    public void onAdClicked() {
        setClick();
        if (null != fullScreenListener) {
            fullScreenListener.onClick();
        }
    }

    /**
     * 竞败
     *
     * @param winEcpm    胜者出价
     * @param secondEcpm 第二高价
     */
    @Override
    public void biddingFail(int winEcpm, int secondEcpm) {
        super.biddingFail(winEcpm, secondEcpm);
        if (videoAd != null) {
            AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
            // Only the winning eCPM is passed to the SDK, with failure reason code 2; secondEcpm
            // is used only by the base class.
            adExposureFailedReason.winEcpm = winEcpm;
            videoAd.reportAdExposureFailed(2, adExposureFailedReason);
        }
    }

    /**
     * 竞标成功
     *
     * @param bidEcpm         更新该ad的ECPM
     * @param priceWinEcpm    竞价成功ecpm
     */
    @Override
    public void biddingSuccess(int bidEcpm, int priceWinEcpm) {
        super.biddingSuccess(bidEcpm, priceWinEcpm);
        if (videoAd != null) {
            // The SDK ad gets priceWinEcpm, while bidEcpm reaches only the base class.
            videoAd.setBidEcpm(priceWinEcpm);
        }
    }

    @Override
    public void onPageDismiss() {
        if (null != fullScreenListener) {
            fullScreenListener.onClose();
        }
    }

    @Override
    public void onVideoPlayError(int errorCode, int extra) {
        if (null != fullScreenListener) {
            // For errorCode 3 and extra 7, the listener gets -5100 with "type:kscode:3;message:7".
            fullScreenListener.onShowError(-5100, "type:" + getType() + "code:" + errorCode + ";message:" + extra);
        }
    }

    @Override
    public void onVideoPlayEnd() {
        if (null != fullScreenListener) {
            fullScreenListener.onVideoPlayEnd();
        }
    }

    @Override
    public void onVideoPlayStart() {
        // The ad is marked shown when the video starts, so any later show call reports -5006.
        setShow();
        if (null != fullScreenListener) {
            fullScreenListener.onShow();
        }
    }

    @Override
    public void onSkippedVideo() {
        if (null != fullScreenListener) {
            fullScreenListener.onSkip();
        }
    }


}
