package app.contract;

import android.app.Activity;

import app.mvp.base.MvpPresenter;

/**
 * Logs in with a username and password.
 */
public interface LoginContract extends MvpPresenter<LoginView> {
    void setLoggingIn(boolean flag);

    void login(Activity activity, String username, String password);
}
