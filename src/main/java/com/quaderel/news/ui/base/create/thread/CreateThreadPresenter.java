/*
 * send builds one Volley POST on each call from the view's args. The form params are read once,
 * before queueing. The headers come from AppUtils.getRequestHeaders when Volley asks for them. The
 * request carries the presenter's tag, so it can be cancelled together with the other requests
 * sent under that tag. Both callbacks report to the view only while it is still attached.
 */
package com.quaderel.news.ui.base.create.thread;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.quaderel.news.ui.base.create.article.contract.CreateView;
import com.quaderel.news.util.AppUtils;

import java.util.Map;

import app.http.HttpRequestHelper;
import app.mvp.BaseArgs;
import app.mvp.BasePresenter;

/**
 * Sends a new thread: the screen's params posted to its url; the answer goes back as the upload
 * response.
 */
public class CreateThreadPresenter extends BasePresenter<CreateView> {

    public CreateThreadPresenter(Context context, BaseArgs args, String tag) {
        super(context, args, tag);
    }

    @Override
    public void send() {
        // The params are taken before the request is queued, so edits made in the screen
        // afterwards do not change what is posted.
        final Map<String, String> params = args.getRequestParams();
        StringRequest request = new StringRequest(Request.Method.POST, args.getUrl(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (isViewAttached()) {
                    getView().onUploadResponse(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (isViewAttached()) {
                    // parseError returns null when the response or body is missing or is not valid
                    // JSON, so onUploadError can be handed null.
                    getView().onUploadError(AppUtils.parseError(error));
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                return AppUtils.getRequestHeaders(context);
            }
        };
        request.setTag(tag);
        HttpRequestHelper.getInstance().addRequest(request);
    }
}
