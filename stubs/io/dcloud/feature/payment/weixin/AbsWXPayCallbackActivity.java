/*
 * Stand-in for the payment module's WeChat Pay callback activity (io.dcloud.feature.payment.weixin),
 * a part of the host program: it reads the payment result that WeChat put in the intent, hands it
 * to the module (kept here, where the caller reads it) and finishes. Without a result that says
 * paid (error code 0), the payment is unpaid.
 */
package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.os.Bundle;

public class AbsWXPayCallbackActivity extends Activity {
    public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    public static int errCode;
    public static boolean paid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        errCode = getIntent().getIntExtra(EXTRA_ERR_CODE, -1);
        paid = errCode == 0;
        finish();
    }
}
