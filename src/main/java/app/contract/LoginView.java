package app.contract;

import app.mvp.base.MvpView;

/**
 * The login screen as its presenters drive it.
 */
public interface LoginView extends MvpView {
    void showProgressDialog();

    void dismissProgress();

    void dismissDialog();

    void showError(String message);

    void faceBookLogin();

    void finishActivity();
}
