/*
 * Drives a LoginView: it opens the account form and registration and starts each social sign-in.
 * Results come back through the Line result, the activity result or a third-party entity.
 */
package app.contract;

import android.app.Activity;
import android.content.Intent;

import com.linecorp.linesdk.auth.LineLoginResult;
import com.quaderel.news.entity.QQReturnEntity;
import com.quaderel.news.util.FacebookLoginHelper;

import app.mvp.base.MvpPresenter;

/**
 * The login screen: its own form, registration and the social sign-ins.
 */
public interface LoginPresenter extends MvpPresenter<LoginView> {
    void openLogin(Activity activity);

    void setFollowFlag(boolean followFlag);

    void openRegister(Activity activity);

    void loginWithFacebook(Activity activity);

    void loginWithGoogle(Activity activity);

    void loginWithTwitter(Activity activity);

    void onLineLoginResult(Activity activity, LineLoginResult loginResult);

    /**
     * Receives the screen's activity-result values together with the Facebook helper.
     */
    void handleActivityResult(FacebookLoginHelper facebookLoginHelper, int requestCode, int resultCode, Intent data, Activity activity);

    void loginWithThirdParty(QQReturnEntity entity, Activity activity);
}
