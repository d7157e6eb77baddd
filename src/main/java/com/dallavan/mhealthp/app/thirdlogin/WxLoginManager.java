/*
 * Process-wide singleton that runs one WeChat authorization at a time. login registers the app,
 * sends an auth request tagged with a fresh random state, and keeps the caller's WxLoginResult.
 * onResp later delivers the outcome to that callback once and then clears it, so repeated or late
 * responses are ignored.
 */
package com.dallavan.mhealthp.app.thirdlogin;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.SecureRandom;

public class WxLoginManager {

    public WxLoginResult callback;
    private String state;
    private WxLoginManager(){}

    /**
     * Produces 32 lowercase hex characters from 16 random bytes. For example, a byte of -1 is
     * masked to 255 and written as ff.
     */
    private static String newState() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static final WxLoginManager getInstance(){
        return WxLoginManager.SingletonHolder.getInstance();
    }

    public void login(@NonNull Activity activity,  WxLoginResult result) {
        // Replaces any earlier callback, so starting a new login abandons the one in progress.
        this.callback = result;

        IWXAPI api = WXAPIFactory
                .createWXAPI(activity, "YOUR_WECHAT_APP_ID",true);

        api.unregisterApp();
        api.registerApp("YOUR_WECHAT_APP_ID");

        // Without WeChat installed, no request is sent, so the result is cancelled here because no
        // response will ever arrive.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity,"没有安装微信",Toast.LENGTH_LONG).show();
            result.cancel();
            callback = null;
        }else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            state = newState();
            req.state = state;
            api.sendReq(req);
        }
    }


    public void onResp(BaseResp resp) {
        if (callback != null) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    callback.cancel();
                    // Dropped once the login is over, so the finished activity is not kept.
                    callback = null;
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    if (!(resp instanceof SendAuth.Resp)) {
                        break;
                    }
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    // The state must match the one sent with the latest request. A missing or
                    // different state leaves the callback waiting.
                    if (state == null || !state.equals(authResp.state)) {
                        break;
                    }
                    // Cleared before notifying the callback so the same state cannot be accepted
                    // twice.
                    state = null;
                    callback.onSuccess(authResp.code);
                    callback = null;
                    break;
                default:
                    break;
            }
        }
    }


    private static class SingletonHolder {
        public static final WxLoginManager INSTANCE = new WxLoginManager();

        public SingletonHolder() {}

        public static WxLoginManager getInstance() {
            return INSTANCE;
        }
    }
}
