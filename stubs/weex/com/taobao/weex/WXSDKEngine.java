// Stand-in for Weex (the module host; served by no registry): called members only.
package com.taobao.weex;

import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

/** The registry of module classes by the name that JS pages use. */
public class WXSDKEngine {
    private static final Map<String, Class<? extends WXModule>> modules = new HashMap<>();

    public static boolean registerModule(String name, Class<? extends WXModule> moduleClass) {
        // Only stores the class in a map; real Weex also makes the module known to the JS runtime.
        modules.put(name, moduleClass);
        return true;
    }

    public static Class<? extends WXModule> getModule(String name) {
        return modules.get(name);
    }
}
