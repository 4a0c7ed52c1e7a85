/*
 * Stand-in for the sign-in module's WeChat callback activity (io.dcloud.feature.oauth.weixin), a
 * part of the host program: it reads the response that WeChat put in the intent, hands it to the
 * module (kept here, where the caller reads it) and finishes.
 */
package io.dcloud.feature.oauth.weixin;

import android.app.Activity;
import android.os.Bundle;

public class AbsWXCallbackActivity extends Activity {
    public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    public static final String EXTRA_CODE = "_wxapi_sendauth_resp_token";
    /** The last response: WeChat's error code (0 signed in) and the login code. */
    public static int errCode;
    public static String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        errCode = getIntent().getIntExtra(EXTRA_ERR_CODE, -1);
        code = getIntent().getStringExtra(EXTRA_CODE);
        finish();
    }
}
