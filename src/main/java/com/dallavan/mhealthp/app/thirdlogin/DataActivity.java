/*
 * Host activity that starts a WeChat login through WxLoginManager when it is created and closes
 * when the flow ends. On success it returns the auth code to the caller under result code 99 in
 * the extra "code". On cancel it finishes without setting a result.
 */
package com.dallavan.mhealthp.app.thirdlogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

public class DataActivity extends Activity {

    public boolean firstResume=true;
    public WxLoginResult loginResult;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loginResult = new WxLoginResult() {
            @Override
            public void onSuccess(String code) {
                Intent intent=new Intent();
                intent.putExtra("code",code);
                setResult(99,intent);
                finish();
            }

            @Override
            public void cancel() {
                finish();
            }
        };

        WxLoginManager.getInstance().login(this, loginResult);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning here after the WeChat screen means the flow is over
        if (!firstResume) {
            finish();
        }
        // Cleared after the first resume, so only a resume that follows the WeChat screen ends the
        // activity.
        firstResume=false;
    }
}
