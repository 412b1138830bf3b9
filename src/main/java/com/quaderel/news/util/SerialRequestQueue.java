package com.quaderel.news.util;

import com.android.volley.VolleyError;

import app.http.StringResponseListener;
import app.mvp.base.BaseMvpModel;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Runs queued GET requests one at a time.
 */
public class SerialRequestQueue {

    /**
     * URLs wait here until runNext polls them. enqueue alone never starts a request.
     */
    public final Queue<String> pendingUrls = new LinkedList<>();
    public String currentUrl;

    /**
     * Add a URL to the queue for later processing.
     */
    public void enqueue(String url) {
        pendingUrls.add(url);
    }

    /**
     * Fetch the URL and move on to the next queued one when the request finishes.
     */
    public synchronized void fetchUrl(String url) {
        BaseMvpModel model = new BaseMvpModel("SerialExecutor");
        model.httpGetStr(url, null, false, new StringResponseListener() {
            // onNotModify and onCache never call runNext, so such an answer leaves the rest of the
            // queue waiting.
            @Override
            public void onNotModify() {

            }

            @Override
            public void onResponse(String string) {
                // Proceed to the next queued URL
                runNext();
            }

            @Override
            public void onCache(String cached) {
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Continue queue processing even if the request fails
                runNext();
            }
        });

    }

    /**
     * Takes the head of the queue. On an empty queue currentUrl becomes null and the chain stops
     * until runNext is called again.
     */
    public void runNext() {
        currentUrl = pendingUrls.poll();
        if (currentUrl != null) {
            fetchUrl(currentUrl);
        }
    }
}
