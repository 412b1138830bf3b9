/*
 * Wraps an OkHttp response body so that reads from its stream are counted by a ProgressSource. The
 * counts are posted to a main-thread handler, which reports them to the callback together with
 * this body's URL. Length and content type come from the wrapped body. source() wraps the stream
 * once and returns the same buffered source on every call, so all reads pass through one counter.
 */
package app.progress;

import android.os.Handler;
import android.os.Looper;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    /**
     * Shared by every body, so all progress reports run on the main thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public final ResponseBody body;
    public final String url;
    public final ProgressCallback listener;
    public BufferedSource bufferedSource;

    public ProgressResponseBody(String url, ProgressCallback listener, ResponseBody responseBody) {
        this.url = url;
        this.listener = listener;
        this.body = responseBody;
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    public final Source wrapSource(Source source) {
        return new ProgressSource(this, source);
    }

    @Override
    public BufferedSource source() {
        // Built on first use. Later calls return this instance, so the byte count is not split
        // across sources.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(body.source()));
        }
        return bufferedSource;
    }

    public static ProgressCallback getListener(ProgressResponseBody body) {
        return body.listener;
    }

    public static String getUrl(ProgressResponseBody body) {
        return body.url;
    }

    public static Handler getHandler() {
        return ProgressResponseBody.handler;
    }

    public interface ProgressCallback {
        void onProgress(String url, long bytesRead, long totalBytes);
    }
}
