/*
 * Stand-in for the KS ad SDK's device information (com.kwad.sdk), read from the context that
 * KsAdSDK.init was given through Android's own APIs; "" where Android gives nothing or the app may
 * not read it.
 */
package com.kwad.sdk.c;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.kwad.sdk.api.KsAdSDK;

import java.util.concurrent.Callable;

public class b {
    private final Context context;

    private b(Context context) {
        this.context = context;
    }

    public static b xU() {
        return new b(KsAdSDK.getContext());
    }

    private static String read(Callable<String> reader) {
        try {
            String value = reader.call();
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }

    private boolean mayReadPhone() {
        return context != null && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** The Android id. */
    public String xI() {
        return read(() -> Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public String getIccId() {
        return mayReadPhone() ? read(() -> context.getSystemService(TelephonyManager.class).getSimSerialNumber()) : "";
    }

    /** The IMEI. */
    public String xJ() {
        return mayReadPhone() ? read(() -> context.getSystemService(TelephonyManager.class).getImei()) : "";
    }

    /** The Wi-Fi MAC address. */
    public String xK() {
        return read(() -> context.getSystemService(WifiManager.class).getConnectionInfo().getMacAddress());
    }

    /** Android has no API for the OAID. */
    public String getOaid() {
        return "";
    }
}
