/*
 * Stand-in for the KS ad SDK (com.kwad.sdk), an ad service that is not rebuilt: it answers each
 * load from the ads that the caller put in per position id (their eCPMs), up to the scene's ad
 * count, and with an error where there are none.
 */
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntFunction;

public class KsLoadManager {
    public static final int NO_FILL = 40003;
    private final Map<Long, List<Integer>> inventory = new HashMap<>();
    public KsScene lastScene;

    public synchronized void putAd(long posId, int ecpm) {
        inventory.computeIfAbsent(posId, k -> new ArrayList<>()).add(ecpm);
    }

    public synchronized void clear() {
        inventory.clear();
    }

    /**
     * Answers on the calling thread, before the load method returns, from the ads added by putAd;
     * the KS SDK requests ads over the network and calls back later.
     */
    private synchronized <T> List<T> serve(KsScene scene, IntFunction<T> factory) {
        lastScene = scene;
        List<T> ads = new ArrayList<>();
        for (int ecpm : inventory.getOrDefault(scene.posId, new ArrayList<>())) {
            if (ads.size() < scene.adNum) {
                ads.add(factory.apply(ecpm));
            }
        }
        return ads;
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        List<KsSplashScreenAd> ads = serve(scene, KsSplashScreenAd::new);
        if (ads.isEmpty()) {
            listener.onError(NO_FILL, "no ad fill");
        } else {
            listener.onRequestResult(ads.size());
            listener.onSplashScreenAdLoad(ads.get(0));
        }
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        List<KsRewardVideoAd> ads = serve(scene, KsRewardVideoAd::new);
        if (ads.isEmpty()) {
            listener.onError(NO_FILL, "no ad fill");
        } else {
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        }
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        List<KsFullScreenVideoAd> ads = serve(scene, KsFullScreenVideoAd::new);
        if (ads.isEmpty()) {
            listener.onError(NO_FILL, "no ad fill");
        } else {
            listener.onFullScreenVideoResult(ads);
            listener.onFullScreenVideoAdLoad(ads);
        }
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        List<KsInterstitialAd> ads = serve(scene, KsInterstitialAd::new);
        if (ads.isEmpty()) {
            listener.onError(NO_FILL, "no ad fill");
        } else {
            listener.onRequestResult(ads.size());
            listener.onInterstitialAdLoad(ads);
        }
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        List<KsFeedAd> ads = serve(scene, KsFeedAd::new);
        if (ads.isEmpty()) {
            listener.onError(NO_FILL, "no ad fill");
        } else {
            listener.onFeedAdLoad(ads);
        }
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        List<KsDrawAd> ads = serve(scene, KsDrawAd::new);
        if (ads.isEmpty()) {
            listener.onError(NO_FILL, "no ad fill");
        } else {
            listener.onDrawAdLoad(ads);
        }
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> adList);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> adList);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> adList);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> adList);
    }
}
