/*
 * Fetches a URL and hands back the raw response body together with its Content-Type header as a
 * BinaryResponse. parseNetworkResponse builds that object and a cache entry from the response
 * headers, and deliverResponse passes it to listener, which cancel clears. The cache and
 * not-modified listeners are stored into fields inherited from BaseRequest, and deliverCache
 * defers entirely to BaseRequest.
 */
package app.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.toolbox.HttpHeaderParser;

public class BinaryRequest extends BaseRequest<BinaryRequest.BinaryResponse> {

    public Response.Listener<BinaryResponse> listener;


    public BinaryRequest(int method, String mUrl, Response.Listener<BinaryResponse> listener,
                         CacheListener<BinaryResponse> mListener, NotModifiedListener notModifiedListener,
                         ErrorListener errorListener) {
        super(method, mUrl, errorListener);
        this.listener = listener;
        this.cacheListener = mListener;
        this.notModifiedListener = notModifiedListener;

    }

    public static class BinaryResponse {

        public byte[] data;
        public String mimeType;

        public BinaryResponse(byte[] data, String mimeType) {
            this.data = data;
            this.mimeType = mimeType;
        }
    }


    @Override
    public void deliverCache(BinaryResponse response) {
        super.deliverCache(response);
    }

    @Override
    protected Response<BinaryResponse> parseNetworkResponse(NetworkResponse response) {
        // Stays empty when the headers map is null or has no exact "Content-Type" key, so the
        // response always carries a non-null mimeType.
        String mimeType = "";
        if (response.headers != null && response.headers.containsKey("Content-Type"))
            mimeType = response.headers.get("Content-Type");
        return Response.success(
                new BinaryResponse(response.data, mimeType),
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(BinaryResponse response) {
        Response.Listener<BinaryResponse> listener;
        // Reading the field once into a local keeps the null check and the call on the same value,
        // even if cancel clears the field in between.
        listener = this.listener;
        if (listener != null)
            listener.onResponse(response);
    }

    @Override
    public void cancel() {
        super.cancel();
        // The listener is cleared after the superclass call, so a later deliverResponse call delivers nothing.
        this.listener = null;
    }
}
