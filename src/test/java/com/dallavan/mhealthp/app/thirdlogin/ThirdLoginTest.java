/*
 * Tests the Weex-to-WeChat login path under Robolectric. Each test calls wxLogin through the
 * registered thirdLogin module and builds DataActivity from the intent it started. WeChatApp then
 * answers, and DataActivity's result is fed back into the module. The js list collects whatever
 * reaches the JS callback, so each test checks exactly which codes got through. Cases cover
 * success, WeChat missing, cancel and denial, and stale, repeated and non-auth answers. The last
 * case returns to DataActivity without any answer.
 */
package com.dallavan.mhealthp.app.thirdlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXModule;
import com.tencent.mm.WeChatApp;
import com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest {
    private final List<Object> js = new ArrayList<>();
    /**
     * Set by login() and read by handBack, so handBack needs a login earlier in the same test; a
     * second login overwrites both.
     */
    private WXModule module;
    private ShadowActivity.IntentForResult started;

    /** A Weex page calls thirdLogin.wxLogin; DataActivity starts from the intent it sent. */
    private ActivityController<DataActivity> login() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        module = WXSDKEngine.getModule("thirdLogin").getDeclaredConstructor().newInstance();
        module.mWXSDKInstance = new WXSDKInstance(page);
        ((ThirdLoginModule) module).wxLogin(js::add);
        started = shadowOf(page).getNextStartedActivityForResult();
        // setup() runs create, start and resume, which is when DataActivity sends its request. The
        // controller is returned so a test can later drive pause and resume.
        return Robolectric.buildActivity(DataActivity.class, started.intent).setup();
    }

    private void handBack(DataActivity data) {
        // Plays the Weex host by passing DataActivity's recorded result code and intent to the
        // module; this is where the JS callback fires.
        module.onActivityResult(started.requestCode, shadowOf(data).getResultCode(),
                shadowOf(data).getResultIntent());
    }

    @Test
    public void jsCallbackGetsTheCodeWeChatIssued() throws Exception {
        WeChatApp.install();
        DataActivity data = login().get();
        // The returned code is the one WeChatApp delivered, so the assertion ties the JS value to
        // this exact answer.
        String code = WeChatApp.answer(WeChatApp.nextRequest(), ErrCode.ERR_OK);
        handBack(data);
        assertEquals(List.of(code), js);
    }

    @Test
    public void withoutWeChatItToastsAndFinishes() throws Exception {
        DataActivity data = login().get();
        // Without install() no package com.tencent.mm exists. DataActivity shows this toast, sends
        // nothing and finishes.
        assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(WeChatApp.nextRequest());
        assertTrue(data.isFinishing());
        // The result is handed back anyway to show that a DataActivity finished this way yields
        // nothing for JS.
        handBack(data);
        assertTrue(js.isEmpty());
    }

    @Test
    public void cancelOrDenyGivesNoCode() throws Exception {
        WeChatApp.install();
        // Both refusals must finish DataActivity without reaching JS; one js list spans both
        // rounds.
        for (int errCode : new int[] {ErrCode.ERR_USER_CANCEL, ErrCode.ERR_AUTH_DENIED}) {
            DataActivity data = login().get();
            WeChatApp.answer(WeChatApp.nextRequest(), errCode);
            assertTrue(data.isFinishing());
            handBack(data);
        }
        assertTrue(js.isEmpty());
    }

    @Test
    public void staleRepeatedAndNonAuthAnswersAreDropped() throws Exception {
        WeChatApp.install();
        // The first DataActivity stays running, and its request becomes stale once the second
        // login starts.
        login();
        Intent stale = WeChatApp.nextRequest();
        DataActivity data = login().get();
        Intent request = WeChatApp.nextRequest();
        // This answer carries the first request's state, so the current DataActivity must ignore
        // it.
        WeChatApp.answer(stale, ErrCode.ERR_OK);
        SendMessageToWX.Resp notAuth = new SendMessageToWX.Resp();
        notAuth.errCode = ErrCode.ERR_USER_CANCEL;
        // A share response rather than an auth one: its entry activity finishes, while
        // DataActivity keeps waiting.
        assertTrue(WeChatApp.deliver(data.getPackageName(), notAuth).isFinishing());
        assertFalse(data.isFinishing());
        String code = WeChatApp.answer(request, ErrCode.ERR_OK);
        // Answering the same request again delivers a second, different code, which must not reach
        // JS.
        WeChatApp.answer(request, ErrCode.ERR_OK);
        handBack(data);
        assertEquals(List.of(code), js);
    }

    @Test
    public void comingBackToDataActivityFinishesIt() throws Exception {
        WeChatApp.install();
        ActivityController<DataActivity> data = login();
        assertFalse(data.get().isFinishing());
        // Pausing and resuming with no answer delivered must finish DataActivity.
        assertTrue(data.pause().resume().get().isFinishing());
    }
}
