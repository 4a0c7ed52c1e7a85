/*
 * Loads GDT native unified ads for a draw slot. load asks the SDK for as many ads as the slot's
 * count, with this loader as the listener. The SDK answers through onADLoaded or onNoAD.
 * onADLoaded wraps each qualifying ad in a GDTDrawAdEntry and passes the list to loadSuccess;
 * otherwise it calls loadFail.
 */
package io.dcloud.ads.poly.adapter.gdt;

import android.app.Activity;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.module.BaseAdLoader;
import io.dcloud.ads.core.module.FeedAdEntry;
import io.dcloud.ads.core.util.AdErrorUtil;

import java.util.ArrayList;
import java.util.List;

public class GDTDrawAdLoader extends BaseAdLoader implements NativeADUnifiedListener {

    public GDTDrawAdLoader(DCloudAdSlot dCloudAdSlot, Activity activity) {
        super(dCloudAdSlot, activity);
    }

    @Override
    public String getType() {
        return "gdt";
    }

    @Override
    public void init(Activity activity, String appId, String appKey) {
        // Only appId is passed on to GDTInit.
        GDTInit.getInstance().init(activity, appId);
    }

    @Override
    public void load() {
        // A new NativeUnifiedAD is built on each load call, with this loader receiving its
        // results.
        NativeUnifiedAD nativeAd = new NativeUnifiedAD(getActivity(), getSlotId(), this);
        nativeAd.loadData(getSlot().getCount());
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> adList) {
        // A null or empty list fails with the same code and message as a list in which no ad
        // passes the filter below.
        if (null == adList || adList.size() == 0) {
            loadFail(-5004, AdErrorUtil.getErrorMsg(200000));
            return;
        }
        List<FeedAdEntry> entryList = new ArrayList<>();
        for (NativeUnifiedADData nativeAd : adList) {
            // Only ads with pattern type 2 become entries. For example, three ads of which one has
            // type 2 give a one-entry success, and three ads with none of type 2 give
            // loadFail(-5004, ...).
            if (nativeAd.getAdPatternType() == 2) {
                GDTDrawAdEntry entry = new GDTDrawAdEntry(getSlot(), getActivity());
                entry.setAdEntry(nativeAd);
                entry.setSlotId(getSlotId());
                entryList.add(entry);
            }
        }
        if (entryList.size() != 0) {
            loadSuccess(entryList);
        } else {
            loadFail(-5004, AdErrorUtil.getErrorMsg(200000));
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // The SDK's error code and message are passed on unchanged.
        loadFail(adError.getErrorCode(), adError.getErrorMsg());
    }
}
