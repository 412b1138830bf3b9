/*
 * Feed callbacks: a cached page, a fresh page with its url, an error with page and url, or not
 * modified.
 */
package news.contract;

import com.android.volley.VolleyError;
import com.quaderel.news.model.FeedModel;

import app.mvp.base.MvpView;

public interface FeedView extends MvpView {
    void onCacheFeed(FeedModel model, int page);

    void onResponseFeed(FeedModel model, int page, String url);

    void onErrorFeed(VolleyError error, int page, String url);

    void onNotModifyFeed();
}
