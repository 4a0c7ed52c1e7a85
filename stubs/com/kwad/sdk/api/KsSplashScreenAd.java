/*
 * Stand-in for the KS ad SDK (com.kwad.sdk), an ad service that is not rebuilt: a splash ad whose
 * show ends 5 s after its view is shown.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class KsSplashScreenAd extends KsAd {
    private static final long SHOW_MILLIS = 5000;
    private boolean ending;

    KsSplashScreenAd(int ecpm) {
        super(ecpm);
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        return adView(context, () -> {
            listener.onAdShowStart();
            if (!ending) {
                ending = true;
                new Handler(Looper.getMainLooper()).postDelayed(listener::onAdShowEnd, SHOW_MILLIS);
            }
        }, listener::onAdClicked);
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
