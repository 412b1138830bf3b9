package com.quaderel.news.common.model;

import app.mvp.base.BaseMvpModel;

/**
 * Requests of the picture viewer (the news the pictures belong to); the calls are BaseMvpModel's.
 */
public class ShowPicModelImpl extends BaseMvpModel {

    public ShowPicModelImpl(String requestTag) {
        super(requestTag);
    }
}
