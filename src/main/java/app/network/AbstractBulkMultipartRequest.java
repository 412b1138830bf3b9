/*
 * Base for a single-connection multipart upload described by a list of file entries and a map of
 * form keys, both public and read back through the getters. Progress reports pass through
 * onProgress to progressListener, and the result goes to listener. cancel clears both, so once a
 * request is cancelled nothing more is delivered or reported unless the fields are set again. The
 * constructor fixes Volley method 0 (GET) with no URL and no error listener.
 */
package app.network;

import com.android.volley.Request;
import com.android.volley.Response;
import app.network.BaseRequest.ProgressListener;

import java.util.List;
import java.util.Map;

/**
 * Multipart request of one connection
 * to upload strings and files.
 */
abstract public class AbstractBulkMultipartRequest<T> extends Request<T> implements ProgressListener {

    /**
     * Receives every onProgress(transfered, total) report while it is non-null.
     */
    public ProgressListener progressListener;

    public Response.Listener<T> listener;
    public List<FileEntry> fileEntries;
    public Map<String, FormKey> formKeys;

    public List<FileEntry> getFileEntries() {
        return fileEntries;
    }

    public Map<String, FormKey> getFormKeys() {
        return formKeys;
    }

    @Override
    public void onProgress(long transfered, long total) {
        if (progressListener != null)
            progressListener.onProgress(transfered, total);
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
        this.progressListener = null;
    }

    protected AbstractBulkMultipartRequest() {
        super(0, null, null);
    }

    public static final class FormKey{
        public String name;
    }
    /**
     * Holder with no behaviour of its own; every field is public and starts null.
     */
    public static final class FileEntry {
        public String name;
        public String fileName;
        public String mimeType;
        public String path;
    }
}
