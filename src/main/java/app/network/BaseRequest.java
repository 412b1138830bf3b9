package app.network;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's Volley request: besides the response and error listeners it takes a listener for the
 * cached copy and one for a not-modified reply, and headers and params set after construction.
 */
public abstract class BaseRequest<T> extends Request<T> {

    /**
     * Receives the cached copy of a response.
     */
    public interface CacheListener<T> {
        void onResponse(T response);
    }

    /**
     * Told when the server answers that the cached copy is still current.
     */
    public interface NotModifiedListener {
        void onNotModify();
    }

    /**
     * Receives upload or download progress in bytes.
     */
    public interface ProgressListener {
        void onProgress(long transferred, long total);
    }

    public CacheListener<T> cacheListener;
    /**
     * Kept with the request; the queue delivers a not-modified reply as a response carrying the
     * cached body.
     */
    public NotModifiedListener notModifiedListener;
    /**
     * Whether an expired cached copy goes to cacheListener before the network answers.
     */
    public boolean shouldDeliverCache = true;
    public Map<String, String> headers;
    public Map<String, String> params;

    public BaseRequest(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setNeedCacheFirst(boolean needCacheFirst) {
        this.shouldDeliverCache = needCacheFirst;
    }

    public void addHeader(String name, String value) {
        if (headers == null)
            headers = new HashMap<>();
        headers.put(name, value);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        if (headers != null)
            return headers;
        return super.getHeaders();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        if (params != null) {
            // Callers leave a field they have no value for null (access_secret outside a Twitter
            // sign-in); it is not sent, as Volley refuses null form values.
            Map<String, String> sent = new HashMap<>(params);
            sent.values().removeIf(value -> value == null);
            return sent;
        }
        return super.getParams();
    }

    /**
     * Hands the cached copy to cacheListener.
     */
    public void deliverCache(T response) {
        if (cacheListener != null)
            cacheListener.onResponse(response);
    }

    /**
     * The queue sets an expired cache entry before asking the network again: its parsed copy goes
     * to the cache listener on the main thread. (A copy only due for refresh is delivered by the
     * queue itself as an intermediate response.)
     */
    @Override
    public Request<?> setCacheEntry(Cache.Entry entry) {
        if (entry != null && entry.data != null && entry.isExpired() && shouldDeliverCache && cacheListener != null) {
            final Response<T> cached = parseNetworkResponse(new NetworkResponse(entry.data, entry.responseHeaders));
            if (cached != null && cached.isSuccess()) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isCanceled())
                            deliverCache(cached.result);
                    }
                });
            }
        }
        return super.setCacheEntry(entry);
    }
}
