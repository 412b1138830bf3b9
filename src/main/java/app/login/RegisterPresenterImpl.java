/*
 * Registers a new account by posting e-mail, username and hashed password to the register
 * endpoint, then turns the reply into either a logged-in session or an error on the view. A reply
 * counts as success only when it holds a user with a non-empty access token. In that case the user
 * is saved to shared preferences and AppState, EventBus receives FollowFlagEvent and
 * LoginStatusEvent, and the view finishes. Any failure, whether an error inside a reply or a
 * transport error, shows a message and code on the view and reports username, e-mail and message
 * to Umeng.
 */
package app.login;

import android.app.Activity;
import android.text.TextUtils;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.model.UserModel;
import com.quaderel.news.model.UserNotificationModel;
import com.quaderel.news.res.R;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.android.volley.VolleyError;
import com.facebook.appevents.AppEventsLogger;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import app.config3.AppState;
import app.config3.ServerUrls;
import app.contract.RegisterPresenter;
import app.contract.RegisterView;
import app.event.FollowFlagEvent;
import app.event.LoginStatusEvent;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;

public class RegisterPresenterImpl extends BasePresenter<RegisterView> implements RegisterPresenter {
    /**
     * Shares the presenter's tag, and register sends its request through it.
     */
    private final BaseMvpModel httpClient;
    private boolean protocolAgreed = false;

    public RegisterPresenterImpl(String tag) {
        super(tag);
        httpClient = new BaseMvpModel(tag);
    }

    @Override
    public void setProtocolAgreed(boolean flag) {
        this.protocolAgreed = flag;
    }

    @Override
    public void register(final Activity activity, final String email, final String name, String password) {
        Math.random();
        Map<String, String> params = new HashMap<String, String>();
        params.put("email", email);
        params.put("username", name);
        // Only the hashed password is sent; the raw value is never put in the form.
        params.put("password", AppUtils.hashPassword(password));
        String url = ServerUrls.apiHost + "/v2/user/register";
        httpClient.httpPost(url, UserModel.class, params,
                new TypedResponseListener<UserModel>() {
                    @Override
                    public void onCache(UserModel data) {

                    }
                    @Override
                    public void onResponse(UserModel response) {
                        // The dialog is hidden first on every reply, and a null response does
                        // nothing more.
                        if(isViewAttached()){
                            getView().dismissDialog();
                        }
                        if (response != null) {
                            UserEntity user = response.getUser();
                            String errorText = "";
                            // TextUtils.isEmpty treats null and "" alike, so a user without a
                            // token counts as a failure.
                            if (user != null && !TextUtils.isEmpty(user.getAccess_token())) {
                                AppEventsLogger logger = AppEventsLogger.newLogger(BaseApplication.currentApplication());
                                logger.logEvent("register_successed");
                                // Notification settings are reset to a fresh model for the new
                                // account before the user is stored.
                                AppSharePreferences.setNotificationSetting(BaseApplication.currentApplication(), new UserNotificationModel());
                                AppSharePreferences.setUserInfo(BaseApplication.currentApplication(),user);
                                AppSharePreferences.setFollowFlag(activity,user.isFollow_flag());
                                if(user.isFollow_flag())
                                    EventBus.getDefault().post(new FollowFlagEvent(user.isFollow_flag()));
                                EventBus.getDefault().post(new LoginStatusEvent(true));
                                AppState.currentUser = user;
                                if(isViewAttached()){
                                    getView().finishActivity();
                                }
                            } else {
                                // The server's own message is preferred, together with its error
                                // code. Otherwise the generic request_fail string is shown with
                                // code -1.
                                if (user != null && user.getError() != null && !TextUtils.isEmpty(user.getError().getMessage())) {
                                    errorText = user.getError().getMessage();
                                    if(isViewAttached()){
                                        getView().showError(errorText, user.getError().getErrCode());
                                    }
                                } else {
                                    errorText = activity.getString(R.string.request_fail);
                                    if(isViewAttached()){
                                        getView().showError(errorText, -1);
                                    }
                                }

                                // Both failure paths report the same register_error event, so
                                // server rejections and transport failures arrive together in
                                // analytics, told apart only by the message.
                                Map<String, String> focusMap = new HashMap<>();
                                focusMap.put("register_error_message", "username:" + name + " - email:" + email + " - message:" + errorText);
                                MobclickAgent.onEventValue(activity, "register_error", focusMap, 0);
                            }

                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if(isViewAttached()){
                            getView().dismissDialog();
                        }
                        String errorText = "";
                        // Transport errors use the same message choice: a parsed ErrorEntity with
                        // a non-empty message, or else request_fail with -1.
                        ErrorEntity errorEntity = AppUtils.getErrorEntity(error);
                        if (errorEntity != null && !TextUtils.isEmpty(errorEntity.getMessage())) {
                            errorText = errorEntity.getMessage();
                            if(isViewAttached()){
                                getView().showError(errorText, errorEntity.getErrCode());
                            }
                        } else {
                            errorText = activity.getString(R.string.request_fail);
                            if(isViewAttached()){
                                getView().showError(errorText, -1);
                            }
                        }
                        Map<String, String> focusMap = new HashMap<>();
                        focusMap.put("register_error_message", "username:" + name + " - email:" + email + " - message:" + errorText);
                        MobclickAgent.onEventValue(activity, "register_error", focusMap, 0);
                    }

                    @Override
                    public void onNotModify() {
                    }

                });
    }
}
