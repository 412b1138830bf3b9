/*
 * Callbacks carrying a typed result, a cached copy to display, an error, or not-modified.
 */
package app.http;

import com.android.volley.VolleyError;

public interface TypedResponseListener<E> {
    public void onResponse(E response);
    public void onCache(E cacheToDisplay);
    public void onErrorResponse(VolleyError error);
    public void onNotModify();
}
