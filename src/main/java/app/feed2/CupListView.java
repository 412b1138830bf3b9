/*
 * View callbacks for a cup list: data delivery, empty handling, refresh indicator, and the
 * adapter's current item count.
 */
package app.feed2;

import app.mvp.base.MvpView;

import com.quaderel.news.feed.model.CupUiModel;

import java.util.List;

public interface CupListView extends MvpView {
    int getAdapterCount();

    void onEmpty();
    void setData(List<CupUiModel> data);

    void setSwipeRefresh(boolean refreshing);

    void showEmptyView(boolean b);
}
