/*
 * Fetches one page of a personal timeline from a URL the caller supplies, and passes the parsed
 * PersonalTimeLineEntity, or the Volley error, to the attached PersonalTimeLineView together with
 * the page number.
 */
package app.presenter3;

import com.quaderel.news.common.model.PersonalNewsModelImpl;
import com.quaderel.news.entity.PersonalTimeLineEntity;
import com.android.volley.VolleyError;

import app.http.TypedResponseListener;
import app.mvp.base.BasePresenter;
import app.presenter2.PersonalTimeLinePresenter;
import app.presenter2.PersonalTimeLineView;

public class PersonalNewsPresenter extends BasePresenter<PersonalTimeLineView> implements PersonalTimeLinePresenter {
    public PersonalNewsModelImpl personalNewsModel;

    public PersonalNewsPresenter(String tag) {
        super(tag);
        this.personalNewsModel = new PersonalNewsModelImpl(tag);
    }

    /**
     * page is not added to the request; it is only echoed back to the view on success and on
     * error. This lets the view match each result or failure to the page it asked for, for example
     * appending page 2 or retrying it.
     */
    @Override
    public void loadPersonalTimeLine(String url, final int page) {
        this.personalNewsModel.httpGet(url,
                PersonalTimeLineEntity.class,
                new TypedResponseListener<PersonalTimeLineEntity>() {
                    @Override
                    public void onNotModify() {

                    }

                    // Cached timelines are ignored; only network results reach the view.
                    @Override
                    public void onCache(PersonalTimeLineEntity personalTimeLineEntity) {

                    }

                    @Override
                    public void onResponse(PersonalTimeLineEntity personalTimeLineEntity) {
                        if (PersonalNewsPresenter.this.isViewAttached()) {
                            PersonalNewsPresenter.this.getView().requestPersonalTimeLineOk(
                                    personalTimeLineEntity, page);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError volley2Error) {
                        if (PersonalNewsPresenter.this.isViewAttached()) {
                            PersonalNewsPresenter.this.getView().requestPersonalTimeLineError(
                                    volley2Error, page);
                        }
                    }
                });
    }
}
