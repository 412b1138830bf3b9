/*
 * Runs one GET off the main thread and reports back on it: doInBackground fetches the body and
 * records any failure in mError, and onPostExecute routes to onFail or onSuccess by that field.
 * Each instance is single-use, since an AsyncTask runs only once, so mError never needs resetting.
 */
package org.callavo.net;

import android.os.AsyncTask;

import org.callavo.messenger.Telegram;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * GETs the url given to execute, with the headers the host app handed to Telegram.openTelegram,
 * and reports the body (a 2xx answer) or the failure to the callback.
 */
public class HttpAsyncTask extends AsyncTask<String, Integer, String> {

    private final HttpCallBack mCallBack;
    /**
     * Set only on failure; when it is non-null the result is null and onFail is called.
     */
    private String mError;

    public HttpAsyncTask(HttpCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    protected String doInBackground(String... params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(params[0]).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            for (Map.Entry<String, String> header : Telegram.HEADERS.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            int code = connection.getResponseCode();
            // Any non-2xx code, such as 404, ends here as "HTTP 404" without the body being read.
            if (code < 200 || code >= 300) {
                mError = "HTTP " + code;
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                // Reads until end of stream, 4096 bytes at a time, then decodes the whole body as
                // UTF-8.
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            // Some exceptions carry no message; toString keeps at least the class name.
            mError = e.getMessage() != null ? e.getMessage() : e.toString();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (mCallBack == null) {
            return;
        }
        if (mError != null) {
            mCallBack.onFail(mError);
        } else {
            mCallBack.onSuccess(result);
        }
    }
}
