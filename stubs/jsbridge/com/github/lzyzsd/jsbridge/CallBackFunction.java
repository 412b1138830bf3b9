// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): answers a message, to the page or from it.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
