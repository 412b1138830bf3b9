/*
 * Lets a column presenter draw the header (background, title, head item), set the list, and drive
 * the empty, refresh and load-more states.
 */
package news.contract;

import android.graphics.Bitmap;

import com.quaderel.news.entity.NewsEntity;

import java.util.List;

import app.mvp.base.MvpView;

public interface NewsColumnView extends MvpView {
    void setInfoBackground(Bitmap bitmap);

    void setColumnTitle(String title);

    void setHeadViewData(NewsEntity head);

    void setList(List<NewsEntity> list);

    /**
     * Returns the list's row count to the presenter.
     */
    int getAdapterCount();

    void onEmpty();

    void showEmptyView(boolean show);

    void setRefreshing(boolean refreshing);

    void setLoadMoreEnable(boolean enable);

    void setLoadMoreState(int state);

    void setIsLoading(boolean loading);
}
