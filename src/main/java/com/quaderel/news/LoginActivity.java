/*
 * Presents the sign-in screen and turns each tap into either a jump to the account or SMS screens
 * or a social sign-in through Twitter, Facebook or Google. Each social path collects a platform
 * name, an access token, an open id and, for Twitter, a secret into a QQReturnEntity and passes it
 * to requestSocialLogin, which posts it to the backend's social_login endpoint. When a user comes
 * back, the account is stored, login events are posted on the EventBus and the screen finishes;
 * error code 40006 sends the user to choose a nickname instead. Sign-in screens started for a
 * result report back through onActivityResult, and one shared progress dialog covers the waiting
 * steps.
 */
package com.quaderel.news;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import app.config3.AppState;
import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.db.UserDao;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.entity.QQReturnEntity;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.model.UserModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.FacebookLoginHelper;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.view.ProgressDialog;
import com.quaderel.news.view.TitleView;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;
import com.android.volley.toolbox.HttpHeaderParser;
import com.facebook.AccessToken;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.twitter.sdk.android.core.models.User;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Implements FacebookLoginListener so the helper created in onCreate can report back through
 * facebookLoginSuccess, facebookLoginFail and facebookGetUserinfo.
 */
public class LoginActivity extends BaseFragmentActivity implements FacebookLoginHelper.FacebookLoginListener {

    /** 登录成功后是否跳转 */
    public static final String EXTRA_JUMP_WHEN_SUCCESS = "jump_when_success";

    /** 登录成功后是否跳转 */
    private boolean jump = true;

    private TitleView mTitleView;

    /**
     * Created lazily by showProgressDialog and reused, so every path shows and dismisses the same
     * dialog instance.
     */
    private ProgressDialog progressDialog;

    /**
     * Holds the Facebook callback manager that onActivityResult forwards every result to.
     */
    private FacebookLoginHelper faceBookLogin;

    /**
     * Volatile so the double-checked creation in getTwitterAuthClient publishes a fully built
     * client to other threads.
     */
    volatile TwitterAuthClient authClient;

    /**
     * Filled in two steps: handleSignInResult sets platform, name and open id, and GoogleTokenTask
     * later adds the access token before sending it.
     */
    private QQReturnEntity googleEntity;
    public GoogleApiClient mGoogleApiClient;
    public GoogleSignInOptions gso;
    /**
     * Request code for the Google sign-in intent; onActivityResult compares incoming codes against
     * it to route the result to handleSignInResult.
     */
    public int RequestCode = 10;

    Intent it;


    /**
     * Builds a plain explicit intent with no extras, so the started screen falls back to jump =
     * true.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_login);
        // 加入跳转
        if (getIntent() != null) {
            // The extra is optional; when it is absent the default keeps the jump-on-success
            // behaviour.
            jump = getIntent().getBooleanExtra(EXTRA_JUMP_WHEN_SUCCESS, true);
        }

        mTitleView = (TitleView) findViewById(R.id.titlebar_layout);
        mTitleView.setLeftButton(R.drawable.return_btn_style3);
        mTitleView.setTitleViewListener(new TitleView.BaseTitleViewListener() {
            @Override
            public void onLeftClicked() {
                finish();
            }
        });

        // From API 19 the title view gets top padding equal to the status bar height, which keeps
        // it below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            findViewById(R.id.title).setPadding(0, AppUtils.getStatusBarHeight(getApplicationContext()), 0, 0);
        }
        // The listener must be set before any Facebook login starts, because its callbacks drive
        // the progress dialog and the backend request.
        faceBookLogin = new FacebookLoginHelper(this);
        faceBookLogin.setListener(this);
        AppUtils.initWindow(this);
    }

    /**
     * Dispatches by the clicked view's id; ids not listed fall through to the empty default case.
     */
    public void run(View v) {
        switch (v.getId()) {
            //登录
            case R.id.loginBtn:

                Intent loginIntent = new Intent(LoginActivity.this, LoginInfoActivity.class);
                loginIntent.putExtra(EXTRA_JUMP_WHEN_SUCCESS, jump);
                startActivity(loginIntent);
                AppUtils.trackEvent("login_button_click");

                break;

            //注册
            case R.id.registerBtn:

                Intent registerIntent = new Intent(LoginActivity.this, SmsVerifyActivity.class);
                registerIntent.putExtra(EXTRA_JUMP_WHEN_SUCCESS, jump);
                registerIntent.putExtra("type", 0);
                startActivity(registerIntent);

                AppUtils.trackEvent("register_button_click");
                break;

            //推特登录
            case R.id.twitter_login:
                // Twitter sign-in only starts when the Twitter app is installed; otherwise a toast
                // is shown and no dialog appears.
                if (AppUtils.isAppInstalled(this, "com.twitter.android")) {
                    showProgressDialog();
                    loginTwitter();
                    AppUtils.trackEvent("login_twitter_click");
                } else {
                    AppUtils.showToast(this.getString(R.string.not_intalled_twitter));
                }
                break;

            //facebook登录
            case R.id.facebook_login:
                if (AppUtils.isAppInstalled(this, "com.facebook.katana")) {
                    // A cached Facebook token lets the code skip the SDK login screen and send the
                    // token and user id straight to the backend.
                    AccessToken token = AccessToken.getCurrentAccessToken();
                    if (token == null || token.getToken() == null) {
                        // No dialog is shown here; the helper calls facebookGetUserinfo later,
                        // which shows it.
                        faceBookLogin.loginWithFacebook();
                    } else {
                        showProgressDialog();
                        QQReturnEntity data = new QQReturnEntity();
                        data.setAccess_token(token.getToken());
                        data.setPlatform("facebook");
                        data.setOpenid(token.getUserId());
                        requestSocialLogin(data);
                    }
                    AppUtils.trackEvent("login_facebook_click");
                } else {
                    AppUtils.showToast(this.getString(R.string.not_installed_facebook));
                }
                break;

            //谷歌登录
            case R.id.google_login:
                // Google has no app check here; loginGoogle checks Play Services instead and
                // dismisses the dialog if they are unavailable.
                showProgressDialog();
                loginGoogle();
                AppUtils.trackEvent("login_google_click");
                break;
            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the soft keyboard whenever the screen comes back to the front.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Returning from an external sign-in screen cancels any dialog still showing, so a dialog
        // left over from a cancelled sign-in does not stay up.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean needTitleTransparent() {
        return false;
    }

    /**
     * Exceptions from dismiss are swallowed, so calling this from a late callback cannot crash the
     * screen.
     */
    protected void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        // The show call is posted to the calling thread's looper instead of run inline, so it
        // happens after the current message finishes.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                progressDialog.show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook callback manager first; Twitter and Google only get
        // results whose request code matches their own.
        faceBookLogin.getCallbackManager().onActivityResult(requestCode, resultCode, data);
        if (requestCode == getTwitterAuthClient().getRequestCode()) {
            getTwitterAuthClient().onActivityResult(requestCode, resultCode, data);
        }

        if(requestCode==RequestCode){
            // The Google result is read from the returned intent and handled before the backend
            // request is built.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Either a true "jump" or a true "finish" extra closes this screen when it is brought back
        // to the front.
        if (intent.getBooleanExtra("jump", false)) {
            finish();
        }
        if (intent.getBooleanExtra("finish", false)) {
            finish();
        }
    }

    /**
     * 社交账号登录
     *
     * @param data
     */
    private void requestSocialLogin(final QQReturnEntity data) {
        // Sends the social credentials as POST form fields. The app_id is always the Facebook app
        // id whatever the platform, and only the Twitter path sets a secret on the entity.
        GsonRequest<UserModel> loginRequest = new GsonRequest(Request.Method.POST,
                ApiConfig.BASE_URL + "/v2/user/social_login", UserModel.class, AppUtils.getRequestHeaders(this),
                new HashMap<String, String>() {
                    {
                        put("access_token", data.getAccess_token());
                        put("platform", data.getPlatform());
                        put("open_id", data.getOpenid());
                        put("access_secret", data.getSecret());
                        put("app_id",
                                LoginActivity.this.getResources().getString(
                                        R.string.facebook_app_id));
                    }
                }, new Response.Listener<UserModel>() {
            @Override
            public void onResponse(UserModel response) {
                dismissProgress();
                UserEntity data = null;
                // A null response or a response without a user is treated as a failed login and
                // only shows the login_exception toast.
                if (null != response) {
                    data = response.getUser();
                }
                //保存用户信息
                if (data != null) {
                    AppSharePreferences.saveAccessToken(getApplicationContext(), "");
                    // The user record is saved before the login events are posted, so listeners
                    // reacting to LoginStateEvent can read the stored user.
                    UserDao.saveUser(getApplicationContext(), data);
                    AppSharePreferences.saveFollowFlag(context, data.isFollow_flag());

                    if (data.isFollow_flag()) {
                        EventBus.getDefault().post(new SubscriptionAddActivity.SelectionEvent(data.isFollow_flag()));
                    }
                if(data.getNotify()!=null) {
                    // Sums five notification counters; mention, quote and up arrive as strings and
                    // are parsed, so a non-numeric value makes Integer.parseInt throw. Example:
                    // follow 2, mention "1", quote "0", message 3, up "4" gives 10.
                    int total_notify = data.getNotify().getFollow() + Integer.parseInt(data.getNotify().getMention()) +
                            Integer.parseInt(data.getNotify().getQuote()) + data.getNotify().getMessage();
                    total_notify += Integer.parseInt(data.getNotify().getUp());
                    AppSharePreferences.saveNotifyCount(getApplicationContext(), total_notify);
                }
                    // Announces the successful login app-wide, then finish closes this screen.
                    EventBus.getDefault().post(new BaseApplication.LoginStateEvent(true));

                    finish();

                } else {
                    AppUtils.showToast(context,getString(R.string.login_exception));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgress();
                // When the error cannot be parsed into an ErrorEntity, a generic server-error
                // toast is shown instead.
                ErrorEntity loginError = AppUtils.parseError(error);


                if (loginError != null) {
                    // 跳转设置昵称
                    if (loginError.getErrCode() == 40006) {
                        final Intent intent = new Intent(context, ChangeNickNameActivity.class);
                        Bundle bundle = new Bundle();
                        if (loginError.getParams() != null) {
                            data.setName(loginError.getParams().getNickname());
                            if (loginError.getParams() != null) {
                                data.setHead(loginError.getParams().getAvatar());
                            }
                        } else {
                            data.setHead("");
                            data.setName("");
                        }

                        bundle.putSerializable("social", data);
                        intent.putExtra("social", bundle);
                        // Type 3 is the mode value passed to ChangeNickNameActivity for this
                        // social-account case.
                        intent.putExtra("type", 3);
                        intent.putExtra("LoginActivity.EXTRA_JUMP_WHEN_SUCCESS", jump);
                        context.startActivity(intent);
                    } else {
                        //显示错误信息
                        AppUtils.showToast(context, loginError.getMessage());
                    }
                }else {
                    AppUtils.showToast(context, getString(R.string.login_server_error));
                }
            }
        }, new GsonRequest.OnParseNetworkResponseListener() {
            @Override
            public Response onParse(NetworkResponse response) {

                try {
                    // Decodes the body with the charset from the response headers, then parses it
                    // with fastjson into UserModel.
                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    UserModel userModel = JSON.parseObject(jsonString, UserModel.class);
                    Response success = Response.success(userModel, HttpHeaderParser.parseCacheHeaders(response));
                    // The follow flag and AppState.currentUser are set here only when the user
                    // has a non-empty access token. Otherwise the parsed model still passes to
                    // onResponse unchanged.
                    if (success.isSuccess() && success.result != null) {
                        if (((UserModel) success.result).getUser() != null && ((UserModel) success.result).getUser().getAccess_token() != null
                                && !((UserModel) success.result).getUser().getAccess_token().equals("")) {
                            AppSharePreferences.saveFollowFlag(context, ((UserModel) success.result).getUser().isFollow_flag());

                            if (((UserModel) success.result).getUser().isFollow_flag()) {
                                EventBus.getDefault().post(new SubscriptionAddActivity.SelectionEvent(((UserModel) success.result).getUser().isFollow_flag()));
                            }
                            AppState.currentUser = ((UserModel) success.result).getUser();
                        }
                    }
                    return success;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return Response.error(new ParseError(e));
                } catch (JSONException je) {
                    je.printStackTrace();
                    return Response.error(new ParseError(je));
                }
            }
        });

        addRequest(loginRequest);
    }


    // Twitter
    private TwitterAuthClient getTwitterAuthClient() {
        // Double-checked locking: the unlocked check skips the lock once the client exists, and
        // the second check inside the lock stops two threads from each creating one.
        if (authClient == null) {
            synchronized (TwitterLoginButton.class) {
                if (authClient == null)
                    authClient = new TwitterAuthClient();
            }
        }
        return authClient;
    }

    /**
     * 推特登录
     */
    private void loginTwitter() {
        // Step one gets the OAuth token and secret; step two calls verify_credentials only to
        // learn the numeric user id used as the open id.
        getTwitterAuthClient().authorize(this, new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                // Shown again because onResume may have cancelled the dialog while the Twitter app
                // was in front.
                showProgressDialog();
                TwitterAuthToken authToken = result.data.getAuthToken();
                String token = authToken.token;
                String secret = authToken.secret;
                Logger.log("twitter name", result.data.getUserName());
                Logger.log("twitter secret", result.response);

                final QQReturnEntity data = new QQReturnEntity();
                data.setAccess_token(token);
                data.setSecret(secret);
                data.setPlatform("twitter");

                TwitterApiClient twitterApiClient = TwitterCore.getInstance().getApiClient();
                // The two false arguments turn off entity and status data in the returned user,
                // which here only supplies id, name and profile fields.
                Call<User> call = twitterApiClient.getAccountService().verifyCredentials(false, false);

                call.enqueue(new Callback<User>() {
                    @Override
                    public void success(Result<User> userConsummer) {
                        // This summary string is only logged and has no other use.
                        String result = "Name: " + userConsummer.data.name
                                + "\nScreenName: " + userConsummer.data.screenName
                                + "\nProfileImage: " + userConsummer.data.profileImageUrl
                                + "\nBackgroungUrl:" + userConsummer.data.profileBackgroundImageUrl
                                + "\nCreated at:" + userConsummer.data.createdAt
                                + "\nDescription:" + userConsummer.data.description
                                + "\nEmail:" + userConsummer.data.email
                                + "\nFriends Count" + userConsummer.data.friendsCount;
                        System.out.println(userConsummer.data.profileImageUrl);
                        String uid = String.valueOf(userConsummer.data.id);
                        String name = userConsummer.data.name;
                        Logger.log("SettingActivity", "twitter:" + result);
                        // uid
                        data.setOpenid(uid);
                        // The open id must be set before sending, since the backend request reads
                        // it from the same entity.
                        requestSocialLogin(data);
                    }

                    @Override
                    public void failure(TwitterException exception) {
                        System.out.println(exception.getMessage());
                        exception.printStackTrace();
                        AppUtils.showToast(getString(R.string.socail_login_fail));
                        dismissProgress();

                        // The failure message is reported to Umeng analytics as an event value.
                        Map<String, String> map = new HashMap<>();
                        map.put("login_twitter_error_message", exception.getMessage());
                        MobclickAgent.onEventValue(LoginActivity.this, "login_twitter_error", map, 0);
                    }
                });

            }

            @Override
            public void failure(TwitterException exception) {
                AppUtils.showToast(getString(R.string.socail_login_fail));
                dismissProgress();
                exception.printStackTrace();

            }
        });
    }


    private void loginGoogle(){
        // Any status other than SUCCESS, such as missing or outdated Play Services, ends the
        // attempt with a toast and dismisses the dialog.
        int isservice = GooglePlayServicesUtil.isGooglePlayServicesAvailable(LoginActivity.this);

        if(isservice!= ConnectionResult.SUCCESS){
            AppUtils.showToast(this.getString(R.string.install_google_service));
            dismissProgress();
        }else {
            if (gso == null) {
                // Built once and reused; it asks for email, id, profile and an id token tied to
                // the configured Google client id.
                gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestId().requestIdToken(getResources().getString(R.string.google_client_id)).requestProfile().build();
            }

            if (mGoogleApiClient == null) {
                // enableAutoManage ties the client's connect and disconnect to this activity's
                // lifecycle; a connection failure only shows a toast.
                mGoogleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                        AppUtils.showToast("ConnectionFailed");
                    }
                }).addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();
            }
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
            // The result comes back through onActivityResult with RequestCode and is passed to
            // handleSignInResult.
            startActivityForResult(signInIntent, RequestCode);
        }

    }

    private void handleSignInResult(GoogleSignInResult result){
        // On success the account email is needed for the token fetch, which GoogleTokenTask runs
        // off the main thread.
        if(result.isSuccess()){
            showProgressDialog();
            GoogleSignInAccount acct = result.getSignInAccount();
            final String personName = acct.getDisplayName();
            final String personEmail = acct.getEmail();
            String uid = acct.getId();

            Logger.log("Google","google name:"+personName);
            Logger.log("Google","google email:"+personEmail);
            Logger.log("Google","google id:"+uid);

            googleEntity =  new QQReturnEntity();
            googleEntity.setPlatform("google");
            googleEntity.setName(personName);
            googleEntity.setOpenid(uid);
            GoogleTokenTask googleTokenTask = new GoogleTokenTask();
            // The String array is passed as the varargs array itself, which is why doInBackground
            // can cast its Object[] back to String[].
            googleTokenTask.execute(new String[]{personEmail});

        }else{
            AppUtils.showToast(getString(R.string.socail_login_fail));
            dismissProgress();
            Logger.log("LoginActivity",result.getStatus().getStatusMessage());
        }
        // The status is logged after both branches, for success and failure alike.
        Status status = result.getStatus();
        Logger.log("google",status.getStatusMessage()+":"+status.getStatusCode());

    }


    @Override
    public void facebookLoginSuccess(QQReturnEntity data) {
        // The request is sent before the success event is logged to the Facebook app-events
        // logger.
        requestSocialLogin(data);
        AppEventsLogger logger = AppEventsLogger.newLogger(getApplicationContext());
        logger.logEvent("login_facebook_success");
    }

    @Override
    public void facebookLoginFail() {
        AppUtils.showToast(getString(R.string.socail_login_fail));
        dismissProgress();

        Map<String, String> map = new HashMap<>();
        // Facebook failures report a fixed "failed" message because the listener gives no error
        // detail.
        map.put("login_facebook_error_message", "failed");
        MobclickAgent.onEventValue(LoginActivity.this, "login_facebook_error", map, 0);
    }

    @Override
    public void facebookGetUserinfo() {
        // Called by the helper once it starts fetching the Facebook user info, so the dialog
        // covers that wait and the backend request.
        showProgressDialog();
    }

    /**
     * Raw AsyncTask whose only job is the blocking GoogleAuthUtil.getToken call; it always returns
     * null and has no onPostExecute.
     */
    public class GoogleTokenTask extends AsyncTask{

        @Override
        protected Object doInBackground(Object[] objects) {
            return fetchGoogleToken((String[]) objects);
        }

        protected String fetchGoogleToken(String... emailAddressString ) {
            String googleToken = null;
            try {
                 // The scope is the userinfo.email scope with the "oauth2:" prefix that
                 // GoogleAuthUtil.getToken expects.
                 String scope = "oauth2:" + " https://www.googleapis.com/auth/userinfo.email";
                 googleToken = GoogleAuthUtil.getToken(getApplicationContext(),emailAddressString[0],scope);

                 // Sets the token on the shared googleEntity that handleSignInResult filled
                 // earlier, then sends it from this background thread.
                 googleEntity.setAccess_token(googleToken);
                requestSocialLogin(googleEntity);

            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, including token errors, is handed back to the UI thread to show the
                // failure toast and dismiss the dialog.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.showToast(getString(R.string.socail_login_fail));
                        dismissProgress();
                    }
                });
            }

            return null;
        }

    }

}
