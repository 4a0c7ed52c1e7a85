/*
 * Adapts the SDK's splash screen ad to the BaseAdLoader and SplashAd contract. load() turns the
 * slot id into a number, starts the load timer and requests a splash ad. onSplashScreenAdLoad or
 * onError then report the result to the base class. showIn() posts addSplashView to the main
 * handler. That method builds the ad view with this object as its interaction listener, so show,
 * click, skip, end and error events come back here and are relayed to interactionListener. Bidding
 * results go to the loaded ad.
 */
package io.dcloud.ads.poly.adapter.ks;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import io.dcloud.ads.core.api.AdLoader;
import io.dcloud.ads.core.api.SplashAd;
import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.module.BaseAdLoader;
import io.dcloud.ads.core.util.AdErrorUtil;
import io.dcloud.ads.core.util.MainHandlerUtil;

/**
 * 快手开屏广告
 * <p>
 * Splash ad adapter for the Kuaishou SDK; it listens both for the load and for the interaction
 * events of the view it adds.
 */
public class KSSplashAd extends BaseAdLoader
        implements SplashAd, KsLoadManager.SplashScreenAdListener, KsSplashScreenAd.SplashScreenAdInteractionListener {
    /**
     * Set only by onSplashScreenAdLoad; null before a successful load.
     */
    public KsSplashScreenAd splashAd;
    /**
     * May be null; each relaying callback checks it.
     */
    public AdLoader.SplashAdInteractionListener interactionListener;

    public KSSplashAd(DCloudAdSlot adSlot, Activity activity) {
        super(adSlot, activity);
    }

    @Override
    public void biddingFail(int ecpm, int ecpmLevel) {
        // The base class is told first, then the loaded ad gets the winning ecpm, if one was
        // loaded.
        super.biddingFail(ecpm, ecpmLevel);
        if (splashAd != null) {
            AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
            adExposureFailedReason.winEcpm = ecpm;
            splashAd.reportAdExposureFailed(2, adExposureFailedReason);
        }
    }

    @Override
    public void biddingSuccess(int ecpm, int ecpmLevel) {
        super.biddingSuccess(ecpm, ecpmLevel);
        if (splashAd != null) {
            splashAd.setBidEcpm(ecpmLevel);
        }
    }

    //添加广告视图
    private void addSplashView(ViewGroup viewGroup) {
        // The interaction listener is attached here, not at load, so show, click and skip events
        // only start once a view has been created.
        View adView = splashAd.getView(viewGroup.getContext(), this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // The view fills the container; this runs on the main thread because showIn posts it
        // there.
        viewGroup.addView(adView, params);
    }

    @Override
    public String getType() {
        return "ks";
    }

    
    @Override
    public void init(Activity activity, String appId, String appKey) {
        KSInit.getInstance().init(activity, appId);
    }

    
    @Override
    public boolean isValid() {
        // Does not check whether the ad was already shown.
        return splashAd != null && splashAd.isAdEnable();
    }


    @Override
    public void load() {
        // Long.parseLong throws on null, empty or non-numeric ids, leaving 0, which the check
        // below rejects; e.g. "" fails and "123" proceeds.
        long longSlotId = 0;
        try {
            longSlotId = Long.parseLong(this.getSlotId());
        } catch (Exception ignored) {
        }
        if (longSlotId == 0) {
            loadFail(-9999, "");
            return;
        }
        // The timer starts only after the slot id has passed the check.
        startLoadTime();
        KsAdSDK.getLoadManager().loadSplashScreenAd(new KsScene.Builder(longSlotId).build(), this);
    }

    @Override
    public void onAdClicked() {
        setClick();
        if (interactionListener != null) {
            interactionListener.onClick();
        }
    }

    @Override
    public void onAdShowEnd() {
        if (interactionListener != null) {
            interactionListener.onVideoPlayEnd();
        }
        if (interactionListener != null) {
            interactionListener.onClose();
        }
    }

    @Override
    public void onAdShowError(int code, String msg) {
        if (interactionListener != null) {
            // The SDK's code and message are folded into one string under the fixed code -5100.
            interactionListener.onShowError(-5100, "type:" + getType() + "code:" + code + ";message:" + msg);
        }
    }

    @Override
    public void onAdShowStart() {
        setShow();
        if (interactionListener != null) {
            interactionListener.onShow();
        }
    }

    @Override
    public void onDownloadTipsDialogCancel() {
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }

    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public void onError(int code, String msg) {
        loadFail(code, msg);
    }

    @Override
    public void onRequestResult(int i) {
    }

    @Override
    public void onSkippedAd() {
        if (interactionListener != null) {
            interactionListener.onSkip();
        }
    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
        // A null ad is a failed load, reported with -40003 and the message that AdErrorUtil gives
        // for 200000.
        if (ksSplashScreenAd != null) {
            splashAd = ksSplashScreenAd;
            setBiddingECPM(ksSplashScreenAd.getECPM());
            loadSuccess();

        } else {
            loadFail(-40003, AdErrorUtil.getErrorMsg(200000));
        }
    }

    @Override
    public void setSplashAdInteractionListener(AdLoader.SplashAdInteractionListener listener) {
        interactionListener = listener;
    }


    @Override
    public void showIn(ViewGroup viewGroup) {
        // Only checks that an ad was loaded; isValid() is not consulted before showing.
        if (splashAd == null) {
            if (interactionListener != null) {
                interactionListener.onShowError(-5008, AdErrorUtil.getErrorMsg(-5008));
            }
            return;
        }
        if (viewGroup == null) {
            if (interactionListener != null) {
                interactionListener.onShowError(-5014, AdErrorUtil.getErrorMsg(-5014));
            }
            return;
        }
        // Posting means showIn returns before the view is added, and errors while showing arrive
        // later through onAdShowError.
        MainHandlerUtil.getMainHandler().post(() -> addSplashView(viewGroup));
    }
}
