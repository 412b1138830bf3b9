package com.quaderel.news.network.listener;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/**
 * Callbacks of a typed request that also hands over the raw answer (its headers, e.g.
 * Last-Modified): onResponse gets both, onSuccess the parsed object alone.
 */
public interface ObjectResponseListener<T> {
    void onSuccess(T object);

    void onResponse(NetworkResponse response, T object);

    void onCache(T object);

    void onErrorResponse(VolleyError error);

    void onNotModify();
}
