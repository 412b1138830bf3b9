package app.contract;

import app.mvp.base.MvpView;

/**
 * The register screen as RegisterPresenter drives it.
 */
public interface RegisterView extends MvpView {
    void dismissDialog();

    void finishActivity();

    void showError(String message, int errorCode);
}
