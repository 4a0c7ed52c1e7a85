/*
 * Stand-in for the GDT ad SDK (com.qq.e), an ad service that is not rebuilt: a reward video served
 * from AdInventory; showing it plays it through at once and grants the reward with a new
 * transaction id.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.AbstractAD;
import com.qq.e.comm.AdInventory;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RewardVideoAD extends AbstractAD {
    private final RewardVideoADListener listener;
    public ServerSideVerificationOptions verificationOptions;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        super(posId);
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        verificationOptions = options;
    }

    public void loadAD() {
        if (fetch() == null) {
            listener.onError(AdInventory.noFill());
            return;
        }
        listener.onADLoad();
        listener.onVideoCached();
    }

    /**
     * Fires every callback at once, reward included, with no video and no check for a loaded ad;
     * the SDK rewards only after playback.
     */
    public void showAD(Activity activity) {
        shown = true;
        listener.onADShow();
        listener.onADExpose();
        Map<String, Object> reward = new HashMap<>();
        reward.put("transId", UUID.randomUUID().toString());
        listener.onReward(reward);
        listener.onVideoComplete();
        listener.onADClose();
    }
}
