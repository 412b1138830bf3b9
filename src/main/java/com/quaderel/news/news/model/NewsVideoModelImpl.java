package com.quaderel.news.news.model;

import app.mvp.base.BaseMvpModel;

/**
 * Requests of the video screens (video news, favourite); the calls are BaseMvpModel's.
 */
public class NewsVideoModelImpl extends BaseMvpModel {

    public NewsVideoModelImpl(String requestTag) {
        super(requestTag);
    }
}
