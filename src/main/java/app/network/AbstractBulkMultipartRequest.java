package app.network;

import com.android.volley2.Request;
import com.android.volley2.d_2.b_2;
import com.android.volley2.d_2.e_2;

import java.util.List;
import java.util.Map;

/**
 * Multipart request of one connection
 * to upload strings and files.
 */
abstract public class AbstractBulkMultipartRequest<T> extends Request<T> implements e_2 {

    /**
     * Receives every a(transfered, total) report while it is non-null.
     */
    public e_2 progressListener;

    public b_2<T> listener;
    public List<FileEntry> fileEntries;
    public Map<String, FormKey> formKeys;

    public List<FileEntry> getFileEntries() {
        return fileEntries;
    }

    public Map<String, FormKey> getFormKeys() {
        return formKeys;
    }

    @Override
    public void a(long transfered, long total) {
        if (progressListener != null)
            progressListener.a(transfered, total);
    }

    @Override
    public void j(T response) {
        if (this.listener != null)
            this.listener.onResponse(response);
    }

    @Override
    public void m(String tag) {
        super.m(tag);
        this.listener = null;
        // Both listeners are cleared, so neither responses nor progress are passed on afterwards.
        this.progressListener = null;
    }

    protected AbstractBulkMultipartRequest() {
        // The superclass gets method 0, a null url and a null error listener.
        super(0, null, null);
    }

    public static final class FormKey{
        public String name;
    }
    /**
     * Describes one file to upload: its form field name, reported file name, MIME type and path on
     * disk.
     */
    public static final class FileEntry {
        public String name;
        public String fileName;
        public String mimeType;
        public String path;
    }
}
