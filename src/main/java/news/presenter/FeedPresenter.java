/*
 * Loads one page of a feed from a URL the caller supplies and relays each outcome of the request
 * to an attached FeedView. Every callback except not-modified forwards the page number. Response
 * and error also carry the URL, so the view can match each result to the request that produced it.
 */
package news.presenter;

import com.quaderel.news.model.FeedModel;
import com.android.volley.VolleyError;

import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;
import news.contract.FeedContract;
import news.contract.FeedView;

public class FeedPresenter extends BasePresenter<FeedView> implements FeedContract {
    public final BaseMvpModel model;

    public FeedPresenter(String tag) {
        super(tag);
        model = new BaseMvpModel(tag);
    }

    @Override
    public void loadFeed(String url, final int page) {
        // Only page 0 passes true as the final httpGet argument; a later page, such as page 2,
        // passes false.
        boolean cacheFirst = page == 0;
        model.httpGet(url, FeedModel.class, new TypedResponseListener<FeedModel>() {
            @Override
            public void onCache(FeedModel response) {
                if (isViewAttached()) {
                    getView().onCacheFeed(response, page);
                }
            }

            @Override
            public void onResponse(FeedModel response) {
                if (isViewAttached()) {
                    getView().onResponseFeed(response, page, url);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (isViewAttached()) {
                    getView().onErrorFeed(error, page, url);
                }
            }

            @Override
            public void onNotModify() {
                if (isViewAttached()) {
                    getView().onNotModifyFeed();
                }
            }
        }, cacheFirst);
    }
}
