// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), which the registry does not serve: a handler the
// page can call by name, with the message's data and a function that answers the page.
package com.github.lzyzsd.jsbridge;

import com.alibaba.fastjson.JSONObject;

public interface BridgeHandler {
    void handler(JSONObject data, CallBackFunction function);
}
