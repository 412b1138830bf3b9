/*
 * Callbacks for multipart requests: the response, a Volley error, and getHeaders, which supplies
 * the file parts for a request.
 */
package app.http;

import app.network.MultipartRequest;
import com.android.volley.VolleyError;

import java.util.Map;

public interface HeaderResponseListener<E> {
    public void onResponse(E response);
    public void onErrorResponse(VolleyError error);
    public Map<String, MultipartRequest.FilePart> getHeaders(MultipartRequest request);
}
