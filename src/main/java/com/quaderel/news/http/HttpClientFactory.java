package com.quaderel.news.http;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Builds the Apache HttpClient used by the multipart uploads (logs, avatars, pictures), with the
 * given timeouts in milliseconds.
 */
public class HttpClientFactory {

    /**
     * One timeout for both connecting and reading.
     */
    public static DefaultHttpClient create(int timeout) {
        return createHttpClient(timeout, timeout);
    }

    public static DefaultHttpClient createHttpClient(int timeout) {
        return createHttpClient(timeout, timeout);
    }

    public static DefaultHttpClient createHttpClient(int connectionTimeout, int socketTimeout) {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, connectionTimeout);
        HttpConnectionParams.setSoTimeout(params, socketTimeout);
        return new DefaultHttpClient(params);
    }
}
