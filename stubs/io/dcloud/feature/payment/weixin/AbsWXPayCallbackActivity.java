/*
 * Stand-in for the JS runtime's WeChat payment callback activity; WeChat's payment can't be had
 * here. It takes the callback intent it was started with, logs it and closes, leaving the result
 * unpaid (RESULT_CANCELED).
 */
package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public abstract class AbsWXPayCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("AbsWXPayCallbackActivity", "WeChat payment callback, not paid: " + getIntent());
        finish();
    }
}
