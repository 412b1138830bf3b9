package com.quaderel.news.ui.base.create.article;

import com.quaderel.news.ui.base.create.article.contract.CreateView;

/**
 * The comment editor's view, as its presenter (news.presenter.CreateCommentPresenter) sees it.
 */
public interface CreateCommentContract extends CreateView {
}
