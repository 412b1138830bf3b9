package app.network;

import com.android.volley2.NetworkResponse;
import com.android.volley2.Request;
import com.android.volley2.d_2.a_2;
import com.android.volley2.d_2.b_2;
import com.android.volley2.d_2.c_2;
import com.android.volley2.d_2.d_3;
import com.android.volley2.error.VolleyError;

import java.io.UnsupportedEncodingException;

public class StringRequest extends Request<String> {
    public b_2<String> listener;

    /**
     * Creates a new request with the given method.
     *
     * @param method        the request {@link Method} to use
     * @param url           URL to fetch the string at
     * @param listener      Listener to receive the String response
     * @param errorListener Error listener
     */
    public StringRequest(int method, String url, b_2<String> listener,
                         a_2 errorListener) {
        super(method, url, errorListener);
        this.listener = listener;

    }

    public StringRequest(String url, b_2<String> listener, a_2 errorListener) {
        // Defaults to method 0.
        this(0, url, listener, errorListener);
    }

    public StringRequest(int method, String mUrl, b_2<String> listener,
                         c_2<String> mListener, d_3 retrypolicy,
                         a_2 errorListener) {
        super(method, mUrl, errorListener);
        this.listener = listener;
        this.t = mListener;
        this.u = retrypolicy;

    }

    @Override
    public void j(String response) {
        b_2<String> listener2;
        listener2 = this.listener;
        if (listener2 != null)
            listener2.onResponse(response);
    }

    @Override
    public void m(String tag) {
        super.m(tag);
        // The listener is cleared after the superclass call, so j delivers nothing afterwards.
        this.listener = null;
    }

    @Override
    public com.android.volley2.d_2<String> M(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.b, z7.e_2.b(response.c));
        } catch (UnsupportedEncodingException e) {
            // If the charset name is unsupported, the body is decoded with the platform default
            // charset instead of failing.
            parsed = new String(response.b);
        } catch (OutOfMemoryError e) {
            // A body too large to decode is returned as a VolleyError carrying the
            // OutOfMemoryError message, rather than letting the error propagate.
            return com.android.volley2.d_2.a(new VolleyError(e.getMessage()));
        }
        return com.android.volley2.d_2.d(parsed,
                z7.e_2.a(response));
    }

}
