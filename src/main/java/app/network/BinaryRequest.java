package app.network;

import com.android.volley2.NetworkResponse;
import com.android.volley2.Request;
import com.android.volley2.d_2.a_2;
import com.android.volley2.d_2.b_2;
import com.android.volley2.d_2.c_2;
import com.android.volley2.d_2.d_3;

/**
 * Request whose result holds the raw response bytes together with the Content-Type header value,
 * so the caller can decode the body itself.
 */
public class BinaryRequest extends Request<BinaryRequest.BinaryResponse> {

    public b_2<BinaryResponse> listener;


    public BinaryRequest(int method, String mUrl, b_2<BinaryResponse> listener,
                         c_2<BinaryResponse> mListener, d_3 retryPolicy,
                         a_2 errorListener) {
        super(method, mUrl, errorListener);
        this.listener = listener;
        this.t = mListener;
        this.u = retryPolicy;

    }

    public static class BinaryResponse {

        public byte[] data;
        public String mimeType;

        public BinaryResponse(byte[] data, String mimeType) {
            this.data = data;
            this.mimeType = mimeType;
        }
    }


    @Override
    public void g(BinaryResponse response) {
        super.g(response);
    }

    @Override
    public com.android.volley2.d_2<BinaryResponse> M(NetworkResponse response) {
        // Stays an empty string, not null, when the header map is absent or has no key spelled
        // exactly "Content-Type".
        String mimeType = "";
        if (response.c != null && response.c.containsKey("Content-Type"))
            mimeType = response.c.get("Content-Type");
        return com.android.volley2.d_2.d(
                new BinaryResponse(response.b, mimeType),
                z7.e_2.a(response));
    }

    @Override
    public void j(BinaryResponse response) {
        b_2<BinaryResponse> listener;
        listener = this.listener;
        if (listener != null)
            listener.onResponse(response);
    }

    @Override
    public void m(String tag) {
        super.m(tag);
        // The listener is cleared after the superclass call, so a later j call delivers nothing.
        this.listener = null;
    }
}
