/*
 * add queues addresses. start copies the queue, empties it, and hands the copy to one new
 * background thread, which requests the addresses one after another. Addresses added after start
 * wait for the next start.
 */
package com.quaderel.news.util;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Calls each of the given addresses once (the measurement pings the server asks for), off the main thread. */
public class AnalysisReporter {
    private final List<String> urls = new ArrayList<>();

    public void add(String url) {
        urls.add(url);
    }

    public void start() {
        final List<String> todo = new ArrayList<>(urls);
        urls.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String u : todo) {
                    try {
                        HttpURLConnection c = (HttpURLConnection) new URL(u).openConnection();
                        c.setConnectTimeout(10000);
                        c.setReadTimeout(10000);
                        // Reading the response code is what makes the connection send the request.
                        // A failure on one address is only logged, and the loop moves on to the
                        // next address.
                        c.getResponseCode();
                        c.disconnect();
                    } catch (Exception e) {
                        Logger.error("AnalysisReporter", u + " " + e);
                    }
                }
            }
        }, "analysis-reporter").start();
    }
}
