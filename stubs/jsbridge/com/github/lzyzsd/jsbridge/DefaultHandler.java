// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): answers messages that name no handler.
package com.github.lzyzsd.jsbridge;

import com.alibaba.fastjson.JSONObject;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(JSONObject data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }
}
