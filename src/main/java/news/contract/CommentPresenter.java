/*
 * Presenter of a comment list bound to CommentView; loads and votes return nothing, while
 * getCommentList and getRecommendList hand their lists back directly.
 */
package news.contract;

import android.content.Context;
import android.view.ViewGroup;

import com.quaderel.news.entity.CommentEntity;

import java.util.List;

import app.mvp.base.MvpPresenter;

/**
 * A comment list: loading and reloading, votes, player scores, hot comment coins and sharing.
 */
public interface CommentPresenter extends MvpPresenter<CommentView> {
    void loadPlayerScore(String url, String playerId);

    void loadComments(String url, int mode, boolean isFromCache);

    /**
     * Carries more flags than loadComments: the item id, first load, refresh, load-more and an
     * action string.
     */
    void reloadComments(String url, String itemid, int mode, boolean isFirst, boolean isRefresh, String action, boolean isLoadMore);

    List<CommentEntity> getCommentList();

    List<CommentEntity> getRecommendList();

    void setReplyReference(CommentEntity reference);

    void checkHotCommentCoins(String commentId);

    void voteComment(String commentId, int action);

    void downVoteComment(String commentId);

    void shareComment(Context context, ViewGroup parent, CommentEntity entity);
}
