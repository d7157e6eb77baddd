/*
 * Callback for a WeChat login, receiving either the auth code on success or a cancellation.
 */
package com.dallavan.mhealthp.app.thirdlogin;

public interface WxLoginResult {
    void onSuccess(String code);

    void cancel();
}
