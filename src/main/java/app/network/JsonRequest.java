package app.network;

import com.alibaba.json.JSON;
import com.alibaba.json.JSONException;
import com.alibaba.json.TypeReference;
import com.android.volley2.NetworkResponse;
import com.android.volley2.Request;
import com.android.volley2.d_2;
import com.android.volley2.d_2.a_2;
import com.android.volley2.d_2.b_2;
import com.android.volley2.d_2.c_2;
import com.android.volley2.d_2.d_3;
import com.android.volley2.error.AuthFailureError;
import com.android.volley2.error.ParseError;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Parses the body as JSON into typeReference or clazz. When a ResponseTransformer is set, it
 * handles the response alone instead.
 */
public class JsonRequest<T> extends Request<T> {
    public final Class<T> clazz;
    public Map<String, String> headers;
    public final Map<String, String> defaultHeaders;
    public b_2<T> listener;
    public TypeReference<T> typeReference;
    /**
     * When non-null, this replaces the built-in JSON parsing entirely.
     */
    public ResponseTransformer<T> delegate;

    public interface  ResponseTransformer<T> {
        d_2<T> transform(NetworkResponse response);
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
                       b_2<T> listener, a_2 errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.headers = headers;
        // The params map is kept in defaultHeaders and returned from v(), not from s().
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
                       Map<String, String> headers, b_2<T> listener,
                       a_2 errorListener) {
        // Always method 0 with no params, so v() falls back to the superclass.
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
                       b_2<T> listener,a_2 errorListener) {
        // No headers are set here, so s() falls back to the superclass unless O is called later.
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
                       b_2<T> listener, c_2<T> mListener,
                       d_3 retrypolicy, a_2 errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.headers = headers;
        this.defaultHeaders = params;
        this.listener = listener;
        this.t = mListener;
        this.u = retrypolicy;
    }
    
    public JsonRequest(int method, String url, Class<T> clazz, Map<String, String> headers,
                       Map<String, String> params,
                       b_2<T> listener, a_2 errorListener, ResponseTransformer<T> delegate) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.headers = headers;
        this.defaultHeaders = params;
        this.listener = listener;
        this.delegate = delegate;
    }

    @Override
    public void j(T response) {
        b_2<T> listener2;
        listener2 = this.listener;
        if (listener2 != null)
            listener2.onResponse(response);
    }

    @Override
    public void m(String tag) {
        super.m(tag);
        this.listener = null;
        this.delegate = null;
    }

    @Override
    public com.android.volley2.d_2<T> M(NetworkResponse response) {
        // A transformer takes precedence over clazz and typeReference, even for a null response or
        // body.
        if (delegate != null) {
            return delegate.transform(response);
        }
        if (response != null && response.b != null) {
            try {
                String json = new String(
                        response.b,
                        z7.e_2.b(response.c));
                // Each constructor sets at most one of typeReference and clazz. A non-null
                // typeReference decides the target type.
                TypeReference<T> tmp = this.typeReference;
                if (tmp == null)
                    return com.android.volley2.d_2.d(
                            JSON.parseObject(json, clazz),
                            z7.e_2.a(response));
                else
                    return com.android.volley2.d_2.d(
                            JSON.parseObject(json, tmp.getType()),
                            z7.e_2.a(response));
            } catch (UnsupportedEncodingException e) {
                // Bad charset names and malformed JSON both come back as ParseError instead of
                // propagating.
                e.printStackTrace();
                return com.android.volley2.d_2.a(new ParseError(e));
            } catch (JSONException e) {
                e.printStackTrace();
                return com.android.volley2.d_2.a(new ParseError(e));
            }
        }
        // Reached only for a null response or a null body. An empty but non-null body still goes
        // to the parser.
        return com.android.volley2.d_2.a(new ParseError("Response or data is null"));
    }

    @Override
    public Map<String, String> s() throws AuthFailureError {
        // A non-null map replaces the superclass headers entirely; the two are not merged.
        if (this.headers!=null)
            return headers;
        else
            return super.s();
    }

    @Override
    public Map<String, String> v() throws AuthFailureError {
        if (defaultHeaders!=null)
            return defaultHeaders;
        else
            return super.v();
    }

    @Override
    public void O(Map<String, String> headers) {
        // Replaces the map returned by s() from now on, including one given at construction.
        this.headers = headers;
    }

}
