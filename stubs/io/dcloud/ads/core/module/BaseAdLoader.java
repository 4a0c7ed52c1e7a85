/*
 * Stand-in for the ad host's loader base (io.dcloud.ads.core): it keeps the slot and the load,
 * show and bidding state that the host reads after an adapter reports back.
 */
package io.dcloud.ads.core.module;

import android.app.Activity;
import android.os.SystemClock;

import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.util.AdType;

import java.util.Collections;
import java.util.List;

public abstract class BaseAdLoader {
    private final DCloudAdSlot slot;
    private final Activity activity;
    /** 0 not loaded, 1 loaded, -1 failed. */
    private int adStatus;
    private int errorCode;
    private String errorMsg;
    private int biddingECPM;
    private boolean show;
    private boolean click;
    private long loadStartTime;
    private List<FeedAdEntry> feedAdList = Collections.emptyList();

    public BaseAdLoader(DCloudAdSlot slot, Activity activity) {
        this.slot = slot;
        this.activity = activity;
    }

    public abstract String getType();

    public abstract void init(Activity activity, String appId, String appKey);

    public abstract void load();

    public DCloudAdSlot getSlot() {
        return slot;
    }

    public String getSlotId() {
        return slot.getAdpid();
    }

    public Activity getActivity() {
        return activity;
    }

    public AdType getAdType() {
        return slot.getType();
    }

    public int getAdStatus() {
        return adStatus;
    }

    public void loadSuccess() {
        adStatus = 1;
    }

    public void loadSuccess(List<FeedAdEntry> list) {
        feedAdList = list;
        loadSuccess();
    }

    public void loadFail(int code, String msg) {
        adStatus = -1;
        errorCode = code;
        errorMsg = msg;
    }

    /** The entries of a feed or draw load. */
    public List<FeedAdEntry> getFeedAdList() {
        return feedAdList;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setBiddingECPM(int ecpm) {
        biddingECPM = ecpm;
    }

    public int getBiddingECPM() {
        return biddingECPM;
    }

    /** The winner's eCPM becomes this loader's price. */
    public void biddingSuccess(int bidEcpm, int secondEcpm) {
        biddingECPM = bidEcpm;
    }

    public void biddingFail(int winEcpm, int secondEcpm) {
    }

    public boolean isShow() {
        return show;
    }

    public void setShow() {
        show = true;
    }

    public void setClick() {
        click = true;
    }

    public void startLoadTime() {
        loadStartTime = SystemClock.elapsedRealtime();
    }

    public boolean isValid() {
        return adStatus == 1;
    }

    public void destroy() {
    }
}
