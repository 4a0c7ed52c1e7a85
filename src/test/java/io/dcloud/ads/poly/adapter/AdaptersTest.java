/*
 * Covers the adapter entry points: which loader class each adapter returns per slot type, how
 * setPersonalAd reaches each SDK, the ABI check behind isSupport, and the one-time SDK set-up done
 * by GDTInit and by a KS loader's init. Several tests change process-wide SDK state, so each one
 * sets the value it asserts on before checking it.
 */
package io.dcloud.ads.poly.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;

import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.util.AdType;
import io.dcloud.ads.core.util.AdUtil;
import io.dcloud.ads.poly.adapter.gdt.GDTADAdapter;
import io.dcloud.ads.poly.adapter.gdt.GDTDrawAdLoader;
import io.dcloud.ads.poly.adapter.gdt.GDTFeedAdLoader;
import io.dcloud.ads.poly.adapter.gdt.GDTFullScreenAd;
import io.dcloud.ads.poly.adapter.gdt.GDTInit;
import io.dcloud.ads.poly.adapter.gdt.GDTRewardAd;
import io.dcloud.ads.poly.adapter.gdt.GDTSplashAd;
import io.dcloud.ads.poly.adapter.ks.KSADAdapter;
import io.dcloud.ads.poly.adapter.ks.KSDrawAdLoader;
import io.dcloud.ads.poly.adapter.ks.KSFeedAdLoader;
import io.dcloud.ads.poly.adapter.ks.KSFullScreenAd;
import io.dcloud.ads.poly.adapter.ks.KSInterstitialAd;
import io.dcloud.ads.poly.adapter.ks.KSRewardAd;
import io.dcloud.ads.poly.adapter.ks.KSSplashAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Returns the class of the loader the adapter builds for a slot of the given type with id "1",
     * or null when the adapter gives no loader for that type.
     */
    private Class<?> loaderClass(Object adapter, AdType type) {
        DCloudAdSlot slot = new DCloudAdSlot(type, "1");
        Object loader = adapter instanceof GDTADAdapter ? ((GDTADAdapter) adapter).getAd(activity, slot)
                : ((KSADAdapter) adapter).getAd(activity, slot);
        return loader == null ? null : loader.getClass();
    }

    @Test
    public void gdtAdapterGivesALoaderPerSlotTypeAndReachesTheSdk() {
        GDTADAdapter adapter = new GDTADAdapter();
        assertEquals(GDTSplashAd.class, loaderClass(adapter, AdType.AD_SPLASH));
        assertEquals(GDTFullScreenAd.class, loaderClass(adapter, AdType.AD_FULLSCREEN));
        // GDT serves interstitials with its full-screen loader class, whereas KS has a separate
        // KSInterstitialAd.
        assertEquals(GDTFullScreenAd.class, loaderClass(adapter, AdType.AD_INTERSTITIAL));
        assertEquals(GDTRewardAd.class, loaderClass(adapter, AdType.AD_REWARD));
        assertEquals(GDTFeedAdLoader.class, loaderClass(adapter, AdType.AD_TEMPLATE));
        assertEquals(GDTDrawAdLoader.class, loaderClass(adapter, AdType.AD_DRAW));
        // A content page slot gets no loader from GDT.
        assertNull(loaderClass(adapter, AdType.AD_CONTENT_PAGE));

        // The GDT setting is inverted: turning personal ads off stores 1, and turning them on
        // stores 0.
        adapter.setPersonalAd(false);
        assertEquals(1, GlobalSetting.getPersonalizedState());
        adapter.setPersonalAd(true);
        assertEquals(0, GlobalSetting.getPersonalizedState());
    }

    @Test
    public void kSAdapterGivesALoaderPerSlotTypeAndReachesTheSdk() {
        KSADAdapter adapter = new KSADAdapter();
        assertEquals(KSSplashAd.class, loaderClass(adapter, AdType.AD_SPLASH));
        assertEquals(KSFullScreenAd.class, loaderClass(adapter, AdType.AD_FULLSCREEN));
        assertEquals(KSInterstitialAd.class, loaderClass(adapter, AdType.AD_INTERSTITIAL));
        assertEquals(KSRewardAd.class, loaderClass(adapter, AdType.AD_REWARD));
        assertEquals(KSFeedAdLoader.class, loaderClass(adapter, AdType.AD_TEMPLATE));
        assertEquals(KSDrawAdLoader.class, loaderClass(adapter, AdType.AD_DRAW));
        // KSContentPage is absent from this build, so a content page gives no loader.
        assertNull(loaderClass(adapter, AdType.AD_CONTENT_PAGE));
        // The adapter reports the KS SDK's own version string unchanged.
        assertEquals(KsAdSDK.getSDKVersion(), adapter.getSDKVersion());

        adapter.setPersonalAd(false);
        assertFalse(KsAdSDK.isPersonalRecommend());
        adapter.setPersonalAd(true);
        assertTrue(KsAdSDK.isPersonalRecommend());
    }

    @Test
    public void adaptersSupportEveryAbiButX86() {
        String abi = Build.CPU_ABI;
        try {
            // Build.CPU_ABI is a static field, so it is swapped by reflection and restored in
            // finally to keep later tests on the real value.
            ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", "X86");
            assertFalse(new GDTADAdapter().isSupport());
            assertFalse(new KSADAdapter().isSupport());
            // x86_64 counts as supported, so the refusal covers the X86 name itself and not every
            // name that starts with it.
            ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", "x86_64");
            assertTrue(new GDTADAdapter().isSupport());
            assertTrue(new KSADAdapter().isSupport());
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", abi);
        }
    }

    @Test
    public void gdtInitSetsTheSdkUpOnceAndNotForAnEmptyId() {
        // GDTInit.instance is a shared singleton; clearing it gives this test a fresh,
        // uninitialised one.
        GDTInit.instance = null;
        AdUtil.setPersonalAd(activity, false);
        GDTInit init = GDTInit.getInstance();

        // An empty app id returns "" and leaves initialized false, but the stored personal-ad
        // choice (off, stored as 1) is still applied.
        assertEquals("", init.init(activity, ""));
        assertFalse(init.initialized.get());
        assertEquals(1, GlobalSetting.getPersonalizedState());

        // The first non-empty id initialises the SDK and is returned. Later ids return "" and do
        // not replace it, as app2 shows.
        assertEquals("app1", init.init(activity, "app1"));
        assertEquals("app1", GDTAdSdk.getAppId());
        assertEquals("", init.init(activity, "app2"));
        assertEquals("app1", GDTAdSdk.getAppId());
    }

    @Test
    public void ksInitSetsTheSdkUpWithTheAppsNameAndStoredChoice() {
        AdUtil.setPersonalAd(activity, false);
        // Initialising any KS loader sets up the SDK config with the given app id, the activity's
        // app label as its name, notifications on, and the personal-ad choice stored through
        // AdUtil.
        new KSADAdapter().getAd(activity, new DCloudAdSlot(AdType.AD_REWARD, "1")).init(activity, "ks-app", "");

        assertEquals("ks-app", KsAdSDK.getConfig().appId);
        assertEquals(activity.getPackageManager().getApplicationLabel(activity.getApplicationInfo()).toString(),
                KsAdSDK.getConfig().appName);
        assertTrue(KsAdSDK.getConfig().showNotification);
        assertFalse(KsAdSDK.isPersonalRecommend());
    }
}
