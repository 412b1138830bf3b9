/*
 * Callbacks for a wall's comment list, where each request has an ok and an error form; the
 * comment-up ok form also carries the action that was voted.
 */
package news.contract;

import com.android.volley.VolleyError;
import com.quaderel.news.entity.CommentListEntity;
import com.quaderel.news.model.ExternalInfoModel;

import app.mvp.base.MvpView;

public interface CommentListView extends MvpView {
    void requestCommentsOk(CommentListEntity entity, String id, int page, boolean isRefresh);

    void requestCommentsError(VolleyError error, int page);

    void requestSendCommentOk(String response);

    void requestSendCommentError(VolleyError error);

    /**
     * action lets the view tell which vote sent by commentAction this answer is for.
     */
    void requestCommentUpOk(String response, int action);

    void requestCommentUpError(VolleyError error);

    void requestOk(ExternalInfoModel model);

    void requestError(VolleyError error);
}
