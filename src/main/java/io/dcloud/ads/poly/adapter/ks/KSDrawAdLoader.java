/*
 * Requests draw ads from KsAdSDK for one slot and turns each returned KsDrawAd into a
 * KSDrawAdEntry that carries this loader's slot, activity and slot id. load starts the request
 * with this object as the callback, and onError or onDrawAdLoad ends it through loadFail or
 * loadSuccess. The SDK is set up through init, which defers to the shared KSInit.
 */
package io.dcloud.ads.poly.adapter.ks;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.module.BaseAdLoader;
import io.dcloud.ads.core.module.FeedAdEntry;
import io.dcloud.ads.core.util.AdErrorUtil;

import java.util.ArrayList;
import java.util.List;

public class KSDrawAdLoader extends BaseAdLoader implements KsLoadManager.DrawAdListener {

    public KSDrawAdLoader(DCloudAdSlot dCloudAdSlot, Activity activity) {
        super(dCloudAdSlot, activity);
    }

    /**
     * The appKey argument is not used.
     */
    @Override
    public void init(Activity activity, String appId, String appKey) {
        KSInit.getInstance().init(activity, appId);

    }

    @Override
    public void load() {
        KsScene.Builder builder;
        try {
            // A slot id that is not a decimal long, such as "abc", "" or null, fails at once with
            // -9999, and no request is sent.
            builder = new KsScene.Builder(Long.parseLong(getSlotId()));
        } catch (NumberFormatException e) {
            loadFail(-9999, "");
            return;
        }

        KsAdSDK.getLoadManager().loadDrawAd(builder.build(), this);
    }

    @Override
    public String getType() {
        return "ks";
    }

    @Override
    public String getErrorMsg() {
        return null;
    }


    @Override
    public void onError(int code, String msg) {
        loadFail(code, msg);
    }

    @Override
    public void onDrawAdLoad(List<KsDrawAd> adList) {
        // A null or empty list counts as no fill and is reported as -40003.
        if (adList == null || adList.size() == 0) {
            loadFail(-40003, AdErrorUtil.getErrorMsg(200000));
        } else {
            List<FeedAdEntry> loaderList = new ArrayList<>();
            for (KsDrawAd ksDrawAd : adList) {
                // Each returned ad gets its own entry, and the list keeps the SDK's order.
                KSDrawAdEntry drawAdEntry = new KSDrawAdEntry(getSlot(), getActivity());
                drawAdEntry.setAdEntry(ksDrawAd);
                drawAdEntry.setSlotId(getSlotId());
                loaderList.add(drawAdEntry);
            }
            loadSuccess(loaderList);
        }
    }


}
