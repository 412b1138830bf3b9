package app.contract;

import com.quaderel.news.entity.CommentEntity;

import java.util.List;

import app.mvp.base.MvpView;

/**
 * Shows a page of a user's comments; all null when the request failed.
 */
public interface UserCommentsView extends MvpView {
    void setListView(List<CommentEntity> list, String currentPage, String lastPage);
}
