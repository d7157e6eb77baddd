// Stand-in for the WeChat app (a sign-in service), on Robolectric's shadows: it installs itself as
// package com.tencent.mm and answers the SDK's auth request the way the app does.
package com.tencent.mm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.UUID;

public class WeChatApp {
    public static final String PACKAGE = "com.tencent.mm";

    /** Installs com.tencent.mm signed with the certificate that the SDK checks. */
    public static void install() throws Exception {
        Field field = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        field.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.signatures = new Signature[] {new Signature((String) field.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The next intent that was started toward WeChat, or null. */
    public static Intent nextRequest() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (PACKAGE.equals(intent.getComponent().getPackageName())) {
                return new Intent(intent); // a copy: a later request updates the sent one
            }
        }
        return null;
    }

    /** Answers with errCode and the request's state; on success returns the fresh code sent. */
    public static String answer(Intent request, int errCode) throws Exception {
        SendAuth.Req req = new SendAuth.Req(request.getExtras());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.state = req.state;
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            // A random UUID serves as the code here. The real WeChat app gets its auth code from
            // WeChat's servers.
            resp.code = UUID.randomUUID().toString();
        }
        deliver(request.getStringExtra("_mmessage_appPackage"), resp);
        return resp.code;
    }

    /** Sends resp through the SDK's channel to pkg's WXEntryActivity and starts that activity. */
    public static Activity deliver(String pkg, BaseResp resp) throws Exception {
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = pkg;
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return PACKAGE;
            }
        }, args);
        Intent sent = shadowOf(app).getNextStartedActivity();
        Class<? extends Activity> entry =
                Class.forName(sent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(entry, sent).setup().get();
    }
}
