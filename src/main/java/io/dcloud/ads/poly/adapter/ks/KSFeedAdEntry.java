/*
 * Wraps one KsFeedAd as a template feed entry. The loader stores the ad through setAdEntry, and
 * render registers this object as the ad's interaction listener and posts success.
 * getExpressAdView hands out the SDK's view, while click, show and dislike callbacks reach the
 * entry's listener. feedView keeps the last view handed out, so a view still attached to a parent
 * is neither handed out again nor rendered again.
 */
package io.dcloud.ads.poly.adapter.ks;

import android.app.Activity;
import android.view.View;

import com.kwad.sdk.api.KsFeedAd;

import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.module.FeedAdEntry;
import io.dcloud.ads.core.util.MainHandlerUtil;

public class KSFeedAdEntry extends FeedAdEntry implements KsFeedAd.AdInteractionListener {
    public KsFeedAd feedAd;
    public View feedView;

    public KSFeedAdEntry(DCloudAdSlot dCloudAdSlot, Activity activity) {
        super(dCloudAdSlot, activity);
    }

    @Override
    public String getType() {
        return "ks";
    }

    @Override
    public View getExpressAdView(Activity activity) {
        // 如果view已经存在，并且有父容器，直接展示失败
        if (feedView == null || feedView.getParent() == null) {
            // A fresh view is also requested when the previous one has been detached from its
            // parent, so a detached view is replaced rather than reused. The result is null when
            // no ad is stored.
            feedView = feedAd == null ? null : feedAd.getFeedView(activity);
        } else {
            if (getListener() != null) {
                getListener().onShowError();
            }
            return null;
        }
        return feedView;
    }

    @Override
    public void render() {
        // 如果view已经存在，并且有父容器，渲染失败
        if (feedView == null || feedView.getParent() == null) {
            if (feedAd != null) {
                feedAd.setAdInteractionListener(this);
                // Success is posted to the main thread, so the listener hears it after render
                // returns.
                MainHandlerUtil.getMainHandler().post(this::notifyRenderSuccess);
            } else {
                if (getListener() != null)
                    getListener().onRenderFail();

            }
        } else {
            // When the view is still attached, both a render failure and a show error are
            // reported.
            if (getListener() != null) {
                getListener().onRenderFail();
                getListener().onShowError();
            }
        }


    }

    private void notifyRenderSuccess() {
        if (getListener() != null)
            getListener().onRenderSuccess();
    }

    @Override
    public void destroy() {
        if (feedAd != null) {
            // Only the ad reference is cleared. feedView stays, so a view still attached keeps
            // blocking render and getExpressAdView.
            feedAd = null;
        }
    }

    @Override
    public void onAdClicked() {
        setClick();
        if (getListener() != null) {
            getListener().onClicked();
        }
    }

    @Override
    public void onAdShow() {
        setShow();
        if (getListener() != null) {
            getListener().onShow();
        }
    }

    @Override
    public void onDislikeClicked() {
        if (getListener() != null) {
            // A dislike reaches the listener as a close with an empty reason string.
            getListener().onClosed("");
        }
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    public void setAdEntry(KsFeedAd ksFeedAd) {
        this.feedAd = ksFeedAd;
    }


}
