/*
 * Routes WeChat SDK responses: only authorization responses reach WxLoginManager, and every other
 * response type is dropped.
 */
package com.dallavan.mhealthp.app.thirdlogin;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WxLoginBackUtil {

    public static void handleResp(BaseResp resp) {
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                WxLoginManager.getInstance().onResp(resp);
                break;
            default:
                break;
        }

    }
}
