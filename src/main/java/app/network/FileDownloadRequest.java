package app.network;

import android.text.TextUtils;

import com.android.volley2.NetworkResponse;
import com.android.volley2.Request;
import com.android.volley2.d_2.a_2;
import com.android.volley2.d_2.b_2;
import com.android.volley2.d_2.e_2;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Writes the response body to path and uses that path as the result. Progress reports are
 * forwarded only while progressListener is set.
 */
public class FileDownloadRequest extends Request<String> implements e_2 {

    public b_2<String> listener;
    public final String path;
    public e_2 progressListener;


    public FileDownloadRequest(String url, String outputFilePath,
                               b_2<String> listener,
                               a_2 errorListener) {
        super(0, url, errorListener);
        this.path = outputFilePath;
        this.listener = listener;
    }


    @Override
    public com.android.volley2.d_2<String> M(NetworkResponse response) {
        // If the write fails, the result stays empty, so listeners get "" rather than the path or
        // null.
        String responseString = "";
        String result = null;
        try {
            byte[] data = response.b;
            // Truncates any existing file at path. The whole body is written in one call.
            FileOutputStream fos = new FileOutputStream(path);
            fos.write(data);
            fos.close();
            result = path;
        } catch (UnsupportedEncodingException e) {
            result = new String(response.b);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (!TextUtils.isEmpty(result))
                responseString = result;
        }
        return com.android.volley2.d_2.d(responseString,
                z7.e_2.a(response));
    }

    @Override
    public void j(String response) {
        b_2<String> listener;
        listener = this.listener;
        if (listener != null)
            listener.onResponse(response);
    }

    @Override
    public void a(long transfered, long total) {
        if (progressListener != null)
            progressListener.a(transfered, total);
    }

    @Override
    public void m(String tag) {
        super.m(tag);
        // Both listeners are cleared, so neither results nor progress are passed on after this
        // call.
        this.listener = null;
        this.progressListener = null;
    }
}
