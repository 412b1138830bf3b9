package com.quaderel.news.ui.base.create.article;

import android.content.Context;

import app.mvp.BasePresenter;

/**
 * Presenter of the comment editor: the editor sends the comment and its pictures itself, so this
 * only carries the view and the requests' tag.
 */
public class CreateCommentPresenter extends BasePresenter<CreateCommentContract> {

    public CreateCommentPresenter(Context context, CreateCommentContract view) {
        super(context, null, CreateCommentActivity.TAG);
        attachView(view);
    }
}
