/*
 * Callbacks for parsed JSON requests; onRawResponse also receives the network response together
 * with the object parsed from it.
 */
package app.http;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public interface RawTypedResponseListener<E> {
    public void onResponse(E response);
    public void onCache(E cacheToDisplay);
    public void onErrorResponse(VolleyError error);
    public void onNotModify();
    public void onRawResponse(NetworkResponse networkResponse, E response);
}
