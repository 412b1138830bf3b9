package com.quaderel.news.common.contract;

import app.mvp.base.MvpPresenter;
import app.mvp.base.MvpView;

/**
 * The web video page: the page is driven by the activity itself, so neither side has calls of its
 * own.
 */
public interface VideoContract {
    interface VideoContractView extends MvpView {
    }

    interface VideoContractPresenter extends MvpPresenter<VideoContractView> {
    }
}
