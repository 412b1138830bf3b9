/*
 * Callbacks carrying fresh or cached response text, a Volley error, or a not-modified signal.
 */
package app.http;

import com.android.volley.VolleyError;

public interface StringResponseListener<E> {
    public void onResponse(String response);

    public void onCache(String result);

    public void onErrorResponse(VolleyError error);

    public void onNotModify();
}
