package news.contract;

import app.mvp.base.MvpPresenter;

/**
 * Declares nothing beyond MvpPresenter; the view type parameter is Object.
 */
public interface BaseCommentContract extends MvpPresenter<Object> {
}
