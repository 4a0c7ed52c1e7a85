/*
 * Adapts the SDK's reward video ad to the BaseAdLoader and RewardVideoAd contract. load() turns
 * the slot id into a numeric scene and asks KsAdSDK for one ad, with this object as the load
 * listener. The SDK then calls onRewardVideoAdLoad or onError, which report success or failure to
 * the base class. On success the ad is kept in rewardAd and this object is set as its interaction
 * listener. Bidding results, show() and the playback callbacks all act on that stored ad, so
 * show() only works after a successful load, and events reach the caller only after
 * setRewardVideoAdInteractionListener.
 */
package io.dcloud.ads.poly.adapter.ks;

import android.app.Activity;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import io.dcloud.ads.core.api.AdLoader;
import io.dcloud.ads.core.api.RewardVideoAd;
import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.module.BaseAdLoader;
import io.dcloud.ads.core.util.AdErrorUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KSRewardAd extends BaseAdLoader
        implements RewardVideoAd, KsLoadManager.RewardVideoAdListener, KsRewardVideoAd.RewardAdInteractionListener {
    /**
     * Callers may leave this null, so every callback checks it before relaying an event.
     */
    public AdLoader.RewardVideoAdInteractionListener interactionListener;
    /**
     * Stays null until onRewardVideoAdLoad gets a non-empty list, so the bidding methods and
     * isValid() handle a missing ad.
     */
    public KsRewardVideoAd rewardAd;

    public KSRewardAd(DCloudAdSlot adSlot, Activity activity) {
        super(adSlot, activity);
    }

    @Override
    public void biddingFail(int winECPM, int ecpmLevel) {
        // The base class is told first, then the loaded ad gets the winning ecpm; nothing is
        // reported to the SDK if no ad was loaded.
        super.biddingFail(winECPM, ecpmLevel);
        if (rewardAd != null) {
            AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
            adExposureFailedReason.winEcpm = winECPM;
            rewardAd.reportAdExposureFailed(2, adExposureFailedReason);
        }
    }

    @Override
    public void biddingSuccess(int ecpm, int ecpmLevel) {
        super.biddingSuccess(ecpm, ecpmLevel);
        if (rewardAd != null) {
            // The SDK ad receives ecpmLevel, not the raw ecpm argument.
            rewardAd.setBidEcpm(ecpmLevel);
        }
    }

    @Override
    public void destroy() {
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
        // Turns false once onVideoPlayStart has called setShow(), so show() rejects a second play
        // of the same ad.
        return rewardAd != null && rewardAd.isAdEnable() && !isShow();
    }

    @Override
    public void load() {
        String slotId = getSlotId();
        if (TextUtils.isEmpty(slotId)) {
            loadFail(-9999, "");
            return;
        }
        // Example: "abc" throws and leaves 0, and "-5" parses to -5; both fail the check below,
        // while "123" goes on to the request.
        long longSlotId = 0;
        try {
            longSlotId = Long.parseLong(slotId);
        } catch (Exception ignored) {
        }

        if (longSlotId <= 0) {
            loadFail(-9999, "");
            return;
        }
        // Only one ad is requested, and onRewardVideoAdLoad keeps just the first entry of the
        // list.
        KsScene.Builder adScene = new KsScene.Builder(longSlotId).adNum(1);
        //透传参数
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(getSlot().getUserId())) {
            map.put("thirdUserId",
                    getSlot().getUserId());
        }
        if (!TextUtils.isEmpty(getSlot().getExtra())) {
            map.put("extraData",
                    getSlot().getExtra());
        }
        // The map is attached only if it has at least one key, e.g. a user id without extra gives
        // {thirdUserId}.
        if (map.size() > 0) {
            adScene.rewardCallbackExtraData(map);
        }
        // The result comes back on onRewardVideoAdLoad or onError.
        KsAdSDK.getLoadManager().loadRewardVideoAd(adScene.build(), this);
    }

    @Override
    public void onAdClicked() {
        // The click is recorded in the base class before the listener hears about it.
        setClick();
        if (interactionListener != null) {
            interactionListener.onClick();
        }
    }


    //加载失败
    @Override
    public void onError(int code, String msg) {
        loadFail(code, msg);
    }

    @Override
    public void onExtraRewardVerify(int i) {
    }

    @Override
    public void onPageDismiss() {
        if (interactionListener != null) {
            interactionListener.onClose();
        }
    }

    public void onRequestResult(int i) {
    }

    @Override
    public void onRewardStepVerify(int i, int i1) {
    }

    @Override
    public void onRewardVerify() {
        if (interactionListener != null) {
            // The reward payload carries only the provider type; a JSONException is ignored and
            // onReward is still called.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("provider", getType());
            } catch (JSONException ignored) {
            }
            interactionListener.onReward(jsonObject);
        }
    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
        // A null or empty list is a failed load, reported with -40003 and the message that
        // AdErrorUtil gives for 200000.
        if (list != null && list.size() > 0) {
            rewardAd = list.get(0);
            rewardAd.setRewardAdInteractionListener(this);
            // The ad's ecpm is stored for bidding before loadSuccess() is reported.
            setBiddingECPM(rewardAd.getECPM());
            loadSuccess();
        } else {
            loadFail(-40003, AdErrorUtil.getErrorMsg(200000));
        }
    }

    @Override
    public void onRewardVideoResult(List<KsRewardVideoAd> list) {
    }

    @Override
    public void onVideoPlayEnd() {
        if (interactionListener != null) {
            interactionListener.onVideoPlayEnd();
        }
    }

    @Override
    public void onVideoPlayError(int errorCode, int extra) {
        if (interactionListener != null) {
            // The SDK's error code and extra value are folded into the message under the fixed
            // code -5100.
            interactionListener.onShowError(-5100, "type:" + getType() + "code:" + errorCode + ";message:" + extra);
        }
    }

    @Override
    public void onVideoPlayStart() {
        // Marking the ad as shown makes isShow() true, which blocks repeat calls through show()
        // and isValid().
        setShow();
        if (interactionListener != null) {
            interactionListener.onShow();
        }

    }

    @Override
    public void onVideoSkipToEnd(long l) {

    }


    @Override
    public void setRewardVideoAdInteractionListener(AdLoader.RewardVideoAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    @Override
    public void show(Activity activity) {
        // Checks run in this order: already shown, then missing activity, then whether a valid ad
        // is loaded.
        if (isShow()) {
            //当前广告已经展示
            if (interactionListener != null) {
                interactionListener.onShowError(-5006, AdErrorUtil.getErrorMsg(-5006));
            }
            return;
        }

        if (activity == null) {
            if (interactionListener != null) {
                interactionListener.onShowError(-5014, AdErrorUtil.getErrorMsg(-5014));
            }
            return;
        }

        if (isValid()) {
            // Example: orientation 1 gives showLandscape(false); any other value plays in
            // landscape.
            rewardAd.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().showLandscape(getSlot().getOrientation() != 1).build());
        } else {
            // Covers a load that has not succeeded and an ad the SDK no longer reports as enabled.
            if (interactionListener != null) {
                interactionListener.onShowError(-5008, AdErrorUtil.getErrorMsg(-5008));
            }
        }


    }
}
