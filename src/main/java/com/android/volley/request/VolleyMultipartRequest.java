/*
 * Sends a multipart/form-data request built from a subclass's getParams() and getByteData().
 * getBody writes each text field, then each file part, then the closing boundary, all separated by
 * the boundary stored in the instance. getBodyContentType announces that same boundary. The
 * server's raw NetworkResponse is returned unparsed to the listener.
 */
package com.android.volley.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import app.network.BaseRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A multipart/form-data POST: the form fields from getParams() and the files from getByteData(),
 * which a caller overrides. The raw answer goes to the listener.
 */
public class VolleyMultipartRequest extends BaseRequest<NetworkResponse> {

    /**
     * Fixed once per instance, so the header from getBodyContentType and every separator in
     * getBody carry the same string.
     */
    private final String boundary = "volley-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> listener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /** The files to send, by form field name. */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        return null;
    }

    @Override
    public String getBodyContentType() {
        // The boundary must match the one written in getBody, or the server cannot split the
        // parts.
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // The body takes this order: text fields, then files, then the end marker. With boundary
        // "volley-123" and one field a=1, the first part reads "--volley-123", a
        // Content-Disposition line naming a, an empty line, "1", and a line break.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                            + "\"\r\n\r\n" + e.getValue() + "\r\n");
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> e : data.entrySet()) {
                    DataPart part = e.getValue();
                    // A file part adds a filename to its Content-Disposition line, an optional
                    // Content-Type line, an empty line, the raw bytes, and then a line break.
                    write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                            + "\"; filename=\"" + part.getFileName() + "\"\r\n"
                            + (part.getType() != null ? "Content-Type: " + part.getType() + "\r\n" : "") + "\r\n");
                    out.write(part.getContent());
                    write(out, "\r\n");
                }
            }
            // The closing marker is the boundary followed by two dashes; it ends the body even
            // when there are no fields or files.
            write(out, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            // An IOException stops the writing, and the bytes written so far are still returned as
            // the body.
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The response is passed through unparsed, with a cache entry built from its headers.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    /** One file of the form: its name, bytes and MIME type. */
    public static class DataPart {
        private final String fileName;
        private final byte[] content;
        private final String type;

        public DataPart(String fileName, byte[] content, String type) {
            this.fileName = fileName;
            this.content = content;
            this.type = type;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
