/*
 * Receives the WeChat SDK's callbacks in a short-lived activity. The launching intent and any
 * later new intent both go to the SDK for parsing. Every response is handed to WxLoginBackUtil,
 * and then the activity closes with result code 1. Incoming requests are ignored.
 */
package com.belvalin.wzyzs.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dallavan.mhealthp.app.thirdlogin.WxLoginBackUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity  extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        api = WXAPIFactory.createWXAPI(this, null);

        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return it instead of the launching
        // one.
        setIntent(intent);

        api.handleIntent(intent,this);
    }


    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        WxLoginBackUtil.handleResp(resp);
        setResult(1);
        finish();
    }
}
