/*
 * Logs a user in by POSTing the username and an encoded password. On success it saves the user to
 * preferences and global state and broadcasts login events; otherwise it shows an error. Every
 * reported failure, whether an empty token, a missing user or an HTTP error, is also sent to the
 * analytics agent with the username and message. The view's dialog is dismissed first on any
 * reply.
 */
package app.login;

import android.app.Activity;
import android.text.TextUtils;

import app.config3.AppState;
import app.config3.ServerUrls;
import app.contract.LoginContract;
import app.contract.LoginView;
import app.event.FollowFlagEvent;
import app.event.LoginEvent;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;
import com.quaderel.news.BaseApplication;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.model.UserModel;
import com.quaderel.news.model.UserNotificationModel;
import com.quaderel.news.res.R;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView> implements LoginContract {
    public final BaseMvpModel client;
    /**
     * Written only through setLoggingIn; nothing in this class reads it.
     */
    public boolean loggingIn;

    public LoginPresenter(String tag) {
        super(tag);
        this.client = new BaseMvpModel(tag);
    }

    @Override
    public void setLoggingIn(boolean flag) {
        this.loggingIn = flag;
    }

    @Override
    public void login(final Activity activity, final String username, String password) {
        String url = ServerUrls.apiHost + "/v2/user/login";
        Map<String, String> params = new HashMap();
        params.put("username", username);
        // The password is sent only after AppUtils.encodePassword transforms it; the username goes
        // as given.
        params.put("password", AppUtils.encodePassword(password));
        this.client.httpPost(url, UserModel.class, params, new TypedResponseListener<UserModel>() {
            public void onResponse(UserModel response) {
                String errorMessage;
                if (LoginPresenter.this.isViewAttached()) {
                    LoginPresenter.this.getView().dismissDialog();
                }
                // A null model only dismisses the dialog: no error is shown and no analytics event
                // is logged.
                if (response != null) {
                    UserEntity user = response.getUser();
                    if (user != null) {
                        // A user without an access token counts as a failed login. Its own error
                        // message is preferred, otherwise the generic username_or_pwd_error string
                        // is used.
                        if (user.getAccess_token() == null || user.getAccess_token().equals("")) {
                            if (user.getError() == null || TextUtils.isEmpty(user.getError().getMessage())) {
                                errorMessage = activity.getString(R.string.username_or_pwd_error);
                            } else {
                                errorMessage = user.getError().getMessage();
                            }
                            if (LoginPresenter.this.isViewAttached()) {
                                LoginPresenter.this.getView().showError(errorMessage);
                            }
                            // The analytics event records the username and the shown message, with
                            // value 0.
                            Map<String, String> volume = new HashMap();
                            volume.put("login_error_message", "username:" + username + " - message:" + errorMessage);
                            MobclickAgent.onEventValue(activity, "login_error", volume, 0);
                        } else {
                            // Notification settings are replaced with a fresh
                            // UserNotificationModel before the user is stored.
                            AppSharePreferences.setNotificationSetting(BaseApplication.currentApplication(), new UserNotificationModel());
                            AppSharePreferences.setUserInfo(BaseApplication.currentApplication(), user);
                            AppSharePreferences.setFollowFlag(activity, user.isFollow_flag());
                            AppSharePreferences.setLastUserId(activity, "" + user.getId());
                            // FollowFlagEvent is posted only when the flag is true; false is
                            // stored but not broadcast.
                            if (user.isFollow_flag()) {
                                EventBus.getDefault().post(new FollowFlagEvent(user.isFollow_flag()));
                            }
                            if (user.getNotify() != null) {
                                // follow and message are ints, while mention, quote and up are
                                // strings that must parse as integers. For example, follow 1,
                                // mention "2", quote "0", message 3 and up "4" give 10. Without a
                                // notify object the stored count is left as it was.
                                int notifyCount = user.getNotify().getFollow() + Integer.parseInt(user.getNotify().getMention())
                                        + Integer.parseInt(user.getNotify().getQuote()) + user.getNotify().getMessage()
                                        + Integer.parseInt(user.getNotify().getUp());
                                AppSharePreferences.setNotifyCount(BaseApplication.currentApplication(), notifyCount);
                            }
                            // The global user is set before the activity finishes and LoginEvent
                            // is posted, so subscribers already see it.
                            AppState.currentUser = user;
                            if (LoginPresenter.this.isViewAttached()) {
                                LoginPresenter.this.getView().finishActivity();
                            }
                            // Posted even when the view has detached, so listeners learn of the
                            // login regardless.
                            EventBus.getDefault().post(new LoginEvent(true));
                        }
                    } else {
                        // A model without a user gets the generic error and the same analytics
                        // event.
                        if (LoginPresenter.this.isViewAttached()) {
                            LoginPresenter.this.getView().showError(activity.getString(R.string.username_or_pwd_error));
                        }
                        Map<String, String> volume2 = new HashMap();
                        volume2.put("login_error_message", "username:" + username + " - message:" + activity.getString(R.string.username_or_pwd_error));
                        MobclickAgent.onEventValue(activity, "login_error", volume2, 0);
                    }
                }
            }

            public void onCache(UserModel response) {
            }

            public void onNotModify() {
            }

            public void onErrorResponse(VolleyError error) {
                // HTTP errors use the server's message or request_fail, and are logged to
                // analytics even when the view is gone.
                ErrorEntity ce = AppUtils.getErrorEntity(error);
                String errorMessage = "";
                if (ce == null || TextUtils.isEmpty(ce.getMessage())) {
                    errorMessage = activity.getString(R.string.request_fail);
                } else {
                    errorMessage = ce.getMessage();
                }
                if (LoginPresenter.this.isViewAttached()) {
                    LoginPresenter.this.getView().dismissDialog();
                    LoginPresenter.this.getView().showError(errorMessage);
                }
                Map<String, String> volume = new HashMap();
                volume.put("login_error_message", "username:" + username + " - message:" + errorMessage);
                MobclickAgent.onEventValue(activity, "login_error", volume, 0);
            }
        });
    }
}
