/*
 * Part of the stand-in for the KS ad SDK (com.kwad.sdk), an ad service that is not rebuilt: what
 * its ads share, their price and the bidding reports they were sent.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.kwad.sdk.api.model.AdExposureFailedReason;

public abstract class KsAd {
    private final int ecpm;
    public int bidEcpm = -1;
    public int exposureFailedCode = -1;
    public AdExposureFailedReason exposureFailedReason;
    public KsVideoPlayConfig playConfig;

    protected KsAd(int ecpm) {
        this.ecpm = ecpm;
    }

    public int getECPM() {
        return ecpm;
    }

    public boolean isAdEnable() {
        return true;
    }

    public void setBidEcpm(int bidEcpm) {
        this.bidEcpm = bidEcpm;
    }

    public void reportAdExposureFailed(int code, AdExposureFailedReason reason) {
        exposureFailedCode = code;
        exposureFailedReason = reason;
    }

    /** The ad's view: shown once attached to a window, clicked when tapped. */
    protected static FrameLayout adView(Context context, Runnable onShow, Runnable onClick) {
        FrameLayout view = new FrameLayout(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                onShow.run();
            }
        };
        view.setOnClickListener(v -> onClick.run());
        return view;
    }
}
