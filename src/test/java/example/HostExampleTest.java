/*
 * Drives both adapters through the host's sequence for one reward video slot. Each loader is built
 * from its adapter, initialised with an app id and loaded; the higher eCPM wins, both loaders hear
 * the auction outcome, and the winner is shown. Every step and callback goes through print, so the
 * final assertion checks the whole sequence in order.
 */
package example;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.AdInventory;

import io.dcloud.ads.core.adapter.IAdAdapter;
import io.dcloud.ads.core.api.AdLoader;
import io.dcloud.ads.core.api.RewardVideoAd;
import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.module.BaseAdLoader;
import io.dcloud.ads.core.util.AdType;
import io.dcloud.ads.poly.adapter.gdt.GDTADAdapter;
import io.dcloud.ads.poly.adapter.ks.KSADAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's example: plays the ad host's part for a reward video that both adapters bid for.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExampleTest {
    /**
     * Ordered log written by print from both the test steps and the listener callbacks; the last
     * assertion compares it whole, so any extra or reordered event fails the test.
     */
    private final List<String> events = new ArrayList<>();

    private void print(String event) {
        System.out.println(event);
        events.add(event);
    }

    @Test
    public void bothAdaptersBidForARewardVideoAndTheWinnerShows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each ad service's stand-in serves what is put in it.
        AdInventory.put("8001", new AdInventory.Ad(120, "GDT reward"));
        // KS holds 150 against GDT's 120 in slot 8001, so KS should win the auction below.
        KsAdSDK.getLoadManager().putAd(9001L, 150);

        BaseAdLoader gdt = load(new GDTADAdapter(), activity, "8001", "gdt-app-id");
        BaseAdLoader ks = load(new KSADAdapter(), activity, "9001", "ks-app-id");
        // With >= a tie goes to GDT; here 120 against 150 picks ks.
        BaseAdLoader winner = gdt.getBiddingECPM() >= ks.getBiddingECPM() ? gdt : ks;
        BaseAdLoader loser = winner == gdt ? ks : gdt;
        // Both calls pass the winning price first and the losing price second, here 150 and 120.
        winner.biddingSuccess(winner.getBiddingECPM(), loser.getBiddingECPM());
        loser.biddingFail(winner.getBiddingECPM(), loser.getBiddingECPM());
        print("winner " + winner.getType() + " at " + winner.getBiddingECPM());

        // The cast holds because the loader built for an AD_REWARD slot also implements
        // RewardVideoAd.
        RewardVideoAd ad = (RewardVideoAd) winner;
        ad.setRewardVideoAdInteractionListener(new AdLoader.RewardVideoAdInteractionListener() {
            public void onReward(JSONObject reward) {
                print("reward " + reward);
            }

            public void onShow() {
                print("show");
            }

            public void onClick() {
                print("click");
            }

            public void onClose() {
                print("close");
            }

            public void onSkip() {
                print("skip");
            }

            public void onVideoPlayEnd() {
                print("video end");
            }

            public void onShowError(int code, String message) {
                print("show error " + code + " " + message);
            }
        });
        ad.show(activity);

        assertEquals(List.of("gdt loaded: true, eCPM 120", "ks loaded: true, eCPM 150", "winner ks at 150", "show",
                "reward {\"provider\":\"ks\"}", "video end", "close"), events);
    }

    private BaseAdLoader load(IAdAdapter adapter, Activity activity, String slotId, String appId) {
        // Each slot asks for a reward video with user id user-7 and extra data level=3.
        BaseAdLoader loader = adapter.getAd(activity, new DCloudAdSlot(AdType.AD_REWARD, slotId).setReward("user-7", "level=3"));
        loader.init(activity, appId, "");
        loader.load();
        // An ad status of 1 is what counts as a successful load in these tests.
        print(loader.getType() + " loaded: " + (loader.getAdStatus() == 1) + ", eCPM " + loader.getBiddingECPM());
        return loader;
    }
}
