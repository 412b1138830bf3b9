/*
 * Loads one page of a user's comments from the server and passes the list and paging numbers to
 * the view.
 */
package app.login;

import com.quaderel.news.entity.CommentSingleEntity;
import com.android.volley.VolleyError;

import app.config3.ServerUrls;
import app.contract.UserCommentsPresenter;
import app.contract.UserCommentsView;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;

public class UserCommentsPresenterImpl extends BasePresenter<UserCommentsView> implements UserCommentsPresenter {
    private BaseMvpModel httpClient;

    public UserCommentsPresenterImpl(String tag) {
        super(tag);
        httpClient = new BaseMvpModel(tag);
    }

    @Override

    public void loadUserComments(String userId, int pos) {
        // The page number goes in the query string; for example, userId "42" and pos 2 give
        // apiHost + "/users/42?page=2".
        String url = ServerUrls.apiHost + "/users/" + userId
                + "?page=" + pos;
        httpClient.httpGet(url, CommentSingleEntity.class, new TypedResponseListener<CommentSingleEntity>() {
            @Override
            public void onCache(CommentSingleEntity data) {

            }

            @Override
            public void onResponse(CommentSingleEntity data) {
                // A missing body or list and a network error both produce setListView(null, null,
                // null), so the view cannot tell an empty answer from a failure.
                if (data != null && data.getData() != null) {
                    if (isViewAttached()) {
                        getView().setListView(data.getData(), data.getCurrent_page(), data.getLast_page());
                    }
                } else {
                    if (isViewAttached()) {
                        getView().setListView(null, null, null);
                    }
                }
            }

            @Override
            public void onNotModify() {

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (isViewAttached()) {
                    getView().setListView(null, null, null);
                }
            }
        });
    }
}
