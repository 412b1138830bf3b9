/*
 * Base for a multipart request whose files are given as a map of FileField entries (name and path)
 * and whose headers come from a public map, both read back through getters. Responses go to
 * listener and progress to progressListener. cancel clears only listener, so progress reports
 * still reach progressListener after cancelling. Parameters are encoded as utf-8, and the
 * constructor fixes method 0 (GET) with no URL.
 */
package app.network;

import com.android.volley.Request;
import com.android.volley.Response;
import app.network.BaseRequest.ProgressListener;

import java.util.Map;

/**
 * Multipart Request.
 */
abstract public class AbstractMultipartRequest<T> extends Request<T> implements ProgressListener {

    /**
     * Receives every onProgress(transfered, total) report while it is non-null.
     */
    public ProgressListener progressListener;

    public Response.Listener<T> listener;

    public Map<String, String> headers;
    public Map<String, FileField> fileFields;

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, FileField> getFileFields() {
        return fileFields;
    }

    @Override
    public void onProgress(long transfered, long total) {
        if (progressListener != null)
            progressListener.onProgress(transfered, total);
    }

    public String getParamsEncoding() {
        return "utf-8";
    }

    @Override
    protected void deliverResponse(T response) {
        if (this.listener != null)
            this.listener.onResponse(response);
    }

    @Override
    public void cancel() {
        super.cancel();
        this.listener = null;
    }

    protected AbstractMultipartRequest() {
        super(0, null, null);
    }

    public static final class FileField{
        public String name;
        public String path;
    }
}
