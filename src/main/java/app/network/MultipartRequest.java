/*
 * Builds a multipart/form-data body in memory and returns the raw NetworkResponse unparsed.
 * getBody resets the progress counters, then writes one text part per entry of getParams, then the
 * file parts from getFileParts, then the closing boundary. getBodyContentType gives the same
 * per-instance boundary, so the header matches the body. While file bytes are written,
 * uploadedSize grows and progressListener receives it against totalSize. getFileParts has to be
 * overridden to supply files, because here it throws.
 */
package app.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class MultipartRequest extends BaseRequest<NetworkResponse> {

    public class FilePart {
        public String name;
        public byte[] data;
        public String contentType;

        public FilePart(String name, byte[] data, String contentType) {
            this.name = name;
            this.data = data;
            this.contentType = contentType;
        }

        public byte[] getData() {
            return this.data;
        }

        public String getName() {
            return this.name;
        }

        public String getContentType() {
            return this.contentType;
        }
    }

    public Map<String, String> headers;

    public final String boundaryPrefix = "--";
    public final String lineEnd = "\r\n";
    /**
     * The boundary used to separate the different parts of the HTTP body
     */
    public final String boundary = "apiclient-" + System.currentTimeMillis();

    /**
     * Progress at this moment of sending data.
     */
    public Long uploadedSize = 0L;

    /**
     * Total size of all (send and not send).
     */
    public Long totalSize = 0L;

    public ProgressListener progressListener;
    /**
     * Creates a new request with the given method.
     *
     * @param method        the request {@link Method} to use
     * @param url           URL of the request
     * @param listener      Listener to receive the response
     * @param errorListener Error listener
     */
    public MultipartRequest(int method, String url,
                            Response.Listener<NetworkResponse> listener, ErrorListener errorListener) {
        // The error listener is passed to the superclass and also kept in its own field, which
        // deliverError uses.
        super(method, url, errorListener);
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public Response.Listener<NetworkResponse> listener;
    public ErrorListener errorListener;

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The response is passed through untouched; only the cache entry is derived from its
        // headers, and any exception there becomes a ParseError.
        try {
            return Response.success(response,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    public Map<String, FilePart> getFileParts() throws AuthFailureError {
        // Throwing null raises a NullPointerException, which getBody does not catch, so a subclass
        // has to override this to return its file parts, or null or an empty map to send none.
        throw null;
    }

    public final void writeFilePart(DataOutputStream dos, FilePart filePart, String paramName) throws IOException {
        // Each part opens with "--", the boundary and CRLF, then its headers, a blank line and the
        // data, and ends with CRLF.
        dos.writeBytes(boundaryPrefix + boundary + lineEnd);
        // Written as UTF-8 bytes, so non-ASCII characters in the names survive; writeBytes would
        // keep only the low byte of each char.
        dos.write(("Content-Disposition: form-data; name=\"" + paramName + "\"; filename=\"" + filePart.getName() + "\"" + lineEnd).getBytes("UTF-8"));
        if (filePart.getContentType() != null && !filePart.getContentType().trim().isEmpty()) {
            dos.writeBytes("Content-Type: " + filePart.getContentType() + lineEnd);
        }
        dos.writeBytes(lineEnd);

        final int maxBufferSize = 1024 * 1024; // 1MiB
        ByteArrayInputStream fileInputStream = new ByteArrayInputStream(filePart.getData());
        int bytesAvailable = fileInputStream.available();
        // Data is copied in chunks of at most 1 MiB, and available() on the byte array stream is
        // the count left. A 2.5 MiB file is written as 1, 1 and 0.5 MiB, and read returns -1 once
        // the bytes are used up, ending the loop.
        int bufferSize = Math.min(bytesAvailable, maxBufferSize);
        byte[] buffer = new byte[bufferSize];
        int bytesRead = fileInputStream.read(buffer, 0, bufferSize);
        while (bytesRead > 0) {
            // uploadedSize advances only while a listener is set. With files of 3 MiB and 0.5 MiB,
            // totalSize is 3.5 MiB and the reports are 1, 2, 3 and 3.5 MiB of 3.5 MiB.
            if (progressListener != null) {
                uploadedSize += bytesRead;
                progressListener.onProgress(uploadedSize, totalSize);
            }
            dos.write(buffer, 0, bufferSize);
            bytesAvailable = fileInputStream.available();
            bufferSize = Math.min(bytesAvailable, maxBufferSize);
            bytesRead = fileInputStream.read(buffer, 0, bufferSize);
        }
        dos.writeBytes(lineEnd);

    }

    public final void writeTextPart(DataOutputStream dos, String paramName, String paramValue) throws IOException {
        dos.writeBytes(boundaryPrefix + boundary + lineEnd);
        // The name is written with writeBytes as one byte per char; writeParams URL-encodes it
        // first, so it is ASCII.
        dos.writeBytes("Content-Disposition: form-data; name=\"" + paramName + "\"" + lineEnd);
        dos.writeBytes(lineEnd);
        dos.write((paramValue + lineEnd).getBytes(getParamsEncoding()));
    }

    /**
     * Adds the sizes of all file parts to the total, then writes each part.
     */
    public final void writeFileParts(DataOutputStream dos, Map<String, FilePart> fileParts) throws IOException {
        // totalSize is summed over every file before any is written, so the first progress report
        // already carries the full total.
        for (Map.Entry<String, FilePart> entry : fileParts.entrySet()) {
            totalSize += entry.getValue().getData().length;
        }
        for (Map.Entry<String, FilePart> entry : fileParts.entrySet()) {
            writeFilePart(dos, entry.getValue(), entry.getKey());
        }
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        listener.onResponse(response);
    }

    public final void writeParams(DataOutputStream dos, Map<String, String> params, String paramsEncoding) throws IOException {
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Keys are URL-encoded inside their part; values are sent as they are, in the
                // params encoding.
                writeTextPart(dos,
                        URLEncoder.encode(entry.getKey(), paramsEncoding),
                        entry.getValue());
            }
        } catch (UnsupportedEncodingException uee) {
            // An unknown encoding name is rethrown unchecked, so it escapes getBody, which catches
            // only IOException.
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        this.errorListener.onErrorResponse(error);
    }

    @Override
    public void cancel() {
        // Clearing progressListener stops progress reports from a body that is still being
        // written.
        super.cancel();
        this.errorListener = null;
        this.listener = null;
        this.progressListener = null;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);

        try {
            // The counters restart on each call, so building the body again does not add to the
            // earlier totals.
            totalSize = 0L;
            uploadedSize = 0L;
            Map<String, String> params = getParams();
            if (params != null && params.size() > 0) {
                writeParams(dos, params, getParamsEncoding());
            }
            Map<String, FilePart> fileParts = getFileParts();
            if (fileParts != null && fileParts.size() > 0) {
                writeFileParts(dos, fileParts);
            }
            // The closing delimiter adds "--" after the boundary: "--", the boundary, "--" and
            // then CRLF.
            dos.writeBytes(boundaryPrefix + boundary + boundaryPrefix + lineEnd);
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getBodyContentType() {
        // Uses the same boundary field as the body, so the server can split the parts; the value
        // is fixed when the object is created.
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A non-null headers field replaces the superclass headers entirely rather than adding to
        // them.
        if (this.headers!=null)
            return headers;
        else
            return super.getHeaders();
    }
}
