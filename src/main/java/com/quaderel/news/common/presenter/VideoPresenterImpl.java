/*
 * Presenter for the web video page; it adds nothing to BasePresenter beyond passing the request
 * tag up.
 */
package com.quaderel.news.common.presenter;

import com.quaderel.news.common.contract.VideoContract;

import app.mvp.base.BasePresenter;

public class VideoPresenterImpl extends BasePresenter<VideoContract.VideoContractView>
        implements VideoContract.VideoContractPresenter {
    public VideoPresenterImpl(String requestTag) {
        super(requestTag);
    }
}
