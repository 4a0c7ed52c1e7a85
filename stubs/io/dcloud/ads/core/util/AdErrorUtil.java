/*
 * Stand-in for the ad host's error texts (io.dcloud.ads.core).
 */
package io.dcloud.ads.core.util;

public class AdErrorUtil {
    public static String getErrorMsg(int code) {
        switch (code) {
            case -5006:
                return "ad already shown";
            case -5008:
                return "ad not valid";
            case -5014:
                return "no activity or container";
            case -5100:
                return "ad render or show failed";
            case 200000:
                return "no ad";
            default:
                return "ad error " + code;
        }
    }
}
