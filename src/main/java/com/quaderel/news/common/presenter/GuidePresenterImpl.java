package com.quaderel.news.common.presenter;

import com.quaderel.news.common.contract.GuideContract;
import app.mvp.base.BasePresenter;

public class GuidePresenterImpl extends BasePresenter<GuideContract.View2> implements GuideContract.Presenter {
    /**
     * requestTag is only passed on to BasePresenter; this class adds no behavior.
     */
    public GuidePresenterImpl(String requestTag) {
        super(requestTag);
    }
}
