/*
 * Stand-in for the GDT ad SDK (com.qq.e), an ad service that is not rebuilt: native ads served
 * from AdInventory, whatever their pattern type.
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.AdInventory;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Calls back before returning; the SDK loads asynchronously over the network.
     */
    public void loadData(int count) {
        List<NativeUnifiedADData> list = new ArrayList<>();
        for (AdInventory.Ad ad : AdInventory.get(posId, count)) {
            list.add(new NativeUnifiedADData(ad));
        }
        if (list.isEmpty()) {
            listener.onNoAD(AdInventory.noFill());
        } else {
            listener.onADLoaded(list);
        }
    }
}
