/*
 * Stand-in for the JS runtime's WeChat sign-in callback activity; WeChat's sign-in can't be had
 * here. It takes the callback intent it was started with, logs it and closes.
 */
package io.dcloud.feature.oauth.weixin;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public abstract class AbsWXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("AbsWXCallbackActivity", "WeChat sign-in callback: " + getIntent());
        finish();
    }
}
