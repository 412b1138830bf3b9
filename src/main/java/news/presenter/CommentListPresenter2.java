/*
 * Sends comment-related HTTP requests through one BaseMvpModel made with the presenter's tag and
 * hands each result to the CommentListView. Four requests are supported: load a comment page, post
 * a comment, vote up or report a comment, and fetch wall info. Every callback first checks
 * isViewAttached, so responses that arrive after detach are dropped. Cache and not-modified
 * notifications are ignored by all four requests.
 */
package news.presenter;

import com.quaderel.news.entity.CommentEntity;
import com.quaderel.news.entity.CommentListEntity;
import com.quaderel.news.model.ExternalInfoModel;
import com.android.volley.VolleyError;

import java.util.HashMap;

import app.config3.ServerUrls;
import app.http.StringResponseListener;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;
import news.contract.CommentListContract;
import news.contract.CommentListView;

public class CommentListPresenter2 extends BasePresenter<CommentListView> implements CommentListContract {

    private final BaseMvpModel requester;

    public CommentListPresenter2(String tag) {
        super(tag);
        this.requester = new BaseMvpModel(tag);
    }

    @Override
    public void requestComments(String url, String id, int page, boolean isRefresh) {

        requester.httpGet(url, CommentListEntity.class, new TypedResponseListener<CommentListEntity>() {
            @Override
            public void onResponse(CommentListEntity response) {
                if (isViewAttached()){
                    getView().requestCommentsOk(response,id,page,isRefresh);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (isViewAttached()){
                    // The error callback gets the page but not id or isRefresh.
                    getView().requestCommentsError(error,page);
                }
            }

            @Override
            public void onCache(CommentListEntity response) {

            }

            @Override
            public void onNotModify() {

            }
        });
    }

    @Override
    public void sendComment(String comment, String category_id, String doc_id, CommentEntity mCommentOutEntity) {

        // The path segment is category_id plus "s". For example, category "article" and doc "55"
        // give apiHost + "/article" + "s/create_comment/55", which is
        // ".../articles/create_comment/55".
        String url = ServerUrls.apiHost + "/" + category_id + "s/create_comment/" + doc_id;

        HashMap<String, String> param = new HashMap<>();

        param.put("content", comment);

        // quote_id is only sent when replying to an existing comment. A null entity posts a
        // top-level comment.
        if (mCommentOutEntity != null) {
            param.put("quote_id", String.valueOf(mCommentOutEntity.getId()));
        }

        // The document id is sent both in the path and as a form field.
        param.put("id", doc_id);


        requester.httpPostStr(url, param, false, new StringResponseListener() {
            @Override
            public void onResponse(String response) {
                if (isViewAttached()){
                    getView().requestSendCommentOk(response);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (isViewAttached()){
                    getView().requestSendCommentError(error);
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

    @Override
    public void commentAction(String url_id, final int action) {
        // action 2 votes the comment up, anything else reports it
        String url = ServerUrls.apiHost + "/comments/" + (action == 2 ? "up/" : "report/") + url_id;

        requester.httpGetStr(url, null, false, new StringResponseListener() {
            @Override
            public void onResponse(String response) {
                if (isViewAttached()){
                    // The view gets the action back, so it can tell an up-vote (2) from a report.
                    // The error callback does not receive the action.
                    getView().requestCommentUpOk(response, action);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (isViewAttached()){
                    getView().requestCommentUpError(error);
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

    @Override
    public void requestWallInfo(String url_type, String url_id) {
        // For example, url_type "team" and url_id "9" request apiHost + "/v2/wall/team/9". The
        // parsed ExternalInfoModel goes to requestOk.
        String url= ServerUrls.apiHost + "/v2/wall/" + url_type + "/" + url_id;
        requester.httpGet(url, ExternalInfoModel.class, new TypedResponseListener<ExternalInfoModel>() {
            @Override
            public void onResponse(ExternalInfoModel response) {
                if (isViewAttached()){
                    getView().requestOk(response);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (isViewAttached()){
                    getView().requestError(error);
                }
            }

            @Override
            public void onCache(ExternalInfoModel response) {

            }

            @Override
            public void onNotModify() {

            }
        });
    }
}
