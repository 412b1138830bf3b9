/*
 * Declares a list view with swipe refresh, empty and error states by position, and load-more by
 * page.
 */
package app.stats.view;

import app.mvp.base.MvpView;

public interface RefreshListView extends MvpView {
    void showSwipeRefreshLayout(boolean isRefresh);

    void showEmptyView(int pos);

    void showError(int pos);

    void showLoadMore(int page);
}
