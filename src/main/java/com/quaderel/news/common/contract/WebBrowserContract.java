package com.quaderel.news.common.contract;

import app.mvp.base.MvpPresenter;
import app.mvp.base.MvpView;

/**
 * The in-app browser: the page is driven by the activity itself, so neither side has calls of its
 * own.
 */
public interface WebBrowserContract {
    interface WebBrowserView extends MvpView {
    }

    interface WebBrowserPresenter extends MvpPresenter<WebBrowserView> {
    }
}
