/*
 * Stand-in for the KS ad SDK (com.kwad.sdk), an ad service that is not rebuilt: a splash ad.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsSplashScreenAd extends KsAd {
    KsSplashScreenAd(int ecpm) {
        super(ecpm);
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        return adView(context, listener::onAdShowStart, listener::onAdClicked);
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
