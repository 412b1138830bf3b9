/*
 * Adapts the service's two listener styles to BaseMvpModel's request methods. Each public method
 * passes its arguments on in the base's order and wraps the caller's listener in an anonymous base
 * listener. raw wraps an ObjectResponseListener and also forwards the raw network answer. typed
 * wraps a CacheResponseListener and forwards the parsed object alone, as an Object.
 */
package com.quaderel.news.mvp.base.net;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.quaderel.news.network.listener.CacheResponseListener;
import com.quaderel.news.network.listener.ObjectResponseListener;

import java.util.Map;

import app.http.RawTypedResponseListener;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;

/**
 * The requests of the background service: BaseMvpModel's, with the listener forms the service
 * uses. Parameters come before headers in these forms.
 */
public class HttpRequest extends BaseMvpModel {

    public HttpRequest(String requestTag) {
        super(requestTag);
    }

    public <E> void httpGetAsyn(String url, Class<E> cls, Map<String, String> params, Map<String, String> headers,
                                boolean shouldCache, ObjectResponseListener<E> listener) {
        // Params and headers swap places here: this form takes params first, and the base call
        // gets headers first.
        httpGetAsyn(url, cls, headers, params, shouldCache, raw(listener));
    }

    public <E> void httpPostAsyn(String url, Class<E> cls, Map<String, String> params, Map<String, String> headers,
                                 boolean shouldCache, ObjectResponseListener<E> listener) {
        httpPostAsyn(url, cls, headers, params, shouldCache, raw(listener));
    }

    public <E> void httpGet(String url, Class<E> cls, Map<String, String> headers, boolean shouldCache,
                            CacheResponseListener listener) {
        // The base form takes the listener before shouldCache, while the form with a retry policy
        // below takes shouldCache first.
        httpGet(url, cls, headers, typed(listener), shouldCache);
    }

    public <E> void httpGet(String url, Class<E> cls, Map<String, String> headers, boolean shouldCache,
                            CacheResponseListener listener, com.android.volley.RetryPolicy policy) {
        httpGet(url, cls, headers, shouldCache, typed(listener), policy);
    }

    public <E> void httpPost(String url, Class<E> cls, Map<String, String> params, CacheResponseListener listener) {
        httpPost(url, cls, params, typed(listener));
    }

    /**
     * Each callback of the base listener calls the matching one of l. onResponse goes to onSuccess
     * with the object alone, and onRawResponse goes to onResponse with the network answer and the
     * object. The rest keep their names. l is only read inside the callbacks, so it is first used
     * when a callback fires.
     */
    private static <E> RawTypedResponseListener<E> raw(final ObjectResponseListener<E> l) {
        return new RawTypedResponseListener<E>() {
            @Override
            public void onResponse(E response) {
                l.onSuccess(response);
            }

            @Override
            public void onCache(E cacheToDisplay) {
                l.onCache(cacheToDisplay);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                l.onErrorResponse(error);
            }

            @Override
            public void onNotModify() {
                l.onNotModify();
            }

            @Override
            public void onRawResponse(NetworkResponse networkResponse, E response) {
                l.onResponse(networkResponse, response);
            }
        };
    }

    /**
     * Forwards like raw, minus the raw answer. CacheResponseListener's methods take Object, so the
     * typed E is passed on as a plain Object.
     */
    private static <E> TypedResponseListener<E> typed(final CacheResponseListener l) {
        return new TypedResponseListener<E>() {
            @Override
            public void onResponse(E response) {
                l.onResponse(response);
            }

            @Override
            public void onCache(E cacheToDisplay) {
                l.onCache(cacheToDisplay);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                l.onErrorResponse(error);
            }

            @Override
            public void onNotModify() {
                l.onNotModify();
            }
        };
    }
}
