/*
 * Stand-in for the KS ad SDK (com.kwad.sdk), an ad service that is not rebuilt: a feed ad and its
 * one view.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsFeedAd extends KsAd {
    private AdInteractionListener listener;
    private View feedView;

    KsFeedAd(int ecpm) {
        super(ecpm);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Returns an empty frame, while the KS SDK's feed view holds the rendered ad.
     */
    public View getFeedView(Context context) {
        if (feedView == null) {
            feedView = adView(context, () -> {
                if (listener != null) {
                    listener.onAdShow();
                }
            }, () -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
        }
        return feedView;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
