/*
 * Downloads a URL to a file path asynchronously through one shared OkHttpClient. download builds a
 * GET request, and enqueueDownload streams the response body to the file in 2048-byte chunks.
 * Progress, success and failure are reported through a DownloadListener on OkHttp's background
 * threads. shouldContinue lets the listener inspect the response and stop before anything is
 * written.
 */
package com.ralvador.ads.sdk;

import androidx.annotation.WorkerThread;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttp下载
 */
public class FileDownloader {

    /**
     * Created on the first getInstance call and reused, so all downloads share one client and its
     * connection pool.
     */
    public static FileDownloader instance;
    public final OkHttpClient client = new OkHttpClient();

    public static FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    public void download(String url, String path, DownloadListener listener) {
        enqueueDownload(new Request.Builder().url(url).build(), path, listener);
    }

    public void enqueueDownload(Request request, String path, DownloadListener listener) {
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Network-level failure before any response arrives.
                if (listener != null) {
                    listener.onFailure2(call, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] buf = new byte[2048];
                int len;
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;

                ResponseBody body = response.body();
                // With no body, failure is reported and no file is created.
                if (body == null) {
                    if (listener != null) {
                        listener.onFailure2(call, new Exception("ResponseBody is null"));
                    }
                    return;
                }

                // When the listener declines, the body is closed, and neither success nor failure
                // is reported.
                if ((listener != null) && !listener.shouldContinue(call, response)) {
                    body.close();
                    return;
                }

                try {
                    inputStream = body.byteStream();

                    final long total = body.contentLength();
                    long sum = 0;
                    File file = new File(path);
                    // Opening the stream overwrites any existing file at path, and the parent
                    // directory must already exist.
                    fileOutputStream = new FileOutputStream(file);
                    while ((len = inputStream.read(buf)) != -1) {
                        fileOutputStream.write(buf, 0, len);

                        sum += len;
                        // Percentage of contentLength read so far. With total 4096, the first
                        // 2048-byte chunk gives 50 and the second gives 100. Reads may return
                        // fewer bytes, giving intermediate values.
                        int progress = (int) (sum * 1.0f / total * 100);

                        if (listener != null) {
                            listener.onProgress(progress);
                        }
                    }

                    // Success is reported only after the whole stream is copied and flushed. An
                    // exception midway goes to onFailure2 and leaves a partial file.
                    fileOutputStream.flush();
                    if (listener != null) {
                        listener.onSuccess(call, response);
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onFailure2(call, e);
                    }
                } finally {
                    // Cleanup runs on every path, and close errors are ignored so they cannot
                    // replace an earlier result.
                    try {
                        body.close();
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException ignored) {
                    }
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        });
    }

    /**
     * The annotated callbacks run on OkHttp's background thread, so UI work must be posted
     * elsewhere. onProgress and shouldContinue are optional overrides.
     */
    public abstract static class DownloadListener {

        @WorkerThread
        public abstract void onSuccess(Call call, Response response);

        @WorkerThread
        public void onProgress(int currentLength) {
        }

        @WorkerThread
        public abstract void onFailure2(Call call, Exception exception);

        public boolean shouldContinue(Call call, Response response) {
            return true;
        }
    }
}
