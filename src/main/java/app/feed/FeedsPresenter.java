/*
 * Requests a recommended match for a channel and pages of the feed, and forwards each reply to the
 * attached FeedMatchView. Both listeners follow the same pattern: cached replies are stored in a
 * field and shown, fresh replies and errors are forwarded, and the page number travels with every
 * feed callback.
 */
package app.feed;

import com.quaderel.news.model.FeedMatchModel;
import com.quaderel.news.model.FeedsModel;
import com.android.volley.VolleyError;

import app.config3.ServerUrls;
import app.feed2.FeedMatchPresenter;
import app.feed2.FeedMatchView;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;

public class FeedsPresenter extends BasePresenter<FeedMatchView> implements FeedMatchPresenter {

    public final BaseMvpModel httpClient;
    public FeedsModel feeds;
    /**
     * Last cached match reply; it is assigned only in onCache.
     */
    public FeedMatchModel feedMatch;

    public FeedsPresenter(String tag) {
        super(tag);
        httpClient = new BaseMvpModel(tag);
    }

    @Override
    public void loadMatch(final String id) {
        String url = ServerUrls.feedHost + "/team/recommendMatch?channel_id=" + id + "&from=app";
        httpClient.httpGet(url, FeedMatchModel.class, new TypedResponseListener<FeedMatchModel>() {
            @Override
            public void onResponse(FeedMatchModel result) {
                if(!isViewAttached()) return;
                getView().requestMatchOk(result);
            }

            @Override
            public void onCache(FeedMatchModel result) {
                if(!isViewAttached()) return;
                feedMatch = result;
                getView().requestMatchCache(result);
            }

            // A not-modified match reply is ignored, so whatever the view already shows stays.
            @Override
            public void onNotModify() {
            }

            @Override
            public void onErrorResponse(VolleyError ex) {
                if(!isViewAttached()) return;
                getView().requestMatchError(ex);
            }
        }, true);
    }

    @Override
    public void loadFeedPage(String url, final int page) {
        // The final flag is true only for page 0. Every reply passes page back so the view knows
        // which page the data belongs to.
        httpClient.httpGet(url, FeedsModel.class, new TypedResponseListener<FeedsModel>() {
            @Override
            public void onResponse(FeedsModel result) {
                if(!isViewAttached()) return;
                getView().requestFeedOk(result, page, false);
            }

            @Override
            public void onCache(FeedsModel result) {
                if(!isViewAttached()) return;
                feeds = result;
                getView().requestFeedCache(result, page, true);
            }

            @Override
            public void onNotModify() {
                if(!isViewAttached()) return;
                // Re-sends the stored cached page as fresh data, so it is null if no cache reply
                // came first. feeds is shared across pages and holds whichever page was cached
                // last.
                getView().requestFeedOk(feeds, page, false);
            }

            @Override
            public void onErrorResponse(VolleyError ex) {
                if(!isViewAttached()) return;
                getView().requestFeedError(ex, page);
            }
        }, page == 0);
    }
}
