package app.listener2;

import app.mvp.base.MvpPresenter;
import app.mvp.base.MvpView;

/**
 * Declares nothing beyond MvpPresenter, for any MvpView.
 */
public interface ListPresenter extends MvpPresenter<MvpView> {
}
