/*
 * Pages through a feed for a RefreshListView. openFeed requests the first page and replaces the
 * list, while refreshFeed requests the page at nextUrl and appends to the list. Both go through
 * requestFeeds, whose callback stores the next page URL, updates feeds, and reports the load-more
 * and empty states to the view. getFeedList returns the feeds list itself, so callers see every
 * later change to it.
 */
package app.presenter;

import android.text.TextUtils;

import com.quaderel.news.model.gson.FeedDatasGsonModel;
import com.quaderel.news.model.gson.FeedGsonModel;
import com.android.volley.VolleyError;

import java.util.ArrayList;

import app.config3.ServerUrls;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;
import app.stats.view.FeedPresenter;
import app.stats.view.RefreshListView;

public class NewsFeedPresenter extends BasePresenter<RefreshListView> implements FeedPresenter {
    public final BaseMvpModel httpClient;
    /**
     * URL of the next page from the last response. When it is null or empty there are no more
     * pages, and refreshFeed does nothing.
     */
    public String nextUrl;
    public ArrayList<FeedGsonModel> feeds = null;

    public NewsFeedPresenter(String requestTag) {
        super(requestTag);
        this.httpClient = new BaseMvpModel(requestTag);
        this.feeds = new ArrayList<>();
    }

    @Override
    public void refreshFeed() {
        if (TextUtils.isEmpty(this.nextUrl)) {
            return;
        }
        if (isViewAttached()) {
            getView().showLoadMore(1);
        }
        requestFeeds(this.nextUrl, 1);
    }

    @Override
    public ArrayList<FeedGsonModel> getFeedList() {
        return this.feeds;
    }

    /**
     * refreshType 0 replaces feeds and 1 appends to it. The same value is passed back to
     * showEmptyView and showError.
     */
    public final void requestFeeds(String url, final int refreshType) {
        this.httpClient.httpGet(url, FeedDatasGsonModel.class, new TypedResponseListener<FeedDatasGsonModel>() {
            @Override
            public void onCache(FeedDatasGsonModel feedDatasGsonModel) {
            }

            @Override
            public void onResponse(FeedDatasGsonModel feedDatasGsonModel) {
                // A response that arrives after the view has detached is ignored entirely, and
                // nextUrl is not updated.
                if (NewsFeedPresenter.this.isViewAttached()) {
                    if (feedDatasGsonModel != null) {
                        // Overwritten even when next is null, so the last page ends paging.
                        NewsFeedPresenter.this.nextUrl = feedDatasGsonModel.next;
                        // A missing or empty data list leaves feeds untouched, even on a type 0
                        // request.
                        if (feedDatasGsonModel.data != null && !feedDatasGsonModel.data.isEmpty()) {
                            if (refreshType == 0) {
                                NewsFeedPresenter.this.feeds.clear();
                            }
                            NewsFeedPresenter.this.feeds.addAll(feedDatasGsonModel.data);
                        }
                    }
                    if (!TextUtils.isEmpty(NewsFeedPresenter.this.nextUrl)) {
                        NewsFeedPresenter.this.getView().showLoadMore(2);
                    } else {
                        NewsFeedPresenter.this.getView().showLoadMore(3);
                    }
                    NewsFeedPresenter.this.getView().showEmptyView(refreshType);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (NewsFeedPresenter.this.isViewAttached()) {
                    NewsFeedPresenter.this.getView().showError(refreshType);
                }
            }

            @Override
            public void onNotModify() {
            }
        });
    }

    @Override
    public void openFeed(String scheme, String too) {
        // scheme and too are placed in the path as given; for example, scheme "a" and too "b" give
        // apiHost + "/a/feeds/b".
        String urlString = ServerUrls.apiHost + "/" + scheme + "/feeds/" + too;
        if (isViewAttached()) {
            getView().showSwipeRefreshLayout(true);
        }
        requestFeeds(urlString, 0);
    }
}
