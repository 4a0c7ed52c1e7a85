/*
 * Stand-in for the GDT ad SDK (com.qq.e), an ad service that is not rebuilt: express feed ads
 * served from AdInventory, one view each.
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.AdInventory;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    private final Context context;
    private final ADSize adSize;
    private final String posId;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize adSize, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.adSize = adSize;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Answers synchronously, before this call returns; the SDK loads over the network and calls
     * the listener later.
     */
    public void loadAD(int count) {
        List<NativeExpressADView> views = new ArrayList<>();
        for (AdInventory.Ad ad : AdInventory.get(posId, count)) {
            views.add(new NativeExpressADView(context, ad, adSize, listener));
        }
        if (views.isEmpty()) {
            listener.onNoAD(AdInventory.noFill());
        } else {
            listener.onADLoaded(views);
        }
    }

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> list);

        void onNoAD(AdError adError);

        void onADClicked(NativeExpressADView adView);

        void onADExposure(NativeExpressADView adView);

        void onRenderSuccess(NativeExpressADView adView);

        void onRenderFail(NativeExpressADView adView);

        void onADClosed(NativeExpressADView adView);

        void onADLeftApplication(NativeExpressADView adView);
    }
}
