package app.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Parses the body as JSON into typeReference or clazz. When a ResponseTransformer is set, it
 * handles the response alone instead.
 */
public class JsonRequest<T> extends BaseRequest<T> {
    public final Class<T> clazz;
    public Map<String, String> headers;
    public final Map<String, String> defaultHeaders;
    public Response.Listener<T> listener;
    public TypeReference<T> typeReference;
    /**
     * When non-null, this replaces the built-in JSON parsing entirely.
     */
    public ResponseTransformer<T> delegate;

    public interface  ResponseTransformer<T> {
        Response<T> transform(NetworkResponse response);
    }

    /**
     * Make a request and return a parsed object from JSON.
     *
     * @param url        URL of the request to make
     * @param clazz      Relevant class object for parsing
     * @param headers    Map of request headers
     */
    public JsonRequest(int method, String url, Class<T> clazz, Map<String, String> headers,
                       Map<String, String> params,
                       Response.Listener<T> listener, ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.headers = headers;
        // The params map is kept in defaultHeaders and returned from getParams(), not from
        // getHeaders().
        this.defaultHeaders = params;
        this.listener = listener;
    }

    /**
     * Make a request and return a parsed object from JSON.
     *
     * @param url           URL of the request to make
     * @param typeReference Type to parse the response into
     * @param headers       Map of request headers
     */
    public JsonRequest(String url, TypeReference<T> typeReference,
                       Map<String, String> headers, Response.Listener<T> listener,
                       ErrorListener errorListener) {
        // Always method 0 with no params, so getParams() falls back to the superclass.
        super(0, url, errorListener);
        this.typeReference = typeReference;
        this.defaultHeaders = null;
        this.clazz = null;
        this.listener = listener;
        this.headers = headers;
    }

    /**
     * Make a request and return a parsed object from JSON.
     *
     * @param url           URL of the request to make
     * @param typeReference Type to parse the response into
     */
    public JsonRequest(int method, String url, TypeReference<T> typeReference,
                       Response.Listener<T> listener,ErrorListener errorListener) {
        // No headers are set here, so getHeaders() falls back to the superclass unless setHeaders
        // is called later.
        super(method, url, errorListener);
        this.typeReference = typeReference;
        this.defaultHeaders = null;
        this.clazz = null;
        this.listener = listener;
    }

    /**
     * Make a request and return a parsed object from JSON.
     *
     * @param url        URL of the request to make
     * @param clazz      Relevant class object for parsing
     * @param headers    Map of request headers
     */
    public JsonRequest(int method, String url, Class<T> clazz, Map<String, String> headers,
                       Map<String, String> params,
                       Response.Listener<T> listener, CacheListener<T> mListener,
                       NotModifiedListener notModifiedListener, ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.headers = headers;
        this.defaultHeaders = params;
        this.listener = listener;
        this.cacheListener = mListener;
        this.notModifiedListener = notModifiedListener;
    }
    
    public JsonRequest(int method, String url, Class<T> clazz, Map<String, String> headers,
                       Map<String, String> params,
                       Response.Listener<T> listener, ErrorListener errorListener, ResponseTransformer<T> delegate) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.headers = headers;
        this.defaultHeaders = params;
        this.listener = listener;
        this.delegate = delegate;
    }

    @Override
    protected void deliverResponse(T response) {
        Response.Listener<T> listener2;
        listener2 = this.listener;
        if (listener2 != null)
            listener2.onResponse(response);
    }

    @Override
    public void cancel() {
        super.cancel();
        this.listener = null;
        this.delegate = null;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        // A transformer takes precedence over clazz and typeReference, even for a null response or
        // body.
        if (delegate != null) {
            return delegate.transform(response);
        }
        if (response != null && response.data != null) {
            try {
                String json = new String(
                        response.data,
                        HttpHeaderParser.parseCharset(response.headers));
                // Each constructor sets at most one of typeReference and clazz. A non-null
                // typeReference decides the target type.
                TypeReference<T> tmp = this.typeReference;
                if (tmp == null)
                    return Response.success(
                            JSON.parseObject(json, clazz),
                            HttpHeaderParser.parseCacheHeaders(response));
                else
                    return Response.success(
                            JSON.parseObject(json, tmp.getType()),
                            HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException e) {
                // Bad charset names and malformed JSON both come back as ParseError instead of
                // propagating.
                e.printStackTrace();
                return Response.error(new ParseError(e));
            } catch (JSONException e) {
                e.printStackTrace();
                return Response.error(new ParseError(e));
            }
        }
        // Reached only for a null response or a null body. An empty but non-null body still goes
        // to the parser.
        return Response.error(new ParseError(new Exception("Response or data is null")));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A non-null map replaces the superclass headers entirely; the two are not merged.
        if (this.headers!=null)
            return headers;
        else
            return super.getHeaders();
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        if (defaultHeaders!=null)
            return defaultHeaders;
        else
            return super.getParams();
    }

    @Override
    public void setHeaders(Map<String, String> headers) {
        // Replaces the map returned by getHeaders() from now on, including one given at construction.
        this.headers = headers;
    }

}
