/*
 * Drives the login screen: it opens the login and register screens, runs the Facebook, Google,
 * Twitter and LINE sign-in flows, and sends each resulting token to the server's social login
 * endpoint. Every provider flow fills a QQReturnEntity with platform, token, open id and, for
 * Twitter, a secret, then calls loginWithThirdParty. Google and Twitter results arrive through
 * handleActivityResult, so the hosting activity must forward its onActivityResult calls there.
 * Google results then pass through Firebase and a background token fetch before the server call. A
 * successful server reply stores the user in shared preferences and AppState, posts EventBus
 * events and finishes the view; error code 40006 opens social registration instead. Most view
 * calls are guarded by isViewAttached because callbacks can outlive the screen.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.entity.QQReturnEntity;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.model.UserModel;
import com.quaderel.news.model.UserNotificationModel;
import com.quaderel.news.user.R;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.FacebookLoginHelper;
import com.quaderel.news.util.Logger;
import com.android.volley.VolleyError;
import com.facebook.AccessToken;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterAuthException;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.twitter.sdk.android.core.models.User;
import com.twitter.sdk.android.core.services.AccountService;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import app.config3.AppState;
import app.config3.ServerUrls;
import app.contract.LoginPresenter;
import app.contract.LoginView;
import app.event.FollowFlagEvent;
import app.event.LoginStatusEvent;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;
import app.route.LoginInfo;
import app.route.RegisterScheme;
import app.route.SocialRegister;
import app.twitter.TwitterInitializer;

import retrofit2.Call;

public class LoginPresenterImpl extends BasePresenter<LoginView> implements LoginPresenter {
    //google login
    private GoogleSignInOptions googleSignInOptions;
    /**
     * Built on the first Google sign-in together with googleSignInOptions, then reused for every
     * later attempt while the presenter lives.
     */
    private GoogleSignInClient googleSignInClient;
    /**
     * Created lazily in signInWithGoogleAccount. The Google failure paths below sign it out again,
     * so Firebase does not stay signed in after a rejected login.
     */
    private FirebaseAuth firebaseAuth;
    /**
     * Volatile because getTwitterAuthClient creates it with double-checked locking. It stays null
     * if construction throws, and callers check for that.
     */
    private volatile TwitterAuthClient twitterAuthClient;
    private final String TAG = "LoginPresenterImpl";
    /**
     * Passed as the jump flag to both the login and register screens. It is true unless
     * setFollowFlag changes it.
     */
    private boolean followFlag = true;
    /**
     * Shares the presenter's tag, and every server request in this class goes through it.
     */
    private final BaseMvpModel httpClient;

    public LoginPresenterImpl(String tag) {
        super(tag);
        httpClient = new BaseMvpModel(tag);
    }

    @Override
    public void openLogin(Activity activity) {
        // If createIntent yields null, nothing is launched, but the click is still tracked.
        LoginInfo schema = new LoginInfo.LoginInfoBuilder().setJump(followFlag).build();
        Intent intent = schema.createIntent(activity);
        if (intent != null) {
            activity.startActivity(intent);
        }
        AppUtils.trackEvent("login_button_click");
    }

    @Override
    public void setFollowFlag(boolean followFlag) {
        this.followFlag = followFlag;
    }

    @Override
    public void openRegister(Activity activity) {
        RegisterScheme.RegisterSchemeBuilder builder = new RegisterScheme.RegisterSchemeBuilder();
        RegisterScheme.RegisterSchemeBuilder newBuilder = builder.setJump(followFlag);
        Intent intent = newBuilder.build().toIntent(activity);
        if (intent != null) {
            activity.startActivity(intent);
        }
        AppUtils.trackEvent("register_button_click");
    }

    @Override
    public void loginWithFacebook(Activity activity) {
        // The Facebook app must be installed. Otherwise only a toast is shown and no click event
        // is tracked.
        if (!AppUtils.isAppInstalled(activity, "com.facebook.katana")) {
            AppUtils.showToast(activity.getString(R.string.not_installed_facebook));
            return;
        }
        // A cached token with a non-null string skips the SDK dialog and goes straight to the
        // server login, using the Facebook user id as open id. Otherwise the view starts the SDK
        // login, whose result reaches the callback manager through handleActivityResult.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null && accessToken.getToken() != null) {
            if (isViewAttached()) {
                getView().showProgressDialog();
            }
            QQReturnEntity q = new QQReturnEntity();
            q.setAccess_token(accessToken.getToken());
            q.setPlatform("facebook");
            q.setOpenid(accessToken.getUserId());
            loginWithThirdParty(q, activity);
        } else {
            if (isViewAttached()) {
                getView().faceBookLogin();
            }
        }
        AppUtils.trackEvent("login_facebook_click");
    }

    @Override
    public void loginWithGoogle(Activity activity) {
        if (isViewAttached()) {
            // Progress is shown here, and startGoogleSignIn shows it again once its Play services
            // check passes.
            getView().showProgressDialog();
        }
        startGoogleSignIn(activity);
        AppUtils.trackEvent("login_google_click");
    }

    @Override
    public void loginWithTwitter(Activity activity) {
        // Progress and authorization start only when the Twitter app is installed. The else branch
        // returns early, so the click event is tracked only in the installed case.
        if (AppUtils.isAppInstalled(activity, "com.twitter.android")) {
            if (isViewAttached()) {
                getView().showProgressDialog();
            }
            startTwitterLogin(activity);
        } else {
            AppUtils.showToast(activity.getString(R.string.not_installed_twitter));
            return;
        }
        AppUtils.trackEvent("login_twitter_click");
    }

    @Override
    public void onLineLoginResult(Activity activity, LineLoginResult loginResult) {
        // Either part of the LINE result may be missing. A missing credential leaves the access
        // token unset and a missing profile leaves the open id unset, yet the server login is
        // still attempted.
        QQReturnEntity q = new QQReturnEntity();
        LineCredential lineCredential = loginResult.getLineCredential();
        if (lineCredential != null) {
            q.setAccess_token(lineCredential.getAccessToken().getTokenString());
        }
        q.setPlatform("line");
        LineProfile lineUserProfile = loginResult.getLineProfile();
        if (lineUserProfile != null) {
            q.setOpenid(lineUserProfile.getUserId());
        }
        loginWithThirdParty(q, activity);
    }

    @Override
    public void handleActivityResult(FacebookLoginHelper facebookLoginHelper, int requestCode, int resultCode, Intent data, Activity activity) {
        // Every result goes to the Facebook callback manager first, whatever its request code, and
        // the Facebook SDK picks out its own.
        facebookLoginHelper.getCallbackManager().onActivityResult(requestCode, resultCode, data);
        // getTwitterAuthClient creates the client on first use, so this check can initialize
        // Twitter even for non-Twitter results. The client only handles its own request code.
        if (getTwitterAuthClient() != null && requestCode == getTwitterAuthClient().getRequestCode()) {
            try {
                getTwitterAuthClient().onActivityResult(requestCode, resultCode, data);
            } catch (TwitterAuthException e) {
                e.printStackTrace();
            }
        }
        // 10 is the request code startGoogleSignIn passes to startActivityForResult, so this
        // branch sees only Google sign-in results.
        if (requestCode == 10) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // On success the Google account moves on to Firebase, and progress stays shown
                // until that chain or the server call ends.
                signInWithGoogleAccount(activity, account);
            } catch (ApiException e) {
                // The ApiException status code indicates the detailed failure reason.
                Logger.warnWithStack(TAG, "Google sign in failed", e);
                AppUtils.showToast(activity.getString(R.string.socail_login_fail));
                if (isViewAttached()) {
                    getView().dismissProgress();
                }
            }
        }
    }

    @Override
    public void loginWithThirdParty(QQReturnEntity q, Activity activity) {
        // Builds the form for the social login endpoint. access_secret is set only by the Twitter
        // flow, and app_id always carries the Facebook app id resource, whatever the platform.
        String url = ServerUrls.apiHost + "/v2/user/social_login";
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", q.getAccess_token());
        params.put("platform", q.getPlatform());
        params.put("open_id", q.getOpenid());
        params.put("access_secret", q.getSecret());
        params.put("app_id", activity.getResources().getString(R.string.facebook_app_id));
        httpClient.httpPost(url, UserModel.class, params,
                new TypedResponseListener<UserModel>() {
                    @Override
                    public void onCache(UserModel data) {

                    }

                    @Override
                    public void onResponse(UserModel data) {
                        if (isViewAttached()) {
                            getView().dismissProgress();
                        }
                        // A login counts only if the body holds a user. A null body or a null user
                        // shows the login_exception message and leaves the screen open.
                        UserEntity userEntity = null;
                        if (data != null) {
                            userEntity = data.getUser();
                        }

                        if (userEntity != null) {
                            // A non-empty access token marks a full login, and only then is
                            // AppState.currentUser set. FollowFlagEvent is posted here when a
                            // token is present, or in the check further down when it is absent, so
                            // a true follow flag yields exactly one event either way.
                            if(userEntity.getAccess_token() != null && !userEntity.getAccess_token().equals("")){
                                AppSharePreferences.setFollowFlag(activity,data.getUser().isFollow_flag());
                                if(userEntity.isFollow_flag())
                                    EventBus.getDefault().post(new FollowFlagEvent(userEntity.isFollow_flag()));
                                AppState.currentUser = data.getUser();
                            }
                            // Notification settings are reset to a fresh model and the user is
                            // saved for both token and tokenless replies. The id is stored as a
                            // string; for example, id 42 becomes "42".
                            AppSharePreferences.setNotificationSetting(BaseApplication.currentApplication(),new UserNotificationModel());
                            AppSharePreferences.setUserInfo(BaseApplication.currentApplication(),userEntity);
                            AppSharePreferences.setFollowFlag(activity,userEntity.isFollow_flag());
                            AppSharePreferences.setLastUserId(activity,userEntity.getId()+"");
                            if(userEntity.isFollow_flag() && (userEntity.getAccess_token() == null || userEntity.getAccess_token().equals("")))
                                EventBus.getDefault().post(new FollowFlagEvent(userEntity.isFollow_flag()));
                            // The unread count sums five fields. follow and message are ints,
                            // while mention, quote and up arrive as strings and are parsed. For
                            // example, follow 2, mention "3", quote "0", message 1 and up "4" give
                            // 10.
                            if(userEntity.getNotify() != null) {
                                int count = userEntity.getNotify().getFollow() + Integer.parseInt(userEntity.getNotify().getMention()) + Integer.parseInt(userEntity.getNotify().getQuote()) +
                                        userEntity.getNotify().getMessage() + Integer.parseInt(userEntity.getNotify().getUp());

                                AppSharePreferences.setNotifyCount(BaseApplication.currentApplication(), count);
                            }
                            // LoginStatusEvent(true) goes out before the view finishes, so
                            // subscribers learn of the login even when the view has already
                            // detached.
                            EventBus.getDefault().post(new LoginStatusEvent(true));
                            if (isViewAttached()) {
                                getView().finishActivity();
                            }
                        } else {
                            AppUtils.showMessage(activity,activity.getString(R.string.login_exception));
                        }
                    }

                    @Override
                    public void onNotModify() {
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // With no view attached the error is dropped entirely, including the
                        // Firebase sign-out and the registration redirect.
                        if (!isViewAttached()) {
                            return;
                        }
                        if ("google".equals(q.getPlatform())) {
                            if (firebaseAuth != null) {
                                firebaseAuth.signOut();
                            }
                        }
                        getView().dismissProgress();
                        ErrorEntity entity = AppUtils.getErrorEntity(error);
                        if (entity != null) {
                            // 40006: no account for this social login yet, open the social registration screen
                            if (entity.getErrCode() == 40006) {
                                // Nickname and avatar default to empty strings when the error
                                // carries no params. The provider's token, secret, open id and
                                // platform are handed to the registration screen unchanged.
                                String avatar = "";
                                String nickName = "";
                                if (entity.getParams() != null) {
                                    nickName = entity.getParams().getNickname();
                                    avatar = entity.getParams().getAvatar();
                                }
                                SocialRegister.SocialRegisterBuilder builder = new SocialRegister.SocialRegisterBuilder();
                                builder.setType(3).setJump(true).setAvatar(avatar)
                                        .setName(nickName).setAccessSecret(q.getSecret()).setToken(q.getAccess_token()).
                                        setAppId(activity.getString(R.string.facebook_app_id)).setOpenId(q.getOpenid()).
                                        setPlatform(q.getPlatform());
                                Intent intent =  builder.build().createIntent(activity);
                                if (intent != null) {
                                    activity.startActivity(intent);
                                }
                            } else {
                                AppUtils.showMessage(activity, entity.getMessage());
                            }
                        } else {
                            // An error that AppUtils cannot turn into an ErrorEntity falls back to
                            // the generic server-error string.
                            AppUtils.showMessage(activity, activity.getString(R.string.login_server_error));
                        }
                    }
                });

    }

    //twitter login
    private TwitterAuthClient getTwitterAuthClient() {
        // Double-checked locking: the unsynchronized null test keeps the common path lock-free,
        // and the second test inside the lock stops two threads from both building a client.
        // Twitter is initialized before construction. If the constructor throws, the field stays
        // null and the next call tries again.
        if (twitterAuthClient == null) {
            TwitterInitializer.INSTANCE.ensureInitialized();
            // Locks on the TwitterLoginButton class object rather than on this presenter, so
            // separate presenter instances also serialize here.
            synchronized (TwitterLoginButton.class) {
                if (twitterAuthClient == null) {
                    try {
                        twitterAuthClient = new TwitterAuthClient();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return twitterAuthClient;
    }

    //google login
    private void signInWithGoogleAccount(Activity activity, GoogleSignInAccount acct) {
        // FirebaseAuth is fetched on first use and kept; it is the same instance the failure paths
        // later sign out.
        if (firebaseAuth == null) {
            firebaseAuth = FirebaseAuth.getInstance();
        }
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        // Only the Google ID token feeds the Firebase credential; the access-token argument is
        // null. The listener is bound to the activity, so the Tasks library removes it when that
        // activity stops.
        firebaseAuth.signInWithCredential(credential).addOnCompleteListener(activity, new GoogleLoginCompleteListener(this, acct, activity));
    }

    private void startGoogleSignIn(Activity activity) {
        // Without usable Google Play services the flow ends here with a toast and the progress
        // hidden, and no sign-in intent is started.
        int exitCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        if (exitCode != ConnectionResult.SUCCESS) {
            AppUtils.showToast(activity.getString(R.string.install_google_service));
            if (isViewAttached()) {
                getView().dismissProgress();
            }
            return;
        }
        getView().showProgressDialog();
        // The options ask for e-mail, id, ID token and profile. The ID token is what
        // signInWithGoogleAccount hands to Firebase, and the e-mail is what the background token
        // fetch uses.
        if (googleSignInOptions == null) {
            Logger.error(TAG, "google login token : " + "YOUR_GOOGLE_SERVER_CLIENT_ID.apps.googleusercontent.com");
            googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestId()
                    .requestIdToken("YOUR_GOOGLE_SERVER_CLIENT_ID.apps.googleusercontent.com")
                    .requestProfile()
                    .build();
        }
        if (googleSignInClient == null) {
            googleSignInClient = GoogleSignIn.getClient(activity, googleSignInOptions);
        }
        Intent signInIntent = googleSignInClient.getSignInIntent();
        // Request code 10 must match the check in handleActivityResult, or the Google result is
        // never read.
        activity.startActivityForResult(signInIntent, 10);
    }


    private void startTwitterLogin(Activity activity) {
        // A null client means construction failed in getTwitterAuthClient, and the attempt ends
        // with only a log entry.
        if (getTwitterAuthClient() == null) {
            Logger.error(TAG, "mTwitterAuthClient is null");
            return;
        }
        // The callback keeps the presenter and activity so it can report back once authorization
        // completes.
        getTwitterAuthClient().authorize(activity, new TwitterLoginCallback(this, activity));
    }

    /**
     * Firebase completion handler for Google sign-in. Being static, it has no implicit outer
     * reference, so it carries the presenter, account and activity explicitly.
     */
    private static class GoogleLoginCompleteListener implements OnCompleteListener<AuthResult> {
        private final LoginPresenterImpl presenter;
        private final GoogleSignInAccount account;
        private final Activity activity;

        public GoogleLoginCompleteListener(LoginPresenterImpl presenter, GoogleSignInAccount account, Activity activity) {
            this.presenter = presenter;
            this.account = account;
            this.activity = activity;
        }

        @Override
        public void onComplete(@NonNull Task<AuthResult> task) {
            // Nothing happens once the view is detached, not even the Firebase sign-out on
            // failure.
            if (!presenter.isViewAttached()) {
                return;
            }
            if (task.isSuccessful()) {
                Logger.debug(presenter.TAG, "signInWithCredential:success");
                presenter.getView().showProgressDialog();
                String name = account.getDisplayName();
                String email = account.getEmail();
                String accessToken = account.getIdToken();
                String id = account.getId();
                Logger.error("Google", "google name:" + name);
                Logger.error("Google", "google email:" + email);
                Logger.error("Google", "google id:" + id);
                // Name and id fill the entity now. The e-mail and ID token go to the emitter,
                // which adds the access token.
                QQReturnEntity q = new QQReturnEntity();
                q.setPlatform("google");
                q.setName(name);
                q.setOpenid(id);
                // GoogleAuthUtil.getToken blocks, so the emitter runs on the io scheduler. The
                // subscriber receives the result on the main thread, where loginWithThirdParty and
                // the view calls run.
                Observable<QQReturnEntity> rx = Observable.create(new GoogleTokenEmitter(this, q, email, accessToken));
                rx.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new GoogleLoginSubscriber(this));
            } else {
                Logger.warnWithStack(presenter.TAG, "signInWithCredential:failure", task.getException());
                AppUtils.showToast(activity.getString(R.string.socail_login_fail));
                presenter.getView().dismissProgress();
                // presenter.firebaseAuth is non-null here because signInWithGoogleAccount set it
                // before starting this task.
                presenter.firebaseAuth.signOut();
            }

        }

        // Fetches an OAuth token for the account's e-mail, falling back to the ID token
        private static class GoogleTokenEmitter implements ObservableOnSubscribe<QQReturnEntity> {
            private final GoogleLoginCompleteListener listener;
            private final QQReturnEntity entity;
            private final String email;
            private final String idToken;

            public GoogleTokenEmitter(GoogleLoginCompleteListener listener, QQReturnEntity entity, String email, String idToken) {
                this.listener = listener;
                this.entity = entity;
                this.email = email;
                this.idToken = idToken;
            }

            @Override
            public void subscribe(ObservableEmitter<QQReturnEntity> emitter) throws Exception {
                // The token is fetched only while the view is attached and the activity is
                // present. Otherwise nothing is emitted and no server login follows.
                if (listener.presenter.isViewAttached() && (listener.activity != null)) {
                    try {
                        String token = GoogleAuthUtil.getToken(BaseApplication.currentApplication(), email,
                                "oauth2:https://www.googleapis.com/auth/userinfo.email");
                        entity.setAccess_token(token);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Catching every Exception means network, auth and consent failures all
                        // end in the ID-token fallback, so the emitter never signals an error.
                        entity.setAccess_token(idToken);
                    }
                    // Exactly one value is emitted per subscription when the guard holds.
                    emitter.onNext(entity);
                }

            }
        }

        /**
         * Only onNext acts. It repeats the attachment and activity checks, because the view can
         * detach while the token is being fetched, and then starts the server login.
         */
        private static class GoogleLoginSubscriber implements Observer<QQReturnEntity> {

            private final GoogleLoginCompleteListener listener;

            public GoogleLoginSubscriber(GoogleLoginCompleteListener listener) {
                this.listener = listener;
            }

            @Override
            public void onNext(QQReturnEntity value) {
                if (listener.presenter.isViewAttached()) {
                    if (listener.activity != null) {
                        listener.presenter.loginWithThirdParty(value, listener.activity);
                    }
                }
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }
        }
    }

    /**
     * Twitter authorization callback. On success it first fetches the user's profile, because the
     * open id comes from that profile.
     */
    private static class TwitterLoginCallback extends Callback<TwitterSession> {
        private final LoginPresenterImpl presenter;
        private final Activity activity;

        public TwitterLoginCallback(LoginPresenterImpl presenter, Activity activity) {
            this.presenter = presenter;
            this.activity = activity;
        }

        @Override
        public void failure(TwitterException exception) {
            // Failure shows a toast even when the view is gone, and hides progress only when the
            // view is attached.
            AppUtils.showToast(activity.getString(R.string.socail_login_fail));
            if (presenter.isViewAttached()) {
                presenter.getView().dismissProgress();
            }
        }

        @Override
        public void success(Result<TwitterSession> result) {
            if (presenter.isViewAttached()) {
                presenter.getView().showProgressDialog();
            }
            // Token and secret come from the session, and the server receives both, the secret as
            // access_secret.
            TwitterAuthToken authToken = result.data.getAuthToken();
            String twtToken = authToken.token;
            String twtSecret = authToken.secret;
            Logger.error("twitter name", result.data.getUserName());
            Logger.error("twitter secret", result.response);
            final QQReturnEntity qqReturnEntity = new QQReturnEntity();
            qqReturnEntity.setAccess_token(twtToken);
            qqReturnEntity.setSecret(twtSecret);
            qqReturnEntity.setPlatform("twitter");
            TwitterApiClient twitterApiClient = TwitterCore.getInstance().getApiClient();
            AccountService accountService = twitterApiClient.getAccountService();
            // The profile request runs asynchronously via enqueue. The half-filled entity travels
            // with the callback and gets its open id there.
            Call<User> call = accountService.verifyCredentials(false, false, true);
            call.enqueue(new TwitterProfileCallback(this, qqReturnEntity));
        }

        private static class TwitterProfileCallback extends Callback<User> {
            private final TwitterLoginCallback callback;
            private final QQReturnEntity entity;

            public TwitterProfileCallback(TwitterLoginCallback callback, QQReturnEntity entity) {
                this.callback = callback;
                this.entity = entity;
            }

            @Override
            public void failure(TwitterException exception) {
                // A profile failure ends the attempt: a toast, hidden progress, and the exception
                // message reported to Umeng under login_twitter_error.
                AppUtils.showToast(callback.activity.getString(R.string.socail_login_fail));
                if (callback.presenter.isViewAttached()) {
                    callback.presenter.getView().dismissProgress();
                }
                String errorTips = exception.getMessage();
                Map<String, String> focusMap = new HashMap<>();
                focusMap.put("login_twitter_error_message", errorTips);
                MobclickAgent.onEventValue(callback.activity, "login_twitter_error", focusMap, 0);
            }

            @Override
            public void success(Result<User> result) {
                // The profile summary is built only for the log. Just the numeric id goes to the
                // server as open_id, as a decimal string; for example, 12345 becomes "12345".
                String twtMessage = "Name: " + result.data.name + "\n" + "ScreenName: " + result.data.screenName + "\n" + "ProfileImage: " + result.data.profileImageUrl + "\n" + "BackgroungUrl:" + result.data.profileBackgroundImageUrl + "\n";
                twtMessage += "Created at:" + result.data.createdAt + "\n";
                twtMessage += "Description:" + result.data.description + "\n";
                twtMessage += "Email:" + result.data.email + "\n";
                twtMessage += "Friends Count" + result.data.friendsCount;
                String openId = String.valueOf(result.data.id);
                String twtName = result.data.name;
                Logger.error("SettingActivity", "twitter:" + twtMessage);
                entity.setOpenid(openId);
                callback.presenter.loginWithThirdParty(entity, callback.activity);
            }


        }
    }
}
