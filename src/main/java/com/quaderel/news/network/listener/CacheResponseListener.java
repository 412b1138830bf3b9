package com.quaderel.news.network.listener;

import com.android.volley.VolleyError;

/**
 * Callbacks of a typed request that a caller overrides only in part: the answer, the cached copy,
 * an error or "not modified". Each does nothing unless overridden.
 */
public abstract class CacheResponseListener {
    public void onResponse(Object data) {
    }

    public void onCache(Object data) {
    }

    public void onErrorResponse(VolleyError error) {
    }

    public void onNotModify() {
    }
}
