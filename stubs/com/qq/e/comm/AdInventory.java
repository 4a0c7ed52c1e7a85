/*
 * Part of the stand-in for the GDT ad SDK (com.qq.e), an ad service that is not rebuilt: the ads
 * that it serves, which the caller puts in per position id before loading.
 */
package com.qq.e.comm;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdInventory {
    private static final Map<String, List<Ad>> ADS = new HashMap<>();

    public static class Ad {
        public final int ecpm;
        public final String title;
        public String desc;
        public String iconUrl;
        public int patternType = 2;
        public boolean appAd;
        public int appStatus;
        public int progress;
        public boolean renderFails;

        public Ad(int ecpm, String title) {
            this.ecpm = ecpm;
            this.title = title;
        }
    }

    public static synchronized void put(String posId, Ad ad) {
        ADS.computeIfAbsent(posId, k -> new ArrayList<>()).add(ad);
    }

    public static synchronized void clear() {
        ADS.clear();
    }

    /** Up to count of the ads for the position id, in the order they were put in. */
    public static synchronized List<Ad> get(String posId, int count) {
        List<Ad> ads = ADS.getOrDefault(posId, new ArrayList<>());
        return new ArrayList<>(ads.subList(0, Math.min(Math.max(count, 0), ads.size())));
    }

    public static AdError noFill() {
        return new AdError(5004, "no ad fill");
    }
}
