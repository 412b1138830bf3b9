package com.quaderel.news.common.model;

import app.mvp.base.BaseMvpModel;

/**
 * Requests of the share screen; the calls are BaseMvpModel's.
 */
public class ShareModelImpl extends BaseMvpModel {

    public ShareModelImpl(String requestTag) {
        super(requestTag);
    }
}
