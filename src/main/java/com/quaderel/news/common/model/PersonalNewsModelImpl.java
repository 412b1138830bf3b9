package com.quaderel.news.common.model;

import app.mvp.base.BaseMvpModel;

/**
 * Requests of a person's time line; the calls are BaseMvpModel's.
 */
public class PersonalNewsModelImpl extends BaseMvpModel {

    public PersonalNewsModelImpl(String requestTag) {
        super(requestTag);
    }
}
