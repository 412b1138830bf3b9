// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), which the registry does not serve: a WebView that
// exchanges JSON messages with its page. The page's side (a small script injected when a page
// finishes) queues messages and signals with a "yy://" URL; this side fetches the queue, runs the
// named handlers and sends their answers and its own calls back through javascript: URLs.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {
    static final String YY_SCHEMA = "yy://";
    static final String YY_RETURN_DATA = YY_SCHEMA + "return/";
    static final String YY_FETCH_QUEUE = YY_RETURN_DATA + "_fetchQueue/";
    static final String JS_FETCH_QUEUE = "javascript:WebViewJavascriptBridge._fetchQueue();";
    static final String JS_HANDLE_MESSAGE = "javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');";

    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    private List<JSONObject> startupMessages = new ArrayList<>();
    private long uniqueId = 0;

    /** Told when the view is destroyed. */
    public interface OnDestroyListener {
        void onDestroy();
    }

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /** Calls the page's handler of that name with data; responseCallback hears its answer. */
    public void callHandler(String handlerName, Object data, CallBackFunction responseCallback) {
        JSONObject m = new JSONObject();
        m.put("handlerName", handlerName);
        if (data != null) {
            m.put("data", data instanceof String ? data : JSON.toJSONString(data));
        }
        if (responseCallback != null) {
            String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
            responseCallbacks.put(callbackId, responseCallback);
            m.put("callbackId", callbackId);
        }
        queueMessage(m);
    }

    private void queueMessage(JSONObject m) {
        if (startupMessages != null) {
            startupMessages.add(m);
        } else {
            dispatchMessage(m);
        }
    }

    void dispatchMessage(JSONObject m) {
        String json = m.toJSONString().replace("\\", "\\\\").replace("'", "\\'");
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            loadUrl(String.format(JS_HANDLE_MESSAGE, json));
        }
    }

    /** After the page has its script: sends what was called before it was ready. */
    void flushStartupMessages() {
        List<JSONObject> messages = startupMessages;
        startupMessages = null;
        if (messages != null) {
            for (JSONObject m : messages) {
                dispatchMessage(m);
            }
        }
    }

    /** The page has queued messages: asks for them. */
    void flushMessageQueue() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            loadUrl(JS_FETCH_QUEUE);
        }
    }

    /** The page answered "yy://return/_fetchQueue/<messages>": runs each one. */
    void handlerReturnData(String url) {
        if (!url.startsWith(YY_FETCH_QUEUE)) {
            return;
        }
        String data = url.substring(YY_FETCH_QUEUE.length());
        JSONArray list;
        try {
            list = JSON.parseArray(data);
        } catch (Exception e) {
            return;
        }
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            JSONObject m = list.getJSONObject(i);
            String responseId = m.getString("responseId");
            if (responseId != null) {
                CallBackFunction function = responseCallbacks.remove(responseId);
                if (function != null) {
                    function.onCallBack(m.getString("responseData"));
                }
                continue;
            }
            final String callbackId = m.getString("callbackId");
            // With no callbackId the handler gets null here, whereas JsBridge hands it a function
            // that does nothing.
            CallBackFunction responseFunction = callbackId == null ? null : new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    JSONObject response = new JSONObject();
                    response.put("responseId", callbackId);
                    response.put("responseData", data);
                    queueMessage(response);
                }
            };
            String handlerName = m.getString("handlerName");
            // An unknown handler name falls back to the default handler here; in JsBridge the
            // default handler takes only messages with no name, and an unknown name runs nothing.
            BridgeHandler handler = handlerName != null && messageHandlers.containsKey(handlerName)
                    ? messageHandlers.get(handlerName) : defaultHandler;
            if (handler != null) {
                handler.handler(parseData(m.get("data")), responseFunction);
            }
        }
    }

    private static JSONObject parseData(Object data) {
        if (data instanceof JSONObject) {
            return (JSONObject) data;
        }
        if (data instanceof String) {
            try {
                Object parsed = JSON.parse((String) data);
                if (parsed instanceof JSONObject) {
                    return (JSONObject) parsed;
                }
            } catch (Exception ignored) {
                // not JSON: handed over under "data"
            }
            JSONObject wrapped = new JSONObject();
            wrapped.put("data", data);
            return wrapped;
        }
        return new JSONObject();
    }
}
