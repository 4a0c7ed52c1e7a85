/*
 * Loads and shows GDT reward videos for the core, reporting load results, bidding outcomes and
 * playback events. load may attach server-side verification data built from the slot's user id and
 * extra, then requests the ad. Success is reported only once the video is cached, with the ECPM
 * stored first. After a successful load, SDK errors become show errors on the listener instead of
 * load failures. A reward is passed on as a small JSON object carrying the provider and the
 * transaction id.
 */
package io.dcloud.ads.poly.adapter.gdt;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;

import io.dcloud.ads.core.api.AdLoader;
import io.dcloud.ads.core.api.RewardVideoAd;
import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.module.BaseAdLoader;
import io.dcloud.ads.core.util.AdErrorUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GDTRewardAd extends BaseAdLoader implements RewardVideoAd, RewardVideoADListener {
    public AdLoader.RewardVideoAdInteractionListener listener;
    public RewardVideoAD ad;

    public GDTRewardAd(DCloudAdSlot dCloudAdSlot, Activity activity) {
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
            // The loss reason code is 1 when getAdStatus() is 1 and 10001 otherwise.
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
        // The builder stays null unless the slot has a user id or an extra, so an ad with neither
        // gets no verification options.
        ServerSideVerificationOptions.Builder optionsBuilder = null;
        // 服务端验证参数：用户 id 与自定义数据
        if (!TextUtils.isEmpty(getSlot().getUserId())) {
            optionsBuilder = new ServerSideVerificationOptions.Builder();
            optionsBuilder.setUserId(getSlot().getUserId());
        }
        if (!TextUtils.isEmpty(getSlot().getExtra())) {
            if (optionsBuilder == null) {
                optionsBuilder = new ServerSideVerificationOptions.Builder();
            }
            // The extra string is wrapped under the key "extra". For extra "abc", the custom data
            // becomes {"extra":"abc"}.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("extra", getSlot().getExtra());
            } catch (JSONException e) {
            }
            optionsBuilder.setCustomData(jsonObject.toString());
        }

        ad = new RewardVideoAD(getActivity(), getSlotId(), this);
        if (optionsBuilder != null) {
            ad.setServerSideVerificationOptions(optionsBuilder.build());
        }

        ad.loadAD();
    }

    @Override
    public boolean isValid() {
        return ad != null && ad.isValid() && !isShow();
    }

    @Override
    public void show(Activity activity) {
        // Already shown gives -5006, a null activity gives -5014, and an ad that is not valid
        // gives -5008. Each is reported only when a listener is set, and the first matching check
        // ends the call.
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
        }

        if (isValid()) {
            ad.showAD(activity);
        } else {
            if (listener != null) {
                listener.onShowError(-5008, AdErrorUtil.getErrorMsg(-5008));
            }
        }
    }

    @Override
    public void destroy() {
    }

    @Override
    public void setRewardVideoAdInteractionListener(AdLoader.RewardVideoAdInteractionListener rewardVideoAdListener) {
        this.listener = rewardVideoAdListener;
    }

    @Override
    public void onADLoad() {
    }

    @Override
    public void onVideoCached() {
        // 视频缓存成功后才视为加载成功
        if (ad != null) {
            // Storing the ECPM before loadSuccess lets the bid price be read as soon as success is
            // reported. onADLoad stays empty, so loading completes only here.
            setBiddingECPM(ad.getECPM());
        }
        loadSuccess();

    }

    @Override
    public void onADShow() {
    }

    @Override
    public void onADExpose() {
        // setShow is what makes isValid false afterwards.
        setShow();
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void onReward(Map<String, Object> map) {
        // 广告奖励发放，附带服务端交易 id
        if (listener != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("provider", getType());
                // A null map or a missing key yields an empty transId, giving
                // {"provider":"gdt","transId":""}. A present value goes through String.valueOf, so
                // a null value becomes "null".
                jsonObject.put("transId", map != null && map.containsKey("transId") ? String.valueOf(map.get("transId")) : "");
            } catch (JSONException e) {
            }
            listener.onReward(jsonObject);
        }
    }

    @Override
    public void onADClick() {
        // 广告被点击时触发
        setClick();
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public void onVideoComplete() {
        // 激励视频播放完毕。
        if (listener != null) {
            listener.onVideoPlayEnd();
        }
    }

    @Override
    public void onADClose() {
        // 广告被关闭触发。
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onError(AdError adError) {
        // A getAdStatus() of 1 routes the error to the listener as -5100 with a combined message.
        // Any other status fails the load with the SDK's own code and message.
        if (getAdStatus() == 1) {
            if (listener != null) {
                listener.onShowError(-5100,
                        "type:" + getType() + "code:" + adError.getErrorCode() + ";message:" + adError.getErrorMsg());
            }
        } else {
            loadFail(adError.getErrorCode(), adError.getErrorMsg());
        }
    }


}
