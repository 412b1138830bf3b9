/*
 * Callbacks for binary-body requests: a fresh or cached BinaryResponse, a Volley error, or a
 * not-modified signal.
 */
package app.http;

import app.network.BinaryRequest;
import com.android.volley.VolleyError;

public interface BeanResponseListener {
    public void onResponse(BinaryRequest.BinaryResponse response);
    public void onCache(BinaryRequest.BinaryResponse cache);
    public void onErrorResponse(VolleyError error);
    public void onNotModify();
}
