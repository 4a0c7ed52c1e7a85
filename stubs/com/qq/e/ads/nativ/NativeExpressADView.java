/*
 * Stand-in for the GDT ad SDK (com.qq.e), an ad service that is not rebuilt: one express ad's view,
 * showing its title; exposed when attached to a window, clicked when tapped.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.AdInventory;

public class NativeExpressADView extends FrameLayout {
    public final AdInventory.Ad ad;
    public final ADSize adSize;
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, AdInventory.Ad ad, ADSize adSize, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.ad = ad;
        this.adSize = adSize;
        this.listener = listener;
        setOnClickListener(v -> listener.onADClicked(this));
    }

    /**
     * Always succeeds at once here; the SDK renders asynchronously and can call onRenderFail
     * instead.
     */
    public void render() {
        TextView title = new TextView(getContext());
        title.setText(ad.title);
        removeAllViews();
        addView(title);
        listener.onRenderSuccess(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.onADExposure(this);
    }

    public void destroy() {
        removeAllViews();
    }
}
