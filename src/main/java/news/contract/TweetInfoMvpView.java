package news.contract;

import com.alnodor.news.core.model.OnePageModel;
import com.android.volley.VolleyError;

import app.mvp.base.MvpView;

/**
 * The screen a post's info (TweetInfoPresenter) is loaded for.
 */
public interface TweetInfoMvpView extends MvpView {
    /** cache is true for the answer kept from an earlier load. */
    void onResponse(OnePageModel model, boolean cache);

    /** error is null when the answer could not be read. */
    void onError(VolleyError error);
}
