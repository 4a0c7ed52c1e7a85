package com.velbeno.kuaishou.addfp.android.device;

/**
 * Each method hashes one device identifier taken from com.kwad.sdk.c.b.xU(). The boolean is passed
 * straight to HashEncoder.encode.
 */
public class DeviceIdHelper {
    public static String getAndroidIdHash(boolean z) {
        return new HashEncoder(com.kwad.sdk.c.b.xU().xI()).encode(z);
    }

    public static String getIccIdHash(boolean z) {
        return new HashEncoder(com.kwad.sdk.c.b.xU().getIccId()).encode(z);
    }

    public static String getImeiHash(boolean z) {
        return new HashEncoder(com.kwad.sdk.c.b.xU().xJ()).encode(z);
    }

    public static String getMacHash(boolean z) {
        return new HashEncoder(com.kwad.sdk.c.b.xU().xK()).encode(z);
    }

    public static String getOaidHash(boolean z) {
        return new HashEncoder(com.kwad.sdk.c.b.xU().getOaid()).encode(z);
    }
}
