package com.quaderel.news.news.model;

import app.mvp.base.BaseMvpModel;

/**
 * Requests of the news detail screen (article, favourite, read coins); the calls are BaseMvpModel's.
 */
public class NewsDetailModelImpl extends BaseMvpModel {

    public NewsDetailModelImpl(String requestTag) {
        super(requestTag);
    }
}
