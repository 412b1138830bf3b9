/*
 * Presenter for the in-app browser; it only passes its request tag to BasePresenter and declares
 * no calls of its own.
 */
package com.quaderel.news.common.presenter;

import com.quaderel.news.common.contract.WebBrowserContract;

import app.mvp.base.BasePresenter;

public class WebBrowserPresenterImpl extends BasePresenter<WebBrowserContract.WebBrowserView>
        implements WebBrowserContract.WebBrowserPresenter {
    public WebBrowserPresenterImpl(String requestTag) {
        super(requestTag);
    }
}
