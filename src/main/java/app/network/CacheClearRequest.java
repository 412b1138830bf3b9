package app.network;

import android.os.Handler;
import android.os.Looper;

import com.android.volley2.NetworkResponse;
import com.android.volley2.Request;
import com.android.volley2.a_2;
import com.android.volley2.d_2;

/**
 * Request that carries only a cache and a callback. It has method 0, no url and no error listener,
 * and M returns null.
 */
public class CacheClearRequest extends Request<Object> {
    public final a_2 cache;
    public final Runnable callback;

    public CacheClearRequest(a_2 cache, Runnable callback) {
        super(0, null, null);
        this.cache = cache;
        this.callback = callback;
    }

    @Override
    public void j(Object response) {
    }

    @Override
    public d_2<Object> M(NetworkResponse response) {
        return null;
    }

    @Override
    public Priority B() {
        // IMMEDIATE, so the clear is ordered ahead of requests with lower priority.
        return Priority.IMMEDIATE;
    }

    // Clears the cache, posts the callback ahead of other main-thread work and always reports true.
    @Override
    public boolean I() {
        this.cache.clear();
        if (callback != null) {
            // The callback always runs on the main thread, whichever thread calls I.
            Handler main = new Handler(Looper.getMainLooper());
            main.postAtFrontOfQueue(callback);
        }
        return true;
    }
}
