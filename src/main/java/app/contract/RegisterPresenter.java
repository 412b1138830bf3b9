package app.contract;

import android.app.Activity;

import app.mvp.base.MvpPresenter;

/**
 * Registers an account with email, name and password.
 */
public interface RegisterPresenter extends MvpPresenter<RegisterView> {
    void setProtocolAgreed(boolean flag);

    void register(Activity activity, String email, String name, String password);
}
