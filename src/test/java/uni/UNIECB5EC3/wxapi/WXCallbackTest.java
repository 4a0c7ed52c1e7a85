/*
 * Checks under Robolectric that each WeChat callback activity copies the result extras of the
 * intent that launched it into the static fields of its base class, finishes right away, and is
 * declared exported in the manifest. Each test first sets those static fields to values the
 * activity has to overwrite, so a passing assertion shows the activity really wrote them.
 */
package uni.UNIECB5EC3.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;
import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXCallbackTest {
    /**
     * Runs the activity through create, start and resume with the given intent. It then requires
     * that the activity has already called finish and that its manifest entry is exported, so
     * every launch in the tests is checked for both.
     */
    private static Activity start(Class<? extends Activity> type, Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        assertTrue(activity.isFinishing());
        assertTrue(activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).exported);
        return activity;
    }

    @Test
    public void loginCallbackHandsWeChatsResponseToTheLoginModule() throws Exception {
        // The fields are static, so -9 and null are set first. The activity must replace them, and
        // a value left over from another test cannot make this one pass.
        AbsWXCallbackActivity.errCode = -9;
        AbsWXCallbackActivity.code = null;
        start(WXEntryActivity.class, new Intent().putExtra(AbsWXCallbackActivity.EXTRA_ERR_CODE, 0)
                .putExtra(AbsWXCallbackActivity.EXTRA_CODE, "code1"));
        assertEquals(0, AbsWXCallbackActivity.errCode);
        assertEquals("code1", AbsWXCallbackActivity.code);
    }

    @Test
    public void payCallbackReportsPaidOnlyForAPaidResult() throws Exception {
        AbsWXPayCallbackActivity.errCode = -9;
        AbsWXPayCallbackActivity.paid = false;
        start(WXPayEntryActivity.class, new Intent().putExtra(AbsWXPayCallbackActivity.EXTRA_ERR_CODE, 0));
        assertEquals(0, AbsWXPayCallbackActivity.errCode);
        assertTrue(AbsWXPayCallbackActivity.paid);

        // An intent with no error code must not count as paid. paid is still true from the first
        // launch, so this assertion proves the activity resets it.
        start(WXPayEntryActivity.class, new Intent());
        assertFalse(AbsWXPayCallbackActivity.paid);
    }
}
