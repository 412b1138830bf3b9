/*
 * Callbacks for an article page: the description and the body each come as cached, fresh, not
 * modified or error, followed by favourite, report-list and share-progress results.
 */
package news.contract;

import com.android.volley.VolleyError;
import com.quaderel.news.entity.FavouriteEntity;
import com.quaderel.news.model.NewsDescModel;

import app.mvp.base.MvpView;

public interface NewsDetailView extends MvpView {
    void onCacheDesc(NewsDescModel body);

    void onResponseDesc(NewsDescModel body);

    void onNotModifyDesc();

    void onErrorDesc(VolleyError error);

    void onCacheBody(String body);

    void onResponseBody(String body);

    void onNotModifyBody();

    void onErrorBody(VolleyError error);

    /**
     * action tells the view which favourite change this answer is for.
     */
    void onResponseFavouriteOk(FavouriteEntity entity, String action);

    void onResponseFavouriteError(VolleyError error);

    void onResponseRepontListOk(String result);

    void onResponseRepontListError(VolleyError error);

    void showShareProgress(boolean show);
}
