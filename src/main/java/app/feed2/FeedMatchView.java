/*
 * View callbacks for a match feed: match and feed results each arrive as cache, ok or error
 * variants, and feed callbacks carry a page position plus, on cache or success, whether more can
 * load.
 */
package app.feed2;

import app.mvp.base.MvpView;

import com.quaderel.news.model.FeedMatchModel;
import com.quaderel.news.model.FeedsModel;
import com.android.volley.VolleyError;

public interface FeedMatchView extends MvpView {
    void requestFeedCache(FeedsModel feedsModel, int position, boolean canLoadMore);
    void requestFeedError(VolleyError volleyError, int position);
    void requestFeedOk(FeedsModel feedsModel, int position, boolean canLoadMore);
    void requestMatchCache(FeedMatchModel feedMatchModel);
    void requestMatchError(VolleyError volleyError);
    void requestMatchOk(FeedMatchModel response);
}
