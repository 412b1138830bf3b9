/*
 * Callbacks for a news video request: success delivers a NewsDescModel, failure a VolleyError.
 */
package app.presenter2;

import com.quaderel.news.model.NewsDescModel;
import com.android.volley.VolleyError;

import app.mvp.base.MvpView;

public interface NewsVideoView extends MvpView {
    void newsVideoOk(NewsDescModel newsDescModel);
    void newsVideoError(VolleyError error);
}
