/*
 * Runs each KS loader through the host's steps against ads stocked per position id. It then checks
 * what reaches the SDK (scene settings, play config, bid and loss reports) and the listener calls
 * that Events recorded, in order. Every slot helper call takes a fresh numeric id, so ads stocked
 * for one test never reach another.
 */
package io.dcloud.ads.poly.adapter.ks;

import static android.os.Looper.getMainLooper;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import io.dcloud.ads.core.api.AdLoader;
import io.dcloud.ads.core.api.DrawAd;
import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.module.BaseAdLoader;
import io.dcloud.ads.core.module.FeedAdEntry;
import io.dcloud.ads.core.util.AdType;
import io.dcloud.ads.poly.adapter.Events;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KSAdsTest {
    /**
     * Counter for fresh position ids. It is static because JUnit creates a new instance for each
     * test, and ids must stay unique across them.
     */
    private static long lastId = 770_000;
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Events e = new Events();

    /** The host's part: adapter, init, load. */
    @SuppressWarnings("unchecked")
    private <T extends BaseAdLoader> T load(DCloudAdSlot slot) {
        BaseAdLoader loader = new KSADAdapter().getAd(activity, slot);
        loader.init(activity, "ks-app", "");
        loader.load();
        return (T) loader;
    }

    private <T extends BaseAdLoader> T load(AdType type, int... ecpms) {
        return load(slot(type, ecpms));
    }

    /** A slot of a new position holding ads of these eCPMs. */
    private static DCloudAdSlot slot(AdType type, int... ecpms) {
        // The counter's next value is used both to stock the ads and as the slot's id string.
        long id = ++lastId;
        for (int ecpm : ecpms) {
            KsAdSDK.getLoadManager().putAd(id, ecpm);
        }
        return new DCloudAdSlot(type, String.valueOf(id));
    }

    private static KsScene scene() {
        // lastScene is the request of the most recent load, so it must be read right after the
        // load it concerns.
        return KsAdSDK.getLoadManager().lastScene;
    }

    private FrameLayout container() {
        FrameLayout container = new FrameLayout(activity);
        // Setting the container as the content view attaches it, which the attached-view checks
        // below depend on.
        activity.setContentView(container);
        return container;
    }

    @Test
    public void splashShowsItsViewFillingTheContainer() {
        KSSplashAd ad = load(AdType.AD_SPLASH, 500);
        // biddingSuccess(500, 450) stores the second price, 450, as bidEcpm.
        ad.biddingSuccess(ad.getBiddingECPM(), 450);
        assertEquals(List.of(1, 500, 450), List.of(ad.getAdStatus(), ad.getBiddingECPM(), ad.splashAd.bidEcpm));
        ad.setSplashAdInteractionListener(e.listener(AdLoader.SplashAdInteractionListener.class));
        FrameLayout container = container();
        ad.showIn(container);
        shadowOf(getMainLooper()).idle();
        View view = container.getChildAt(0);
        assertEquals(MATCH_PARENT, view.getLayoutParams().width);
        assertEquals(MATCH_PARENT, view.getLayoutParams().height);
        view.performClick();
        // After the skip, the log gains onSkip, onVideoPlayEnd and, once 5 seconds of looper time
        // have passed, onClose.
        ad.onSkippedAd();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // SDK show errors arrive as -5100, with text of the form
        // type:kscode:<code>;message:<text>.
        ad.onAdShowError(3, "x");
        assertEquals(List.of("onShow", "onClick", "onSkip", "onVideoPlayEnd", "onClose",
                "onShowError[-5100, type:kscode:3;message:x]"), e.calls);
    }

    @Test
    public void rewardVideoRewardsOneShow() {
        KSRewardAd ad = load(slot(AdType.AD_REWARD, 300).setReward("u1", "e1"));
        // The reward's user id and extra data go into the scene under thirdUserId and extraData.
        assertEquals(Map.of("thirdUserId", "u1", "extraData", "e1"), scene().rewardCallbackExtraData);
        ad.biddingSuccess(ad.getBiddingECPM(), 250);
        assertEquals(List.of(1, 300, 250), List.of(ad.getAdStatus(), ad.getBiddingECPM(), ad.rewardAd.bidEcpm));
        ad.setRewardVideoAdInteractionListener(e.listener(AdLoader.RewardVideoAdInteractionListener.class));
        // One show plays through, logging onShow, onReward, onVideoPlayEnd and onClose; the second
        // show is refused with -5006.
        ad.show(activity);
        assertFalse(ad.rewardAd.playConfig.showLandscape);
        ad.show(activity);
        // A video play error is reported as -5100, with the play error's two numbers as code and
        // message.
        ad.onVideoPlayError(3, 7);
        assertEquals(List.of("onShow", "onReward[{\"provider\":\"ks\"}]", "onVideoPlayEnd", "onClose",
                "onShowError[-5006, ad already shown]", "onShowError[-5100, type:kscode:3;message:7]"), e.calls);
    }

    @Test
    public void fullScreenVideoPlays() {
        KSFullScreenAd ad = load(AdType.AD_FULLSCREEN, 200);
        ad.biddingSuccess(ad.getBiddingECPM(), 150);
        assertEquals(List.of(1, 200, 150), List.of(ad.getAdStatus(), ad.getBiddingECPM(), ad.videoAd.bidEcpm));
        ad.setFullScreenVideoAdInteractionListener(e.listener(AdLoader.FullScreenVideoAdInteractionListener.class));
        ad.show(activity);
        assertFalse(ad.videoAd.playConfig.showLandscape);
        ad.onSkippedVideo();
        ad.onVideoPlayError(3, 7);
        assertEquals(List.of("onShow", "onVideoPlayEnd", "onClose", "onSkip",
                "onShowError[-5100, type:kscode:3;message:7]"), e.calls);
    }

    @Test
    public void interstitialShowsWithSoundAndOrientation() {
        KSInterstitialAd ad = load(AdType.AD_INTERSTITIAL, 100);
        ad.biddingSuccess(ad.getBiddingECPM(), 80);
        assertEquals(List.of(1, 100, 80), List.of(ad.getAdStatus(), ad.getBiddingECPM(), ad.interstitialAd.bidEcpm));
        ad.setInterstitialAdListener(e.listener(AdLoader.InterstitialAdListener.class));
        ad.show(activity);
        KsVideoPlayConfig config = ad.interstitialAd.playConfig;
        // With no slot settings, the interstitial plays with sound on and in portrait.
        assertEquals(List.of(true, false), List.of(config.videoSoundEnable, config.showLandscape));
        ad.onAdClicked();
        ad.onSkippedAd();
        ad.onVideoPlayError(3, 7);
        assertEquals(List.of("onShow", "onVideoPlayEnd", "onClose", "onClick", "onSkip",
                "onShowError[-5100, type:kscode:3;message:7]"), e.calls);
    }

    @Test
    public void feedHandsOutItsViewOnceWhileAttached() {
        // Size 300x200 and count 2 reach the scene as width, height and adNum; three stocked ads
        // still give two entries.
        List<FeedAdEntry> entries = load(slot(AdType.AD_TEMPLATE, 1, 2, 3).setSize(300, 200).setCount(2))
                .getFeedAdList();
        assertEquals(List.of(300, 200, 2, 2), List.of(scene().width, scene().height, scene().adNum, entries.size()));
        KSFeedAdEntry entry = (KSFeedAdEntry) entries.get(0);
        entry.setListener(e.listener(AdLoader.FeedAdInteractionListener.class));
        entry.render();
        assertEquals(List.of(), e.calls);
        shadowOf(getMainLooper()).idle();
        View view = entry.getExpressAdView(activity);
        FrameLayout container = container();
        container.addView(view);
        view.performClick();
        // An attached view is not handed out again, so null comes back.
        assertNull(entry.getExpressAdView(activity));
        entry.render();
        container.removeView(view);
        // Once detached, the same view is handed out again.
        assertSame(view, entry.getExpressAdView(activity));
        // Dislike closes the entry, which is logged as onClosed.
        entry.onDislikeClicked();
        assertEquals(List.of("onRenderSuccess", "onShow", "onClicked", "onShowError", "onRenderFail", "onShowError",
                "onClosed[]"), e.calls);
    }

    @Test
    public void drawPassesItsVideoToADrawListener() {
        BaseAdLoader draw = load(AdType.AD_DRAW, 4);
        assertEquals(List.of(1, 1), List.of(draw.getAdStatus(), draw.getFeedAdList().size()));
        KSDrawAdEntry entry = (KSDrawAdEntry) draw.getFeedAdList().get(0);
        entry.setListener(e.listener(DrawAd.DrawAdListener.class));
        entry.render();
        shadowOf(getMainLooper()).idle();
        View view = entry.getExpressAdView(activity);
        container().addView(view);
        view.performClick();
        // The play-state hooks reach the draw listener as onPause, onResume and onEnd.
        entry.onVideoPlayPause();
        entry.onVideoPlayResume();
        entry.onVideoPlayEnd();
        assertEquals(List.of("onRenderSuccess", "onShow", "onStart", "onClicked", "onPause", "onResume", "onEnd"),
                e.calls);
    }

    @Test
    public void idsThatAreNotPositiveNumbersFail() {
        // For these types any id that is not a positive number fails with -9999, which is distinct
        // from the SDK's 40003 no-fill code.
        for (AdType type : List.of(AdType.AD_REWARD, AdType.AD_FULLSCREEN, AdType.AD_INTERSTITIAL,
                AdType.AD_TEMPLATE)) {
            for (String id : List.of("", "abc", "0", "-5")) {
                assertEquals(-9999, load(new DCloudAdSlot(type, id)).getErrorCode());
            }
        }
        for (String id : List.of("", "abc", "0")) {
            assertEquals(-9999, load(new DCloudAdSlot(AdType.AD_SPLASH, id)).getErrorCode());
        }
        // For draw, only empty and non-numeric ids are checked here.
        for (String id : List.of("", "abc")) {
            assertEquals(-9999, load(new DCloudAdSlot(AdType.AD_DRAW, id)).getErrorCode());
        }
        // Splash rejects only 0: -5 goes to the SDK, which has no ad there.
        assertEquals(40003, load(new DCloudAdSlot(AdType.AD_SPLASH, "-5")).getErrorCode());
    }

    @Test
    public void slotSettingsReachTheSdk() {
        // A null user id with empty extra data gives no reward map at all. An empty user id is
        // dropped, but non-empty extra data is still sent.
        KSRewardAd reward = load(slot(AdType.AD_REWARD, 1).setReward(null, "").setOrientation(2));
        assertNull(scene().rewardCallbackExtraData);
        load(slot(AdType.AD_REWARD).setReward("", "e2"));
        assertEquals(Map.of("extraData", "e2"), scene().rewardCallbackExtraData);
        // Orientation 0 plays landscape just as 2 does, whereas the slots above that never call
        // setOrientation play portrait.
        KSFullScreenAd full = load(slot(AdType.AD_FULLSCREEN, 1).setOrientation(0));
        KSInterstitialAd ad = load(slot(AdType.AD_INTERSTITIAL, 1).setOrientation(2).setVideoSoundEnable(false));
        reward.show(activity);
        full.show(activity);
        ad.show(activity);
        // setVideoSoundEnable(false) turns sound off in the interstitial's play config.
        KsVideoPlayConfig config = ad.interstitialAd.playConfig;
        assertEquals(List.of(true, true, true, false), List.of(reward.rewardAd.playConfig.showLandscape,
                full.videoAd.playConfig.showLandscape, config.showLandscape, config.videoSoundEnable));
    }

    @Test
    public void aLostBidReportsTheWinningPrice() {
        KSSplashAd splash = load(AdType.AD_SPLASH, 1);
        KSRewardAd reward = load(AdType.AD_REWARD, 2);
        KSFullScreenAd full = load(AdType.AD_FULLSCREEN, 3);
        KSInterstitialAd ad = load(AdType.AD_INTERSTITIAL, 4);
        for (BaseAdLoader loser : List.of(splash, reward, full, ad)) {
            // Each loser reports exposure-failed code 2 with the winning price, 900, and not its
            // own price or the second price.
            loser.biddingFail(900, 800);
        }
        for (KsAd lost : List.of(splash.splashAd, reward.rewardAd, full.videoAd, ad.interstitialAd)) {
            assertEquals(List.of(2, 900), List.of(lost.exposureFailedCode, lost.exposureFailedReason.winEcpm));
        }
    }

    @Test
    public void noFillReachesTheHostWithItsMessage() {
        KSSplashAd splash = load(AdType.AD_SPLASH);
        KSRewardAd reward = load(AdType.AD_REWARD);
        KSFullScreenAd full = load(AdType.AD_FULLSCREEN);
        KSInterstitialAd ad = load(AdType.AD_INTERSTITIAL);
        KSFeedAdLoader feed = load(AdType.AD_TEMPLATE);
        List<BaseAdLoader> loaders = List.of(splash, reward, full, ad, feed);
        for (BaseAdLoader loader : loaders) {
            // A load with no stocked ads fails with status -1, code 40003 and the message "no ad
            // fill".
            assertEquals(List.of(-1, 40003, "no ad fill"),
                    List.of(loader.getAdStatus(), loader.getErrorCode(), loader.getErrorMsg()));
        }
        // An empty answer is a no-fill too.
        splash.onSplashScreenAdLoad(null);
        // An empty list passed to the load callback replaces that error with -40003 and "no ad",
        // the negative of the no-fill code.
        reward.onRewardVideoAdLoad(List.of());
        full.onFullScreenVideoAdLoad(List.of());
        ad.onInterstitialAdLoad(List.of());
        feed.onFeedAdLoad(List.of());
        for (BaseAdLoader loader : loaders) {
            assertEquals(List.of(-40003, "no ad"), List.of(loader.getErrorCode(), loader.getErrorMsg()));
        }
    }
}
