/*
 * Sets the secure ANDROID_ID to "abc" and initialises the SDK with the application. It then checks
 * that DeviceIdHelper returns the MD5 hex of that id, while the IMEI and OAID hashes, which
 * nothing sets in this test, come back empty.
 */
package com.velbeno.kuaishou.addfp.android.device;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.provider.Settings;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdHelperTest {
    @Test
    public void hashesTheDeviceAndroidIdAndGivesEmptyForLackingIds() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "abc");
        KsAdSDK.init(app, new SdkConfig.Builder().appId("1").build());

        // The expected value is the MD5 of "abc"; passing true only changes the hex letters to
        // upper case.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DeviceIdHelper.getAndroidIdHash(false));
        assertEquals("900150983CD24FB0D6963F7D28E17F72", DeviceIdHelper.getAndroidIdHash(true));
        assertEquals("", DeviceIdHelper.getImeiHash(true));
        assertEquals("", DeviceIdHelper.getOaidHash(false));
    }
}
