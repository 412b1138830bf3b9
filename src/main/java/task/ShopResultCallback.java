/*
 * An AsyncTask subclass: execute runs doInBackground on a worker thread, which builds and sends
 * the post and parses the reply with Gson. AsyncTask then passes that result to onPostExecute,
 * which forwards it to the subclass's onCommitResult. The instance holds only the activity, used
 * for the request headers, and the log path.
 */
package task;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.quaderel.news.model.ShopResultModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.config3.ServerUrls;

/**
 * Sends the app's log file with the feedback (a multipart post of the file as "message", type 3)
 * off the main thread, and hands the server's answer to onCommitResult on the main thread (null
 * when the post failed).
 */
public abstract class ShopResultCallback extends AsyncTask<String, Void, ShopResultModel> {
    private final Activity context;
    private final String logPath;

    public ShopResultCallback(Activity context, String logPath) {
        this.context = context;
        this.logPath = logPath;
    }

    public abstract void onCommitResult(ShopResultModel resultModel);

    @Override
    protected ShopResultModel doInBackground(String... params) {
        // The boundary is made unique per call from the clock; it must match the Content-Type
        // header below and every delimiter written into the body.
        String boundary = "----feedback" + System.currentTimeMillis();
        try {
            byte[] file = AppUtils.readFileBytes(logPath);
            HttpURLConnection c = (HttpURLConnection) new URL(ServerUrls.apiHost + "/v2/feedback/push").openConnection();
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            for (Map.Entry<String, String> h : AppUtils.getRequestHeaders(context).entrySet()) {
                c.setRequestProperty(h.getKey(), h.getValue());
            }
            // Set after the shared headers, so it replaces any Content-Type those set, because
            // setRequestProperty overwrites an existing key.
            c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (DataOutputStream out = new DataOutputStream(c.getOutputStream())) {
                out.writeBytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"type\"\r\n\r\n3\r\n");
                out.writeBytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"message\"; filename=\"log.txt\"\r\n"
                        + "Content-Type: text/plain\r\n\r\n");
                // When the file could not be read as bytes, the file part is still sent, just with
                // an empty body.
                if (file != null) out.write(file);
                out.writeBytes("\r\n--" + boundary + "--\r\n");
            }
            try (InputStream in = c.getInputStream()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                return new Gson().fromJson(body, ShopResultModel.class);
            }
        } catch (Exception e) {
            // Any failure lands here and yields null: reading the file, connecting, an error
            // status that makes getInputStream throw, or JSON that Gson cannot parse.
            Logger.error("ShopResultCallback", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(ShopResultModel resultModel) {
        onCommitResult(resultModel);
    }
}
