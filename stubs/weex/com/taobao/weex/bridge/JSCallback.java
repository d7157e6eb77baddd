// Stand-in for Weex (the module host; served by no registry): called members only.
package com.taobao.weex.bridge;

/** A JS function handed to a module method; invoke passes data back to the page. */
public interface JSCallback {
    void invoke(Object data);
}
