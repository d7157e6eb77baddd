/*
 * Runs two Robolectric demos that print rather than assert. The first shows a PermissionDialog on
 * a bare activity and confirms it. The second walks the WeChat login round trip by hand. The
 * thirdLogin module starts DataActivity for a result, and DataActivity sends its request toward
 * WeChat. WeChatApp answers that request, and the result is fed back into the module, which passes
 * the code to the JS callback.
 */
package com.dallavan.mhealthp.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dallavan.mhealthp.app.dialog.PermissionDialog;
import com.dallavan.mhealthp.app.thirdlogin.DataActivity;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.tencent.mm.WeChatApp;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The start: mvn -q test -Dtest=Example runs both jobs once and prints what they gave. */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void permissionDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionDialog dialog = new PermissionDialog(activity, "存储权限", "保存图片需要存储权限",
                new PermissionDialog.OnListener() {
                    @Override
                    public void onConfirm() {
                        System.out.println("listener got onConfirm");
                    }

                    @Override
                    public void onCancel() {
                        System.out.println("listener got onCancel");
                    }
                });
        dialog.show();
        System.out.println("dialog shows: " + dialog.titleView.getText() + " / "
                + dialog.contentView.getText());
        // Confirming calls onConfirm and then dismisses, so the next line prints false.
        dialog.confirmView.performClick();
        System.out.println("dialog still showing: " + dialog.isShowing());
    }

    @Test
    public void weexWxLogin() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // Package com.tencent.mm must exist before login starts; without it DataActivity only
        // shows a toast and finishes.
        WeChatApp.install();
        // Builds the module from the class registered under thirdLogin, as App.onCreate does, the
        // way the Weex host would.
        WXModule module = WXSDKEngine.getModule("thirdLogin").getDeclaredConstructor().newInstance();
        // wxLogin starts DataActivity from this instance's page, which is why the page's shadow
        // records the intent below.
        module.mWXSDKInstance = new WXSDKInstance(page);
        JSCallback callback = data -> System.out.println("JS callback received code " + data);
        // Called by reflection because WXModule itself declares no wxLogin.
        module.getClass().getMethod("wxLogin", JSCallback.class).invoke(module, callback);

        // Robolectric only records started activities, so DataActivity is built from the recorded
        // intent; its setup sends the request to WeChat.
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        DataActivity data = Robolectric.buildActivity(DataActivity.class, started.intent).setup().get();
        // Answers DataActivity's request with success; the printed code should match what the
        // callback prints next.
        System.out.println("WeChat stand-in issued code "
                + WeChatApp.answer(WeChatApp.nextRequest(), BaseResp.ErrCode.ERR_OK));
        // Plays the Weex host by passing DataActivity's result to the module, which then invokes
        // the callback with the code.
        module.onActivityResult(started.requestCode, shadowOf(data).getResultCode(),
                shadowOf(data).getResultIntent());
    }
}
