package com.quaderel.news.common.model;

import app.mvp.base.BaseMvpModel;

/**
 * Requests of the chat studio screen; the calls are BaseMvpModel's, tagged with the screen's tag.
 */
public class ChatStudioModelImpl extends BaseMvpModel {

    public ChatStudioModelImpl(String requestTag) {
        super(requestTag);
    }
}
