/*
 * Requests for a wall's comment list, whose outcomes come back through CommentListView's paired ok
 * and error callbacks.
 */
package news.contract;

import com.quaderel.news.entity.CommentEntity;

import app.mvp.base.MvpPresenter;

/**
 * A wall's comments: paging, sending, voting and the wall's info.
 */
public interface CommentListContract extends MvpPresenter<CommentListView> {
    /**
     * id, page and isRefresh match the arguments that requestCommentsOk hands to the view.
     */
    void requestComments(String url, String id, int page, boolean isRefresh);

    void sendComment(String comment, String category_id, String doc_id, CommentEntity mCommentOutEntity);

    void commentAction(String url_id, int action);

    void requestWallInfo(String url_type, String url_id);
}
