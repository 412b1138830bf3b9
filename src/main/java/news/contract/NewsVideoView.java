/*
 * Callbacks for a news video page: the video info as ok or error, the body as cached, fresh, not
 * modified or error, favourite results, and share progress.
 */
package news.contract;

import com.android.volley.VolleyError;
import com.quaderel.news.entity.FavouriteEntity;
import com.quaderel.news.entity.NewsVideoEntity;

import app.mvp.base.MvpView;

public interface NewsVideoView extends MvpView {
    void newsVideoOk(NewsVideoEntity entity);

    void newsVideoError(VolleyError error);

    void bodyCache(String body);

    void bodyOk(String body);

    void bodyNotModify();

    void bodyError(VolleyError error);

    void favouriteOk(FavouriteEntity entity, String name);

    void favouriteError(VolleyError error);

    void showShareProgress(boolean isShow);
}
