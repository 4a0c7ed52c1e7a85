/*
 * Loads GDT native express feed ads and relays their events to the feed entries the core hands
 * out. load sizes the request and asks the SDK for ads. onADLoaded wraps each returned view in a
 * GDTFeedAdEntry and stores that entry as the view's tag. Each later per-view callback reads the
 * tag back to find the entry and calls its listener if one is set. Click and exposure also update
 * the loader's own state through setClick and setShow.
 */
package io.dcloud.ads.poly.adapter.gdt;

import android.app.Activity;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.module.BaseAdLoader;
import io.dcloud.ads.core.module.FeedAdEntry;
import io.dcloud.ads.core.util.AdErrorUtil;
import io.dcloud.ads.core.util.AdSizeUtil;
import io.dcloud.ads.core.util.MainHandlerUtil;

import java.util.ArrayList;
import java.util.List;

public class GDTFeedAdLoader extends BaseAdLoader implements NativeExpressAD.NativeExpressADListener {
    public GDTFeedAdLoader(DCloudAdSlot dCloudAdSlot, Activity activity) {
        super(dCloudAdSlot, activity);
    }

    @Override
    public String getType() {
        return "gdt";
    }

    @Override
    public void init(Activity activity, String appId, String appKey) {
        GDTInit.getInstance().init(activity, appId);
    }


    /**
     * 宽度由广告位宽度换算得到，高度（-2）交由 SDK 自适应。
     */
    @Override
    public void load() {
        // The width is the slot width converted by AdSizeUtil. startLoadTime runs before the
        // request, so timing starts ahead of any SDK callback.
        int width = (int) AdSizeUtil.convertSize(getSlot().getWidth(), getActivity(), true, true);
        startLoadTime();
        // getSlot().getCount() sets how many ads are requested in one call. The results arrive in
        // onADLoaded or onNoAD.
        new NativeExpressAD(getActivity(), new ADSize(width, -2), getSlotId(), this).loadAD(getSlot().getCount());
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // A null or empty list counts as a failed load with code -5004, so loadSuccess is only
        // reached with at least one entry.
        if (list != null && list.size() != 0) {
            List<FeedAdEntry> listNew = new ArrayList<>();
            for (NativeExpressADView item : list) {
                GDTFeedAdEntry gdtFeedAdEntry = new GDTFeedAdEntry(getSlot(), getActivity());
                gdtFeedAdEntry.setAdEntry(item);
                gdtFeedAdEntry.setSlotId(getSlotId());
                listNew.add(gdtFeedAdEntry);
                // Setting the tag here is what lets each later callback recover its entry from the
                // view alone.
                item.setTag(gdtFeedAdEntry);
            }

            loadSuccess(listNew);
        } else {
            loadFail(-5004, AdErrorUtil.getErrorMsg(200000));
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        loadFail(adError.getErrorCode(), adError.getErrorMsg());
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
        setClick();
        GDTFeedAdEntry feedAdEntry = (GDTFeedAdEntry) adView.getTag();
        if (feedAdEntry.getListener() != null) {
            feedAdEntry.getListener().onClicked();
        }


    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        setShow();
        GDTFeedAdEntry feedAdEntry = (GDTFeedAdEntry) adView.getTag();
        if (feedAdEntry.getListener() != null) {
            feedAdEntry.getListener().onShow();
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        GDTFeedAdEntry feedAdEntry = (GDTFeedAdEntry) adView.getTag();
        // Render success is posted to the main thread handler before the listener runs. The other
        // callbacks here call the listener directly on the thread the SDK calls them on.
        MainHandlerUtil.getMainHandler().post(() -> {
            if (feedAdEntry.getListener() != null) {
                feedAdEntry.getListener().onRenderSuccess();
            }
        });
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
        GDTFeedAdEntry feedAdEntry = (GDTFeedAdEntry) adView.getTag();
        if (feedAdEntry.getListener() != null) {
            feedAdEntry.getListener().onRenderFail();
        }
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        GDTFeedAdEntry feedAdEntry = (GDTFeedAdEntry) adView.getTag();
        if (feedAdEntry.getListener() != null) {
            // The entry's listener receives an empty string as the close argument.
            feedAdEntry.getListener().onClosed("");
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
    }
}
