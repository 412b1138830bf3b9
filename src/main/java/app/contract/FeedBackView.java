/*
 * Covers list updates, the refresh indicator, the empty state, and the progress and dialog
 * indicators.
 */
package app.contract;

import com.quaderel.news.entity.FeedBackListEntity;

import java.util.List;

import app.mvp.base.MvpView;

/**
 * Shows the feedback conversation.
 */
public interface FeedBackView extends MvpView {
    /**
     * Takes a whole batch of messages with an up flag.
     */
    void notifyListView(List<FeedBackListEntity> entityList, boolean up);

    /**
     * Takes a single message with a last id, the kind of value pollFeedback takes.
     */
    void notifyListView(FeedBackListEntity entity, int lastId);

    void setRefreshLayout(boolean show);

    void showEmptyView(boolean show);

    void showProgress();

    void dismissProgress();

    void dismissDialog();
}
