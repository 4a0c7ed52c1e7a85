/*
 * Exercises each GDT loader against ads placed in AdInventory. The get helper stocks the slot,
 * builds the loader through the adapter and initialises it; each test then loads, shows or renders
 * and compares the listener calls that Events recorded, in order. View work is posted to the main
 * looper, so tests idle it before inspecting views or expecting render callbacks.
 */
package io.dcloud.ads.poly.adapter.gdt;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.AbstractAD;
import com.qq.e.comm.AdInventory;
import com.qq.e.comm.util.AdError;
import com.sun.net.httpserver.HttpServer;

import io.dcloud.ads.core.api.AdLoader;
import io.dcloud.ads.core.api.DrawAd;
import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.module.BaseAdLoader;
import io.dcloud.ads.core.util.AdErrorUtil;
import io.dcloud.ads.core.util.AdType;
import io.dcloud.ads.poly.adapter.Events;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GDTAdsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Events e = new Events();

    /** The host's loader, set up, with n ads (eCPM 100) at the slot's id. */
    @SuppressWarnings("unchecked")
    private <T extends BaseAdLoader> T get(DCloudAdSlot slot, int n) {
        // Each ad gets eCPM 100 and the slot id as its content, which later appears as the draw
        // ad's title.
        for (int i = 0; i < n; i++) {
            AdInventory.put(slot.getAdpid(), new AdInventory.Ad(100, slot.getAdpid()));
        }
        BaseAdLoader loader = new GDTADAdapter().getAd(activity, slot);
        loader.init(activity, "app", "");
        return (T) loader;
    }

    private static DCloudAdSlot slot(AdType type, String id) {
        return new DCloudAdSlot(type, id);
    }

    /**
     * Builds the expected log entry for a show error: the code plus the message AdErrorUtil gives
     * for it.
     */
    private static String err(int code) {
        return "onShowError[" + code + ", " + AdErrorUtil.getErrorMsg(code) + "]";
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void splashShowsInItsContainerOnTheMainThread() {
        GDTSplashAd ad = get(slot(AdType.AD_SPLASH, "s1"), 1);
        ad.setSplashAdInteractionListener(e.listener(AdLoader.SplashAdInteractionListener.class));
        FrameLayout box = new FrameLayout(activity);
        ad.showIn(box); // no ad yet
        ad.load();
        // Winning with its own 100 against a second price of 90 records 100 as winPrice.
        ad.biddingSuccess(ad.getBiddingECPM(), 90);
        assertEquals(100, ad.ad.winPrice);
        ad.showIn(null);
        ad.showIn(box);
        // The view is attached by a posted task, so the box stays empty until the looper runs.
        assertEquals(0, box.getChildCount());
        idle();
        box.getChildAt(0).performClick();
        // onClose arrives only after the looper's clock moves 5 seconds past the click.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of(err(-5008), err(-5014), "onShow", "onClick", "onClose"), e.calls);
    }

    @Test
    public void interstitialAndFullScreenLoadOnRenderAndShow() {
        GDTFullScreenAd full = get(slot(AdType.AD_FULLSCREEN, "f1"), 1);
        full.load();
        // A full-screen slot loads with fullScreen set, and status 1 marks the success.
        assertTrue(full.ad.fullScreen && full.getAdStatus() == 1);
        GDTFullScreenAd broken = get(slot(AdType.AD_FULLSCREEN, "f3"), 1);
        // Making the only stocked ad fail to render turns the load into a failure, with status -1
        // and error -5100, so these loaders count a load only once it has rendered.
        AdInventory.get("f3", 1).get(0).renderFails = true;
        broken.load();
        assertEquals(List.of(-1, -5100), List.of(broken.getAdStatus(), broken.getErrorCode()));
        GDTFullScreenAd ad = get(slot(AdType.AD_INTERSTITIAL, "f2"), 1);
        ad.setInterstitialAdListener(e.listener(AdLoader.InterstitialAdListener.class));
        // Show errors are checked in this order. An ad already shown gives -5006 even with a null
        // activity; otherwise a null activity gives -5014 before the load state is looked at; and
        // an unloaded ad gives -5008.
        ad.show(null);
        ad.show(activity);
        ad.load();
        assertEquals(false, ad.ad.fullScreen);
        assertEquals(100, ad.getBiddingECPM());
        // This show plays through at once, logging onShow, onVideoPlayEnd and onClose before the
        // next call.
        ad.show(activity);
        ad.show(null);
        ad.onADClicked();
        // A video error after the show is passed on as -5100, with the SDK's code and message
        // folded into the text.
        ad.onVideoError(new AdError(7, "bad"));
        assertEquals(List.of(err(-5014), err(-5008), "onShow", "onVideoPlayEnd", "onClose", err(-5006), "onClick",
                "onShowError[-5100, type:gdtcode:7;message:bad]"), e.calls);
    }

    @Test
    public void rewardVideoVerifiesLoadsOnCacheAndRewards() {
        GDTRewardAd ad = get(slot(AdType.AD_REWARD, "r1").setReward("u1", "x"), 1);
        ad.setRewardVideoAdInteractionListener(e.listener(AdLoader.RewardVideoAdInteractionListener.class));
        ad.show(null);
        ad.show(activity);
        ad.load();
        // Verification options carry the slot's user id and the extra data wrapped in a JSON
        // object under "extra".
        var options = ad.ad.verificationOptions;
        assertEquals("u1", options.getUserId());
        assertEquals("{\"extra\":\"x\"}", options.getCustomData());
        assertEquals(100, ad.getBiddingECPM());
        ad.show(activity);
        ad.show(null);
        // The reward's transId differs on every show, so index 3 (after two show errors and
        // onShow) is removed and matched by pattern before the fixed sequence is compared.
        assertTrue(e.calls.remove(3).matches("onReward\\[\\{\"provider\":\"gdt\",\"transId\":\"[-0-9a-f]{36}\"}]"));
        assertEquals(List.of(err(-5014), err(-5008), "onShow", "onVideoPlayEnd", "onClose", err(-5006)), e.calls);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void feedRendersAViewPerEntryOnTheMainThread() {
        // Three ads are stocked but count 2 asks for two. Width 1000 at xxhdpi (3 px per dp)
        // becomes an ad width of 333.
        GDTFeedAdLoader feed = get(slot(AdType.AD_TEMPLATE, "t1").setCount(2).setSize(1000, 0), 3);
        feed.load();
        var entries = feed.getFeedAdList();
        assertEquals(2, entries.size());
        // Each entry's view is tagged with the entry that owns it.
        assertEquals(entries.get(0), entries.get(0).getExpressAdView(activity).getTag());
        var entry = entries.get(1);
        entry.setListener(e.listener(AdLoader.FeedAdInteractionListener.class));
        var view = (NativeExpressADView) entry.getExpressAdView(activity);
        assertEquals(333, view.adSize.width);
        // render reports nothing until the looper runs the posted work.
        entry.render();
        assertEquals(List.of(), e.calls);
        idle();
        activity.setContentView(view); // attached now: neither handed out nor rendered again
        assertNull(entry.getExpressAdView(activity));
        // While the view is attached, asking for it and rendering it again end in onRenderFail and
        // onShowError callbacks, not a second onShow.
        entry.render();
        view.performClick();
        // Closing hands the view to the loader, which reaches the entry's listener as onClosed.
        feed.onADClosed(view);
        assertEquals(List.of("onRenderSuccess", "onShow", "onRenderFail", "onShowError", "onRenderFail", "onShowError",
                "onClicked", "onClosed[]"), e.calls);
    }

    @Test
    public void drawRendersItsLayoutWithARoundedIcon() throws Exception {
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // A local HTTP server on a free port serves a solid red 40x40 PNG as the draw ad's icon.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            x.sendResponseHeaders(200, 0);
            red.compress(Bitmap.CompressFormat.PNG, 100, x.getResponseBody());
            x.close();
        });
        server.start();
        GDTDrawAdLoader draw = get(slot(AdType.AD_DRAW, "d1"), 1);
        var ad = AdInventory.get("d1", 1).get(0);
        ad.desc = "about";
        ad.iconUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/i.png";
        draw.load();
        var entry = (GDTDrawAdEntry) draw.getFeedAdList().get(0);
        entry.setListener(e.listener(DrawAd.DrawAdListener.class));
        entry.render();
        idle();
        View view = entry.getExpressAdView(activity);
        ImageView icon = view.findViewById(R.id.dcloud_gdt_draw_ad_icon);
        // The icon arrives asynchronously, so the test polls up to 500 times, 10 ms apart, idling
        // the looper each time so the posted image bind can run.
        for (int i = 0; i < 500 && icon.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        server.stop(0);
        Bitmap shown = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        // The corner pixel is transparent while the centre stays red, which shows the icon was
        // clipped to a rounded shape.
        assertEquals(Color.TRANSPARENT, shown.getPixel(0, 0));
        assertEquals(Color.RED, shown.getPixel(20, 20));
        assertEquals("d1", text(view, R.id.dcloud_gdt_draw_ad_title));
        assertEquals("about", text(view, R.id.dcloud_gdt_draw_ad_message));
        activity.setContentView(view);
        view.findViewById(R.id.dcloud_gdt_draw_ad_click_view).performClick();
        entry.onVideoPause();
        entry.onVideoResume();
        entry.onVideoCompleted();
        assertEquals(List.of("onStart", "onRenderSuccess", "onShow", "onClicked", "onPause", "onResume",
                "onEnd"), e.calls);
    }

    @Test
    public void rewardErrorsByLoadStateAndRewardJsonEdges() {
        var listener = e.listener(AdLoader.RewardVideoAdInteractionListener.class);
        // With zero ads this load finds no fill. The empty user id is stored as null, and the JSON
        // extra is kept as a string inside the "extra" field.
        GDTRewardAd failed = get(slot(AdType.AD_REWARD, "r0").setReward("", "{\"k\":1}"), 0);
        GDTRewardAd ad = get(slot(AdType.AD_REWARD, "r2"), 1);
        failed.setRewardVideoAdInteractionListener(listener);
        ad.setRewardVideoAdInteractionListener(listener);
        failed.load(); // no fill: fails the load, tells the listener nothing
        ad.load();
        assertEquals("no ad fill", failed.getErrorMsg());
        assertNull(failed.ad.verificationOptions.getUserId());
        assertEquals("{\"extra\":\"{\\\"k\\\":1}\"}", failed.ad.verificationOptions.getCustomData());
        // A slot with no reward settings gets no verification options at all.
        assertNull(ad.ad.verificationOptions);
        // After a load, an SDK error reaches the listener as a show error while the status stays
        // 1.
        ad.onError(new AdError(6, "gone"));
        // Null and empty reward maps still reward, with an empty transId.
        ad.onReward(null);
        ad.onReward(Map.of());
        assertEquals(1, ad.getAdStatus());
        String empty = "onReward[{\"provider\":\"gdt\",\"transId\":\"\"}]";
        assertEquals(List.of("onShowError[-5100, type:gdtcode:6;message:gone]", empty, empty), e.calls);
    }

    @Test
    public void drawKeepsPatternTypeTwoAndLabelsTheButtonByAppStatus() {
        // Expected button text for entries 0 to 7, paired with the statuses below. Each of 0, 1,
        // 2, 4, 8, 16 and 32 picks its own label, and status 4 shows the progress of 42 as a
        // percentage. Entry 7, not an app ad, gets the same label as status 32.
        String[] labels = {"下载", "启动", "更新", "42%", "安装", "下载失败，重新下载", "浏览", "浏览"};
        int[] statuses = {0, 1, 2, 4, 8, 16, 32, 0};
        // Nine ads are stocked, but the ninth has pattern type 1, so only eight entries come back;
        // a slot whose only ad has pattern type 3 fails with -5004.
        GDTDrawAdLoader draw = get(slot(AdType.AD_DRAW, "d2").setCount(9), 9);
        GDTDrawAdLoader none = get(slot(AdType.AD_DRAW, "d3"), 1);
        AdInventory.get("d3", 1).get(0).patternType = 3;
        var ads = AdInventory.get("d2", 9);
        ads.get(8).patternType = 1;
        for (int i = 0; i < 8; i++) {
            ads.get(i).appAd = i < 7;
            ads.get(i).appStatus = statuses[i];
            ads.get(i).progress = 42;
        }
        draw.load();
        none.load();
        assertEquals(-5004, none.getErrorCode());
        var entries = draw.getFeedAdList();
        assertEquals(8, entries.size());
        for (int i = 0; i < 8; i++) {
            entries.get(i).setListener(new Events().listener(DrawAd.DrawAdListener.class));
            entries.get(i).render();
            idle();
            assertEquals(labels[i], text(entries.get(i).getExpressAdView(activity), R.id.dcloud_gdt_draw_ad_btn));
        }
        entries.get(0).setListener(e.listener(DrawAd.DrawAdListener.class));
        entries.get(0).render();
        // The only callback logged is onRenderFail, so a destroyed entry's pending bind never
        // shows it.
        entries.get(0).destroy(); // before the posted bind runs
        idle();
        assertEquals(List.of("onRenderFail"), e.calls);
    }

    @Test
    public void lossNoticeSaysOneWhileLoadedElse10001() {
        // Both loaders lose at 900 against 800; the reason they record differs by whether their
        // load found an ad.
        for (AdType type : new AdType[]{AdType.AD_SPLASH, AdType.AD_INTERSTITIAL, AdType.AD_REWARD}) {
            BaseAdLoader won = get(slot(type, "l" + type), 1);
            // l0 is never stocked, so its load fails for every type and the id can be reused.
            BaseAdLoader lost = get(slot(type, "l0"), 0);
            won.load();
            lost.load();
            won.biddingFail(900, 800);
            lost.biddingFail(900, 800);
            assertEquals(1, ((AbstractAD) ReflectionHelpers.getField(won, "ad")).lossReason);
            assertEquals(10001, ((AbstractAD) ReflectionHelpers.getField(lost, "ad")).lossReason);
        }
    }
}
