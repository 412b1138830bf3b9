package news.contract;

import app.mvp.base.MvpPresenter;

/**
 * A column's news list, by page.
 */
public interface NewsColumnContract extends MvpPresenter<NewsColumnView> {
    void loadFirstPage(String cids, boolean refererEnabled);

    void loadNextPage(String cids);
}
