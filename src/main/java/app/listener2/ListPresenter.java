package app.listener2;

import app.mvp.base.MvpPresenter;

/**
 * Declares nothing beyond MvpPresenter and fixes its view type to Object.
 */
public interface ListPresenter extends MvpPresenter<Object> {
}
