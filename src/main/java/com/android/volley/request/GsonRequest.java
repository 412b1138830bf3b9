/*
 * A Volley request that reads a JSON answer into T with Gson and hands it to a listener. Every
 * constructor ends in the first one, which stores the target type, headers, form parameters and
 * listener. The others fill in GET, null headers or null params, or take the type as a Class or a
 * fastjson TypeReference. Some also set the parse hook or BaseRequest's cache and not-modified
 * listeners. parseNetworkResponse runs on Volley's worker side and produces a Response;
 * deliverResponse then passes the parsed value to the listener.
 */
package com.android.volley.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.network.BaseRequest;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The app's request whose answer is JSON read into T by Gson (the type as a class, a Type or a
 * fastjson TypeReference). Headers and form parameters are sent as given; a caller may parse the
 * answer itself through an OnParseNetworkResponseListener, and may take the cached copy and a
 * not-modified reply through BaseRequest's listeners.
 */
public class GsonRequest<T> extends BaseRequest<T> {

    /** Parses the raw answer instead of Gson. */
    public interface OnParseNetworkResponseListener {
        /**
         * The returned Response is cast to Response<T> without a check, so its result must really
         * be a T or the listener will fail on delivery.
         */
        Response onParse(NetworkResponse response);
    }

    /**
     * One Gson is shared by every request; Gson instances can be used from several threads at
     * once.
     */
    private static final Gson GSON = new Gson();

    private final Type type;
    private final Response.Listener<T> listener;
    /**
     * Not final because only one constructor, the one taking a parse listener, assigns it; all
     * others leave it null.
     */
    private OnParseNetworkResponseListener parseListener;

    /**
     * headers and params are fields of BaseRequest; this request stores the given maps and does
     * not copy them.
     */
    public GsonRequest(int method, String url, Type type, Map<String, String> headers, Map<String, String> params,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.type = type;
        this.headers = headers;
        this.params = params;
        this.listener = listener;
    }

    public GsonRequest(int method, String url, Class<T> clazz, Map<String, String> headers, Map<String, String> params,
                       Response.Listener<T> listener, Response.ErrorListener errorListener,
                       OnParseNetworkResponseListener parseListener) {
        this(method, url, clazz, headers, params, listener, errorListener);
        this.parseListener = parseListener;
    }

    public GsonRequest(int method, String url, Class<T> clazz, Map<String, String> headers, Map<String, String> params,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // The (Type) cast is what sends this call to the Type constructor; without it the call
        // would name this same constructor again.
        this(method, url, (Type) clazz, headers, params, listener, errorListener);
    }

    public GsonRequest(int method, String url, Class<T> clazz, Map<String, String> params,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(method, url, (Type) clazz, null, params, listener, errorListener);
    }

    public GsonRequest(int method, String url, Type type, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(method, url, type, null, null, listener, errorListener);
    }

    public GsonRequest(String url, Class<T> clazz, Map<String, String> headers,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, (Type) clazz, headers, null, listener, errorListener);
    }

    public GsonRequest(String url, Type type, Map<String, String> headers,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, type, headers, null, listener, errorListener);
    }

    public GsonRequest(String url, Type type, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, type, null, null, listener, errorListener);
    }

    /**
     * A TypeReference keeps a full generic type such as List<Foo>, which a Class cannot express;
     * getType hands it to Gson as a Type.
     */
    public GsonRequest(String url, com.alibaba.fastjson.TypeReference<T> typeReference, Map<String, String> headers,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, typeReference.getType(), headers, null, listener, errorListener);
    }

    /**
     * The cache and not-modified listeners are set after the main constructor and live in
     * BaseRequest, which decides when they are called.
     */
    public GsonRequest(int method, String url, Class<T> clazz, Map<String, String> headers, Map<String, String> params,
                       Response.Listener<T> listener, CacheListener<T> cacheListener,
                       NotModifiedListener notModifiedListener, Response.ErrorListener errorListener) {
        this(method, url, (Type) clazz, headers, params, listener, errorListener);
        this.cacheListener = cacheListener;
        this.notModifiedListener = notModifiedListener;
    }

    public GsonRequest(String url, Class<T> clazz, Map<String, String> headers, Response.Listener<T> listener,
                       CacheListener<T> cacheListener, NotModifiedListener notModifiedListener,
                       Response.ErrorListener errorListener) {
        this(Method.GET, url, clazz, headers, null, listener, cacheListener, notModifiedListener, errorListener);
    }

    public GsonRequest(String url, Class<T> clazz, Map<String, String> headers, Response.Listener<T> listener,
                       CacheListener<T> cacheListener, Response.ErrorListener errorListener) {
        this(Method.GET, url, clazz, headers, null, listener, cacheListener, null, errorListener);
    }

    public GsonRequest(String url, com.alibaba.fastjson.TypeReference<T> typeReference, Map<String, String> headers,
                       Response.Listener<T> listener, CacheListener<T> cacheListener,
                       NotModifiedListener notModifiedListener, Response.ErrorListener errorListener) {
        this(url, typeReference, headers, listener, errorListener);
        this.cacheListener = cacheListener;
        this.notModifiedListener = notModifiedListener;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        // With a parse listener, Gson and the charset handling below are skipped entirely, and the
        // listener's Response is returned as is.
        if (parseListener != null) {
            return (Response<T>) parseListener.onParse(response);
        }
        try {
            // The charset comes from the Content-Type header, with UTF-8 when none is given. For
            // example, "application/json; charset=GBK" decodes the bytes as GBK.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, StandardCharsets.UTF_8.name()));
            // Gson returns null for an empty body, so a success can carry a null result, which
            // deliverResponse passes on.
            T result = GSON.fromJson(json, type);
            // The cache entry is built from the response's cache headers, so Volley's caching
            // follows what the server sent.
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonSyntaxException e) {
            // A bad charset name or malformed JSON becomes a ParseError, which Volley delivers to
            // the error listener instead of the response listener.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // Without a listener the parsed value is dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
