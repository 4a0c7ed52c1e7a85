/*
 * Each method reads one device value from the object returned by com.kwad.sdk.c.b.xU(), which
 * covers the ICC ID and OAID among others. It wraps that value in a HashEncoder and returns the
 * result of encode, passing upperCase through unchanged.
 */
package com.velbeno.kuaishou.addfp.android.device;

public class DeviceIdHelper {
    public static String getAndroidIdHash(boolean upperCase) {
        return new HashEncoder(com.kwad.sdk.c.b.xU().xI()).encode(upperCase);
    }

    public static String getIccIdHash(boolean upperCase) {
        return new HashEncoder(com.kwad.sdk.c.b.xU().getIccId()).encode(upperCase);
    }

    public static String getImeiHash(boolean upperCase) {
        return new HashEncoder(com.kwad.sdk.c.b.xU().xJ()).encode(upperCase);
    }

    public static String getMacHash(boolean upperCase) {
        return new HashEncoder(com.kwad.sdk.c.b.xU().xK()).encode(upperCase);
    }

    public static String getOaidHash(boolean upperCase) {
        return new HashEncoder(com.kwad.sdk.c.b.xU().getOaid()).encode(upperCase);
    }
}
