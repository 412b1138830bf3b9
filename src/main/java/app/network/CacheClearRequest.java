package app.network;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Cache;
import com.android.volley.Response;

/**
 * Request that carries only a cache and a callback. It has method 0, no url and no error listener,
 * and parseNetworkResponse returns null.
 */
public class CacheClearRequest extends Request<Object> {
    public final Cache cache;
    public final Runnable callback;

    public CacheClearRequest(Cache cache, Runnable callback) {
        super(0, null, null);
        this.cache = cache;
        this.callback = callback;
    }

    @Override
    protected void deliverResponse(Object response) {
    }

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        return null;
    }

    @Override
    public Priority getPriority() {
        // IMMEDIATE, so the clear is ordered ahead of requests with lower priority.
        return Priority.IMMEDIATE;
    }

    // Clears the cache, posts the callback ahead of other main-thread work and always reports true.
    @Override
    public boolean isCanceled() {
        this.cache.clear();
        if (callback != null) {
            // The callback always runs on the main thread, whichever thread calls isCanceled.
            Handler main = new Handler(Looper.getMainLooper());
            main.postAtFrontOfQueue(callback);
        }
        return true;
    }
}
