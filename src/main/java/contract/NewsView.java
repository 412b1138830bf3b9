/*
 * Lists the callbacks a news tab view receives for news pages, match cards, cheers, poll or rate
 * commits and comment likes.
 */
package contract;

import com.android.volley.VolleyError;
import com.quaderel.news.model.NewsExpandMatchListModel;
import com.quaderel.news.model.NewsMatchListModel;
import com.quaderel.news.model.gson.NewsListGsonModel;

import app.mvp.base.MvpView;

public interface NewsView extends MvpView {
    /**
     * All four news callbacks carry page: a cached copy, a fresh answer, a not-modified answer, or
     * an error for that page.
     */
    void onCacheNews(NewsListGsonModel model, int page);

    void onResponseNews(NewsListGsonModel model, int page);

    void onNotModifyNews(int page);

    void onErrorResponse(VolleyError error, int page);

    void onResponseMatchOk(NewsMatchListModel model);

    void onResponseExpandMatchOk(NewsExpandMatchListModel model, boolean isActive);

    void onResponseCheer(NewsMatchListModel.DataModel.ExposedMatchModel.CheerInfoModel cheerInfo);

    void onResponseCommitSuccess(String data, String newsId);

    void onResponseCommitFailed(VolleyError error, String newsId);

    void onResponseCommentUpOk(String data);

    void onResponseCommentUpFailed(VolleyError error);
}
