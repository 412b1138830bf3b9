/*
 * Requests the user's share code from the score API with an HTTP GET and reports the outcome to a
 * listener. On a response with errno 0, the code is stored in shared preferences before the
 * listener gets the data. Any other errno, or a network error, calls onShareError. Cached and
 * not-modified callbacks are ignored.
 */
package com.quaderel.news.util;

import android.app.Activity;

import app.config3.ServerUrls;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import com.quaderel.news.model.ShareCodeModel;
import com.android.volley.VolleyError;

/**
 * <p>
 *     加载ShareCode
 * </p>
 */

public class ShareCodeLoader {

    public static void fetchShareCode(String tag, final Activity activity, final ShareListener listener) {
        String url = ServerUrls.apiHost + "/score/app/code/get";
        BaseMvpModel model = new BaseMvpModel(tag);
        model.httpGet(url, ShareCodeModel.class, new TypedResponseListener<ShareCodeModel>() {
            @Override
            public void onCache(ShareCodeModel data) {

            }

            @Override
            public void onResponse(ShareCodeModel data) {
                // With no listener the response is dropped, so the code is not stored either.
                if (listener == null) {
                    return;
                }
                if (data.errno == 0) {
                    AppSharePreferences.setShareCode(activity, data.data.code);
                    listener.onShareCodeLoaded(data.data);
                } else {
                    listener.onShareError();
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (listener != null) {
                    listener.onShareError();
                }
            }

            @Override
            public void onNotModify() {

            }
        });
    }

}
