/*
 * Fetches one page of a person's timeline through the screen's model and passes the result or the
 * failure to the attached view; the model gets the presenter's request tag, so its requests carry
 * that tag.
 */
package com.quaderel.news.common.presenter;

import com.android.volley.VolleyError;
import com.quaderel.news.common.contract.MyReplyContract;
import com.quaderel.news.common.model.PersonalNewsModelImpl;
import com.quaderel.news.entity.PersonalTimeLineEntity;

import app.http.TypedResponseListener;
import app.mvp.base.BasePresenter;

/**
 * Loads a page of the user's reply timeline and reports it while a view is attached.
 */
public class MyReplyPresenter extends BasePresenter<MyReplyContract.MyReplyView>
        implements MyReplyContract.MyReplyPresenterApi {
    public final PersonalNewsModelImpl model;

    public MyReplyPresenter(String requestTag) {
        super(requestTag);
        this.model = new PersonalNewsModelImpl(requestTag);
    }

    @Override
    public void requestTimeline(String url) {
        model.httpGet(url, PersonalTimeLineEntity.class, new TypedResponseListener<PersonalTimeLineEntity>() {
            @Override
            public void onResponse(PersonalTimeLineEntity response) {
                // The response can arrive after the view has detached, so each callback checks
                // before calling into it.
                if (isViewAttached()) {
                    getView().requestPersonalTimeOk(response);
                }
            }

            // Cached and not-modified results are ignored; the view hears only of a fresh response
            // or an error.
            @Override
            public void onCache(PersonalTimeLineEntity cacheToDisplay) {
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (isViewAttached()) {
                    getView().requestPersonalTimeError(error);
                }
            }

            @Override
            public void onNotModify() {
            }
        });
    }
}
