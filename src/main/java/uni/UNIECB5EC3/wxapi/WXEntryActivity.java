/*
 * Entry activity under the wxapi package; all behavior comes from AbsWXCallbackActivity.
 */
package uni.UNIECB5EC3.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
}
