/*
 * Payment callback activity under wxapi; all behavior comes from AbsWXPayCallbackActivity.
 */
package uni.UNIECB5EC3.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {
}
