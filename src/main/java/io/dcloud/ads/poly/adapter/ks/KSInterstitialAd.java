/*
 * Loads, bids on and shows one KsAdSDK interstitial ad for a slot; this class is its own loader,
 * SDK load listener and interaction listener. load checks the slot id and asks for one ad.
 * onInterstitialAdLoad keeps the first ad, registers for its events and records its eCPM before
 * loadSuccess. show checks in turn that the ad has not been shown, that an activity was given and
 * that isValid holds, reporting -5006, -5014 or -5008 if not. SDK show, click, close, skip, end
 * and error callbacks update state and reach interstitialListener when it is set.
 */
package io.dcloud.ads.poly.adapter.ks;

import android.app.Activity;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import io.dcloud.ads.core.api.AdLoader;
import io.dcloud.ads.core.api.InterstitialAd;
import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.module.BaseAdLoader;
import io.dcloud.ads.core.util.AdErrorUtil;

import java.util.List;

public class KSInterstitialAd extends BaseAdLoader implements InterstitialAd, KsLoadManager.InterstitialAdListener, KsInterstitialAd.AdInteractionListener {

    public AdLoader.InterstitialAdListener interstitialListener;
    public KsInterstitialAd interstitialAd;

    public KSInterstitialAd(DCloudAdSlot dCloudAdSlot, Activity activity) {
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
        // No SDK enable check is made here. The ad becomes invalid only when it is absent or once
        // onAdShow has called setShow.
        return interstitialAd != null && !isShow();
    }

    @Override
    public String getType() {
        return "ks";
    }


    @Override
    public void setInterstitialAdListener(AdLoader.InterstitialAdListener listener) {
        this.interstitialListener = listener;
    }

    @Override
    public void show(Activity activity) {

        // This runs before the activity and validity checks, so a repeated show reports -5006 even
        // when activity is null.
        if (isShow()) {
            if (null != interstitialListener) {
                interstitialListener.onShowError(-5006, AdErrorUtil.getErrorMsg(-5006));
            }
            return;
        }

        if (activity != null) {
            if (isValid()) {
                // Sound follows the slot's flag. An orientation of 1 gives showLandscape(false),
                // and any other value requests landscape.
                KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                        .videoSoundEnable(getSlot().isVideoSoundEnable())
                        .showLandscape(getSlot().getOrientation() != 1)
                        .build();

                interstitialAd.showInterstitialAd(activity, videoPlayConfig);

            } else {
                if (null != interstitialListener) {
                    interstitialListener.onShowError(-5008, AdErrorUtil.getErrorMsg(-5008));
                }
            }
        } else {
            if (null != interstitialListener) {
                interstitialListener.onShowError(-5014, AdErrorUtil.getErrorMsg(-5014));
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
        // One ad is requested, and onInterstitialAdLoad keeps the one at index 0.
        builder.adNum(1);
        KsAdSDK.getLoadManager().loadInterstitialAd(builder.build(), this);
    }

    @Override
    public void onError(int code, String msg) {
        loadFail(code, msg);
    }

    @Override
    public void onInterstitialAdLoad(List<KsInterstitialAd> adList) {
        if (adList != null && adList.size() > 0) {
            interstitialAd = adList.get(0);
            // The listener and the bidding eCPM are set before loadSuccess, so both are ready when
            // the caller reacts.
            interstitialAd.setAdInteractionListener(this);
            setBiddingECPM(interstitialAd.getECPM());
            loadSuccess();
        } else {
            loadFail(-40003, AdErrorUtil.getErrorMsg(200000));
        }
    }

    @Override
    public void onRequestResult(int i) {

    }

    @Override
    public void onAdClicked() {
        setClick();
        if (null != interstitialListener) {
            interstitialListener.onClick();
        }
    }

    @Override
    public void onAdShow() {
        // After this, isValid is false and any further show call reports -5006.
        setShow();
        if (null != interstitialListener) {
            interstitialListener.onShow();
        }
    }

    @Override
    public void onAdClosed() {
        if (null != interstitialListener) {
            interstitialListener.onClose();
        }
    }

    @Override
    public void onPageDismiss() {

    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        if (null != interstitialListener) {
            // For code 3 and extra 7, the listener gets -5100 with "type:kscode:3;message:7".
            interstitialListener.onShowError(-5100, "type:" + getType() + "code:" + code + ";message:" + extra);
        }
    }

    @Override
    public void onVideoPlayEnd() {
        if (null != interstitialListener) {
            interstitialListener.onVideoPlayEnd();
        }
    }

    @Override
    public void onVideoPlayStart() {

    }

    @Override
    public void onSkippedAd() {
        if (null != interstitialListener) {
            interstitialListener.onSkip();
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
        if (interstitialAd != null) {
            AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
            adExposureFailedReason.winEcpm = winEcpm;
            // Only the winning eCPM goes to the SDK, with failure reason code 2; secondEcpm stays
            // with the base class.
            interstitialAd.reportAdExposureFailed(2, adExposureFailedReason);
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
        if (interstitialAd != null) {
            // The SDK ad gets priceWinEcpm, while bidEcpm reaches only the base class.
            interstitialAd.setBidEcpm(priceWinEcpm);
        }
    }

}
