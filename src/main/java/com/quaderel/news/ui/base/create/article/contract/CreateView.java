package com.quaderel.news.ui.base.create.article.contract;

import com.quaderel.news.entity.ErrorEntity;

import app.mvp.BaseArgs;
import app.mvp.base.MvpView;

/**
 * A create screen (comment, thread): it gives what to send and hears how the upload goes.
 */
public interface CreateView extends MvpView, BaseArgs {
    void onUploadProgress(int progress);

    void onUploadError(ErrorEntity error);

    void onUploadResponse(String response);
}
