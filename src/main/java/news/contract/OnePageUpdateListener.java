package news.contract;

import com.android.volley.VolleyError;

import app.mvp.base.MvpView;

/**
 * Told the result of posting a comment (CreateCommentPresenter).
 */
public interface OnePageUpdateListener extends MvpView {
    void onResponseCreateCommentOk(String data);

    void onResponseCreateCommentError(VolleyError error);
}
