package app.listener2;

import app.mvp.base.MvpPresenter;

/**
 * Empty presenter contract whose view type is untyped Object.
 */
public interface DetailPresenter extends MvpPresenter<Object> {
}
