/*
 * Downloads a URL with method 0 (GET), stores the whole response body in the file at path and
 * reports that path as the string result. parseNetworkResponse writes the file and turns file
 * errors into a VolleyError for the error listener. deliverResponse hands the path to listener.
 * Progress reports are forwarded to progressListener, a public field the constructor leaves null.
 * cancel clears both listeners so later deliveries go nowhere.
 */
package app.network;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import app.network.BaseRequest.ProgressListener;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class FileDownloadRequest extends Request<String> implements ProgressListener {

    public Response.Listener<String> listener;
    public final String path;
    public ProgressListener progressListener;


    public FileDownloadRequest(String url, String outputFilePath,
                               Response.Listener<String> listener,
                               ErrorListener errorListener) {
        super(0, url, errorListener);
        this.path = outputFilePath;
        this.listener = listener;
    }


    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // If the file cannot be created or written, the error listener gets the failure.
        String responseString = "";
        String result = null;
        try {
            byte[] data = response.data;
            // The body is held in memory as one array and written in one call; an existing file at
            // path is overwritten, not appended to.
            FileOutputStream fos = new FileOutputStream(path);
            try {
                fos.write(data);
            } finally {
                // Closing in a finally releases the file even when write throws; that IOException
                // then reaches the catch below and becomes an error response.
                fos.close();
            }
            result = path;
        } catch (UnsupportedEncodingException e) {
            result = new String(response.data);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return Response.error(new VolleyError(e));
        } catch (IOException e) {
            e.printStackTrace();
            return Response.error(new VolleyError(e));
        } finally {
            // Runs on every exit, but only the success path returns responseString, so a written
            // file yields exactly path as the result.
            if (!TextUtils.isEmpty(result))
                responseString = result;
        }
        return Response.success(responseString,
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        Response.Listener<String> listener;
        listener = this.listener;
        if (listener != null)
            listener.onResponse(response);
    }

    @Override
    public void onProgress(long transfered, long total) {
        if (progressListener != null)
            progressListener.onProgress(transfered, total);
    }

    @Override
    public void cancel() {
        super.cancel();
        this.listener = null;
        this.progressListener = null;
    }
}
