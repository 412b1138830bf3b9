package com.quaderel.news.ui.base.create.article.contract;

import app.mvp.base.MvpPresenter;

/**
 * Sends what a create screen holds; cancel stops a send in progress.
 */
public interface CreatePresenter<V> extends MvpPresenter<V> {
    void send();

    void cancel();
}
