/*
 * Stand-in for the ad host's slot types (io.dcloud.ads.core).
 */
package io.dcloud.ads.core.util;

public enum AdType {
    AD_SPLASH, AD_FULLSCREEN, AD_REWARD, AD_INTERSTITIAL, AD_TEMPLATE, AD_DRAW, AD_CONTENT_PAGE
}
