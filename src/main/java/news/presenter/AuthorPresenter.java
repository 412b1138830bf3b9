/*
 * Fetches one author's profile from the article host and passes it to an attached AuthorView.
 * loadAuthor builds the URL from the id, and its listener forwards either the parsed data or an
 * error. Cached and not-modified callbacks do nothing, so the view hears only the network outcome.
 * Each callback first checks that a view is still attached.
 */
package news.presenter;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.quaderel.news.news.model.AuthorResponseModel;
import com.android.volley.VolleyError;

import app.config3.ServerUrls;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;
import news.contract.AuthorContract;
import news.contract.AuthorView;

public class AuthorPresenter extends BasePresenter<AuthorView> implements AuthorContract {
    public final BaseMvpModel model;

    public AuthorPresenter() {
        super("OnePageAuthorPresenterImpl");
        model = new BaseMvpModel("OnePageAuthorPresenterImpl");
    }

    @Override
    public void loadAuthor(Context context, int authorId) {
        // For example, authorId 7 gives a URL ending in /app/author/info?id=7.
        String url = ServerUrls.articleHost + "/app/author/info?id=" + authorId;
        model.httpGet(url, null, new TypeReference<AuthorResponseModel>() {
        }, new TypedResponseListener<AuthorResponseModel>() {
            @Override
            public void onCache(AuthorResponseModel response) {

            }

            @Override
            public void onResponse(AuthorResponseModel response) {
                if (!isViewAttached()) {
                    return;
                }
                // A reply whose body or data is null is reported as an error with a null
                // VolleyError, so the view's error handler must accept null.
                if (response != null && response.data != null) {
                    getView().onResponseAuthorSuccess(response.data);
                } else {
                    getView().onResponseAuthorError(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isViewAttached()) {
                    return;
                }
                getView().onResponseAuthorError(error);
            }

            @Override
            public void onNotModify() {

            }
        });
    }
}
