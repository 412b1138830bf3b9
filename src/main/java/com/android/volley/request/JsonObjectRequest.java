/*
 * A request whose answer is parsed into an org.json JSONObject. The constructor chooses the
 * method: GET without a body, POST with one. getBodyContentType and getBody follow the same
 * choice, sending the object as UTF-8 JSON text.
 */
package com.android.volley.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.BaseRequest;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

/**
 * A request whose answer is a JSON object: a GET, or a POST of jsonRequest when one is given.
 */
public class JsonObjectRequest extends BaseRequest<JSONObject> {

    private final JSONObject jsonRequest;
    private final Response.Listener<JSONObject> listener;

    public JsonObjectRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) {
        // The method is fixed here from whether a body was given; the other overrides test the
        // same field again.
        super(jsonRequest == null ? Method.GET : Method.POST, url, errorListener);
        this.jsonRequest = jsonRequest;
        this.listener = listener;
    }

    @Override
    public String getBodyContentType() {
        // With a body, the content type declares JSON in UTF-8 to match the bytes getBody
        // produces; without one, the superclass default applies.
        return jsonRequest == null ? super.getBodyContentType() : "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() throws com.android.volley.AuthFailureError {
        // The object is serialised with JSONObject.toString and encoded as UTF-8; a GET falls back
        // to the superclass body.
        return jsonRequest == null ? super.getBody() : jsonRequest.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // The charset comes only from the headers, with HttpHeaderParser's default when
            // absent; text that is not a JSON object raises JSONException.
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // Without a listener the object is dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
