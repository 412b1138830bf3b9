package com.quaderel.news.common.presenter;

import com.quaderel.news.common.contract.GuideContract;
import com.quaderel.news.mvp.base.common.BaseMvpPresenter;

public class GuidePresenterImpl extends BaseMvpPresenter<GuideContract.View2> implements GuideContract.Presenter {
    /**
     * requestTag is only passed on to BaseMvpPresenter; this class adds no behavior.
     */
    public GuidePresenterImpl(String requestTag) {
        super(requestTag);
    }
}
