package app.network;

import com.android.volley2.Request;
import com.android.volley2.d_2.b_2;
import com.android.volley2.d_2.e_2;

import java.util.Map;

/**
 * Multipart Request.
 */
abstract public class AbstractMultipartRequest<T> extends Request<T> implements e_2 {

    /**
     * Receives every a(transfered, total) report while it is non-null.
     */
    public e_2 progressListener;

    public b_2<T> listener;

    public Map<String, String> headers;
    public Map<String, FileField> fileFields;

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, FileField> getFileFields() {
        return fileFields;
    }

    @Override
    public void a(long transfered, long total) {
        if (progressListener != null)
            progressListener.a(transfered, total);
    }

    public String getParamsEncoding() {
        // Always utf-8, whatever the request holds.
        return "utf-8";
    }

    @Override
    public void j(T response) {
        if (this.listener != null)
            this.listener.onResponse(response);
    }

    @Override
    public void m(String tag) {
        super.m(tag);
        // Only the listener is cleared, so progressListener keeps receiving reports after this
        // call.
        this.listener = null;
    }

    protected AbstractMultipartRequest() {
        // The superclass gets method 0, a null url and a null error listener.
        super(0, null, null);
    }

    public static final class FileField{
        public String name;
        public String path;
    }
}
