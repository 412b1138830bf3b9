package com.quaderel.news.common.contract;

import com.android.volley.VolleyError;
import com.quaderel.news.entity.PersonalTimeLineEntity;

import app.mvp.base.MvpPresenter;
import app.mvp.base.MvpView;

/**
 * The user's replies: the presenter loads one page of the timeline from a URL, the view gets the
 * page or the error.
 */
public interface MyReplyContract {
    interface MyReplyView extends MvpView {
        void requestPersonalTimeOk(PersonalTimeLineEntity entity);

        void requestPersonalTimeError(VolleyError error);
    }

    interface MyReplyPresenterApi extends MvpPresenter<MyReplyView> {
        void requestTimeline(String url);
    }
}
