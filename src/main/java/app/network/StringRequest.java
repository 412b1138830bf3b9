package app.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;

public class StringRequest extends BaseRequest<String> {
    public Response.Listener<String> listener;

    /**
     * Creates a new request with the given method.
     *
     * @param method        the request {@link Method} to use
     * @param url           URL to fetch the string at
     * @param listener      Listener to receive the String response
     * @param errorListener Error listener
     */
    public StringRequest(int method, String url, Response.Listener<String> listener,
                         ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;

    }

    public StringRequest(String url, Response.Listener<String> listener, ErrorListener errorListener) {
        // Defaults to method 0.
        this(0, url, listener, errorListener);
    }

    public StringRequest(int method, String mUrl, Response.Listener<String> listener,
                         CacheListener<String> mListener, NotModifiedListener notModifiedListener,
                         ErrorListener errorListener) {
        super(method, mUrl, errorListener);
        this.listener = listener;
        this.cacheListener = mListener;
        this.notModifiedListener = notModifiedListener;

    }

    @Override
    protected void deliverResponse(String response) {
        Response.Listener<String> listener2;
        listener2 = this.listener;
        if (listener2 != null)
            listener2.onResponse(response);
    }

    @Override
    public void cancel() {
        super.cancel();
        // The listener is cleared after the superclass call, so deliverResponse delivers nothing afterwards.
        this.listener = null;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // If the charset name is unsupported, the body is decoded with the platform default
            // charset instead of failing.
            parsed = new String(response.data);
        } catch (OutOfMemoryError e) {
            // A body too large to decode is returned as a VolleyError carrying the
            // OutOfMemoryError message, rather than letting the error propagate.
            return Response.error(new VolleyError(e.getMessage()));
        }
        return Response.success(parsed,
                HttpHeaderParser.parseCacheHeaders(response));
    }

}
