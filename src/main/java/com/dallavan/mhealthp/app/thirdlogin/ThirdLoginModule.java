/*
 * Weex module that exposes wxLogin to JavaScript. It keeps the callback and launches DataActivity
 * for a result. When result code 99 arrives, it passes the auth code to that callback. Any other
 * result code leaves the callback uninvoked.
 */
package com.dallavan.mhealthp.app.thirdlogin;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

public class ThirdLoginModule extends WXModule {


    public JSCallback wxJSCallback;

    public Activity activity;

    @JSMethod(uiThread = true)
    public void wxLogin(JSCallback jsCallback){
       this.wxJSCallback = jsCallback;

        // The Weex instance's context must be an Activity for this cast and for
        // startActivityForResult to work.
        activity = (Activity) mWXSDKInstance.getContext();
        Intent intent = new Intent(activity, DataActivity.class);
        activity.startActivityForResult(intent,1);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==99){
            String code = data.getStringExtra("code");
            Log.e("code================","auth code received");
            wxJSCallback.invoke(code);

        }

    }
}
