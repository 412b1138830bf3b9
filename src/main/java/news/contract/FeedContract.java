/*
 * Loads a feed page by url; FeedView receives its results.
 */
package news.contract;

import app.mvp.base.MvpPresenter;

public interface FeedContract extends MvpPresenter<FeedView> {
    void loadFeed(String url, int page);
}
