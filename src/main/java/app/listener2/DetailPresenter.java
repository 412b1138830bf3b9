package app.listener2;

import app.mvp.base.MvpPresenter;
import app.mvp.base.MvpView;

/**
 * Empty presenter contract for any MvpView.
 */
public interface DetailPresenter extends MvpPresenter<MvpView> {
}
