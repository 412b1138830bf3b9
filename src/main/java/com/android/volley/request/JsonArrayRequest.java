/*
 * A GET request whose body is parsed by fastjson into a JSONArray; the parsed array is delivered
 * to the listener.
 */
package com.android.volley.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import app.network.BaseRequest;

import java.io.UnsupportedEncodingException;

/**
 * A GET whose answer is a JSON array, read by fastjson.
 */
public class JsonArrayRequest extends BaseRequest<JSONArray> {

    private final Response.Listener<JSONArray> listener;

    public JsonArrayRequest(String url, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        try {
            // Only the charset named in the headers is used here; with none, HttpHeaderParser
            // falls back to its own default rather than UTF-8.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            return Response.success(JSON.parseArray(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | RuntimeException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONArray response) {
        // Without a listener the array is dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
