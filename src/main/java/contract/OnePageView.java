/*
 * Callbacks for the one-page list: an update count, a page result flagged as cached or fresh,
 * errors, and comment-like outcomes.
 */
package contract;

import com.android.volley.VolleyError;
import com.quaderel.news.news.model.OnePageListModel;

import app.mvp.base.MvpView;

public interface OnePageView extends MvpView {
    void onOnePageUpdated(int count);

    void onResponseSuccess(OnePageListModel body, int method, boolean cached);

    void onResponseError(VolleyError volleyError, int requestTag);

    void onResponseCommentUpOk(String response);

    void onResponseCommentUpFailed(VolleyError volleyError);
}
