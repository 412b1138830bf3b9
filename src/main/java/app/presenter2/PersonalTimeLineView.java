/*
 * Timeline callbacks that pass the page number with both success and failure, tying each result to
 * its page.
 */
package app.presenter2;

import com.quaderel.news.entity.PersonalTimeLineEntity;
import com.android.volley.VolleyError;

import app.mvp.base.MvpView;

public interface PersonalTimeLineView extends MvpView {
    void requestPersonalTimeLineOk(PersonalTimeLineEntity timeLineEntity, int page);
    void requestPersonalTimeLineError(VolleyError error, int page);
}
