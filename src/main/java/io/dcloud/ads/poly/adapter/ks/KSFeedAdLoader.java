/*
 * Loads template feed ads from KsAdSDK for one slot and wraps each returned KsFeedAd in a
 * KSFeedAdEntry. load checks the slot id, builds a scene with the slot's size and count, starts
 * the load timer and sends the request with this object as the callback. The SDK answers through
 * onError or onFeedAdLoad, which end in loadFail or loadSuccess.
 */
package io.dcloud.ads.poly.adapter.ks;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.module.BaseAdLoader;
import io.dcloud.ads.core.module.FeedAdEntry;
import io.dcloud.ads.core.util.AdErrorUtil;

import java.util.ArrayList;
import java.util.List;

public class KSFeedAdLoader extends BaseAdLoader implements KsLoadManager.FeedAdListener {

    public KSFeedAdLoader(DCloudAdSlot dCloudAdSlot, Activity activity) {
        super(dCloudAdSlot, activity);
    }

    @Override
    public void init(Activity activity, String appId, String appKey) {
        KSInit.getInstance().init(activity, appId);

    }

    @Override
    public void load() {
        long posId = 0;
        try {
            posId = Long.parseLong(getSlotId());
        } catch (Exception ignored) {

        }
        // A parse failure leaves posId at 0. So non-numeric, empty, zero and negative ids all fail
        // with -9999 before any request is sent.
        if (posId <= 0) {
            loadFail(-9999, "");
            return;
        }
        final KsScene.Builder builder = new KsScene.Builder(posId);
        // Width and height are passed only when positive; a value of 0 leaves the SDK's own size
        // in place.
        if (getSlot().getWidth() > 0) {
            builder.width(getSlot().getWidth());
        }
        if (getSlot().getHeight() > 0) {
            builder.height(getSlot().getHeight());
        }
        // 加载的数量
        builder.adNum(getSlot().getCount());
        // The timer starts only after the id has passed the check, so rejected slots never start
        // it.
        startLoadTime();
        KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), this);

    }

    @Override
    public String getType() {
        return "ks";
    }

    @Override
    public void onError(int code, String msg) {
        loadFail(code, msg);
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> adList) {
        // A null or empty list counts as no fill and is reported as -40003.
        if (adList == null || adList.size() == 0) {
            loadFail(-40003, AdErrorUtil.getErrorMsg(200000));
        } else {
            List<FeedAdEntry> loaderList = new ArrayList<>();
            for (KsFeedAd ksFeedAd : adList) {
                KSFeedAdEntry adEntry = new KSFeedAdEntry(getSlot(), getActivity());
                adEntry.setAdEntry(ksFeedAd);
                adEntry.setSlotId(getSlotId());
                loaderList.add(adEntry);
            }
            loadSuccess(loaderList);
        }
    }

}
