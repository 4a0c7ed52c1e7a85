/*
 * Stand-in for the GDT ad SDK (com.qq.e), an ad service that is not rebuilt: a splash ad served
 * from AdInventory, shown as a view with its title and dismissed when its 5 s countdown is over.
 */
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.AbstractAD;
import com.qq.e.comm.AdInventory;

public class SplashAD extends AbstractAD {
    private static final long VALID_MILLIS = 30 * 60 * 1000;
    private static final long COUNTDOWN_MILLIS = 5000;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        super(posId);
        this.listener = listener;
    }

    public void fetchAdOnly() {
        if (fetch() == null) {
            listener.onNoAD(AdInventory.noFill());
        } else {
            listener.onADLoaded(System.currentTimeMillis() + VALID_MILLIS);
        }
    }

    /** Without a fetched ad there is nothing to show. */
    public void showAd(ViewGroup container) {
        if (ad == null) {
            return;
        }
        TextView view = new TextView(container.getContext());
        view.setText(ad.title);
        view.setOnClickListener(v -> listener.onADClicked());
        container.addView(view);
        if (!shown) {
            // No onADTick is ever sent here, whereas the SDK reports the countdown while it runs.
            new Handler(Looper.getMainLooper()).postDelayed(listener::onADDismissed, COUNTDOWN_MILLIS);
        }
        shown = true;
        listener.onADPresent();
        listener.onADExposure();
    }
}
