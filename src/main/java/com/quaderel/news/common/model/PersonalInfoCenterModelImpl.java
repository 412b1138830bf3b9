package com.quaderel.news.common.model;

import app.mvp.base.BaseMvpModel;

/**
 * Requests of the personal info centre (comments, profile); the calls are BaseMvpModel's.
 */
public class PersonalInfoCenterModelImpl extends BaseMvpModel {

    public PersonalInfoCenterModelImpl(String requestTag) {
        super(requestTag);
    }
}
