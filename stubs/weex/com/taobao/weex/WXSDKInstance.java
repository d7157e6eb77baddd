// Stand-in for Weex (the module host; served by no registry): called members only.
package com.taobao.weex;

import android.content.Context;

/** One rendered Weex page, living on a Context. */
public class WXSDKInstance {
    private final Context context;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
