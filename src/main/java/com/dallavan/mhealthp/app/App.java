/*
 * Registers ThirdLoginModule with Weex under the name thirdLogin when the application starts,
 * before any page can call it.
 */
package com.dallavan.mhealthp.app;

import android.app.Application;

import com.dallavan.mhealthp.app.thirdlogin.ThirdLoginModule;
import com.taobao.weex.WXSDKEngine;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Weex pages reach the WeChat login as require('thirdLogin').wxLogin(callback).
        WXSDKEngine.registerModule("thirdLogin", ThirdLoginModule.class);
    }
}
