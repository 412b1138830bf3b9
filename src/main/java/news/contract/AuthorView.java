package news.contract;

import com.android.volley.VolleyError;
import com.alnodor.news.core.model.OnePageModel;

import app.mvp.base.MvpView;

public interface AuthorView extends MvpView {
    void onResponseAuthorSuccess(OnePageModel.AuthorModel author);

    /** error is null when the answer held no author. */
    void onResponseAuthorError(VolleyError error);
}
