/*
 * Posts a new comment through a BaseMvpModel. Depending on the type, the endpoint is the article
 * or the tweet comment endpoint. Success or failure is forwarded to the attached
 * OnePageUpdateListener, and nothing happens if no view is attached. The caller builds the whole
 * params map; it is posted without changes, and cache and not-modified notifications are ignored.
 */
package news.presenter;

import com.android.volley.VolleyError;

import java.util.Map;

import app.config3.ServerUrls;
import app.http.StringResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;
import news.contract.OnePageUpdateListener;

public class CreateCommentPresenter extends BasePresenter<OnePageUpdateListener> {

    private final BaseMvpModel requester;

    public CreateCommentPresenter(String tag) {
        super(tag);
        requester = new BaseMvpModel(tag);
    }

    public void createComment(String id, Map<String, String> params, int type) {
        // type 0 posts to articles, anything else to tweets
        String url = type == 0 ? ServerUrls.apiHost + "/afcomment/articles/create_comment/" + id : ServerUrls.apiHost + "/afcomment/tweets/create_comment/" + id;
        // The id only appears in the URL path. Any field the server needs in the body, such as the
        // content, must already be in params.
        requester.httpPostStr(url, params, false, new StringResponseListener() {
            @Override
            public void onResponse(String response) {
                if (isViewAttached()) {
                    getView().onResponseCreateCommentOk(response);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (isViewAttached()) {
                    getView().onResponseCreateCommentError(error);
                }
            }

            @Override
            public void onCache(String response) {

            }

            @Override
            public void onNotModify() {

            }
        });
    }

}
