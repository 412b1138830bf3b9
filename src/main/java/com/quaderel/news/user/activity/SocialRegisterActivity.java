/*
 * Completes a sign-up started through a third-party social account. The user enters a nickname and
 * a password twice, and these are posted together with the social credentials to the server's
 * social_login endpoint. onCreate reads the launch intent into mSchemer and prefills the name,
 * avatar and medal images. The text watcher turns the register button on and off, and onClick runs
 * checkUserName, then checkPassword, and only then requestSocialLogin. The request's transformer
 * stores the follow flag and AppState.currentUser when a token comes back; the success listener
 * then updates the cached user and notify count, posts LoginEvent and finishes. showError picks
 * one of three field rows by a numeric type, and the avatar picker's result rewrites mSchemer, so
 * the next request sends the newly chosen images.
 */
package com.quaderel.news.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quaderel.news.BaseApplication;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.model.UserModel;
import com.quaderel.news.mvp.base.activity.LeftRightActivity;
import com.quaderel.news.user.R;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;
import com.quaderel.news.view.ProgressDialog;
import com.quaderel.news.view.TitleView;
import com.quaderel.news.view.UnifyImageView;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.event.FollowFlagEvent;
import app.event.LoginEvent;

import app.config3.AppState;
import app.config3.ServerUrls;

import app.http.HttpRequestHelper;
import app.network.JsonRequest;

import app.contract.EmptyActions;

import app.login.EmptyPresenter;

import app.route.SelectAvatarRoute;
import app.route.SocialRegister;

import com.android.volley.toolbox.HttpHeaderParser;

/**
 * One instance is both the click listener and the TextWatcher for all three fields, so
 * afterTextChanged cannot tell which field changed and re-reads every field each time.
 */
public class SocialRegisterActivity extends LeftRightActivity<Object,EmptyActions> implements View.OnClickListener, TextWatcher {

    private TitleView mTitleView;
    private EditText mNickName;
    private EditText mPassword;
    private EditText mRePassword;
    private TextView mNicknamelError;
    private TextView mPasswordError;
    private TextView mRePasswordError;
    private ImageView mNicknameStatus;
    private ImageView mPasswordStatus;
    private ImageView mRePasswordStatus;
    private Button mRegisterBtn;
    private UnifyImageView mUserIconView;
    private ImageView ivMadel;

    /**
     * Request code passed to startActivityForResult for the avatar picker and matched again in
     * onActivityResult.
     */
    private final int AVATAR = 10;
    private static final String tag = "ChangeNickNameActivity";
    private String token;

    private LinearLayout containerView;
    /**
     * Tracks the container's bottom edge across layout passes, which moves when the soft keyboard
     * opens or closes. It is static and holds only a weak reference, so the view tree observer
     * registration does not keep the activity reached through it alive.
     */
    public static class ContainerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public final WeakReference<SocialRegisterActivity> activityRef;

        public ContainerLayoutListener(SocialRegisterActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onGlobalLayout() {
            int bottom;
            // Returns without work once the activity has been collected.
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            bottom = activityRef.get().containerView.getBottom();
            // The first pass sees maxHeight still 0 and records the baseline in both fields. For
            // example, a bottom of 1800 gives max=cur=1800; a later bottom of 1100 is logged and
            // stored in currentHeight, while maxHeight stays at 1800.
            if (activityRef.get().maxHeight == 0) {
                activityRef.get().maxHeight = bottom;
                activityRef.get().currentHeight = bottom;
                return;
            }

            // Repeated layout passes with an unchanged bottom are ignored, so only real changes
            // are logged.
            if (activityRef.get().currentHeight == bottom) {
                return;
            }
            Logger.debug(tag, "" + bottom);

            activityRef.get().currentHeight = bottom;
        }
    }
    /**
     * The first container bottom seen; currentHeight holds the latest one.
     */
    private int maxHeight;
    private int currentHeight;
    private InputMethodManager imm;
    private ProgressDialog dialog;
    private SocialRegister mSchemer;

    /**
     * Set true when a request is sent, and cleared by the response listener, the error listener or
     * cancelling the progress dialog.
     */
    private final AtomicBoolean requesting = new AtomicBoolean(false);
    private final DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            if (requesting.get()) {
                requesting.set(false);
            }
        }
    };
    /**
     * Kept as a single field so that finish() removes the same listener object that initView
     * registered.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ContainerLayoutListener(this);
    private final TitleView.BaseTitleViewListener mTitleViewListener = new TitleView.BaseTitleViewListener() {
        @Override
        public void onLeftClicked() {
            finish();
        }
    };

    /**
     * When showError gets this type, the confirm-password row also shows the error icon; other
     * types that fall through to that row show only the text.
     */
    private final int PASSWORD_NOT_MATCH = -2;

    /**
     * Checks run in a fixed order, and the first failure wins: an empty password uses type 40000
     * (password row), an empty confirmation uses 0, a mismatch uses -2, and a length outside 6..16
     * uses 0. The length test runs after the equality test, so it only has to check pwd. For
     * example, "abc" typed twice passes the empty and match checks, then fails on length with type
     * 0.
     */
    private boolean checkPassword() {
            String pwd = mPassword.getText().toString();
            String rePwd = mRePassword.getText().toString();
            if (TextUtils.isEmpty(pwd)) {
                showError(getString(R.string.pwd_no_empty), 40000);
                return false;
            }
            if (TextUtils.isEmpty(rePwd)) {
                showError(getString(R.string.pwd_no_empty), 0);
                return false;
            }
            if (!pwd.equals(rePwd)) {
                showError(getString(R.string.confirm_twice_pwd_sample), PASSWORD_NOT_MATCH);
                return false;
            }
            if (pwd.length() < 6) {
                showError(getString(R.string.hint_pwd_limit), 0);
                return false;
            }
            if (pwd.length() > 16) {
                showError(getString(R.string.hint_pwd_limit), 0);
                return false;
            }
            return true;
    }

    /**
     * Accepts a nickname 2 to 20 UTF-16 chars long that has no whitespace anywhere. "ab" passes,
     * "a" fails on length, and "a b" fails on whitespace; both failures use type 400, which routes
     * to the nickname row.
     */
    private boolean checkUserName() {
        if (!(mNickName.getText().toString().length() >= 2) || !(mNickName.getText().toString().length() <= 20)) {
            showError(getString(R.string.nickname_no_longer), 400);
            return false;
        }
        String nickName = mNickName.getText().toString();
        // The pattern matches any single whitespace character, and find() searches the whole
        // string for it.
        Pattern pattern = Pattern.compile("(\\s)");
        Matcher matcher = pattern.matcher(nickName);
        if (matcher.find()) {
            showError(getString(R.string.nickname_has_spaces), 400);
            return false;
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The button only needs all three fields to be non-empty; full validation is left to onClick.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (mNickName.getText().toString().length() > 0 && mPassword.getText().toString().length() > 0 && mRePassword.getText().toString().length() > 0) {
            enableLogin();
        } else {
            disenableLogin();
        }
        // checkUserName has a side effect here: an invalid nickname calls showError, so the
        // nickname error appears while typing. The error text is hidden only when the field is
        // empty or valid, and the status icon is left unchanged.
        if (mNickName.getText().toString().length() == 0 || checkUserName()) {
            mNicknamelError.setVisibility(View.GONE);
        }
    }

    public void enableLogin() {

        mRegisterBtn.setClickable(true);

        mRegisterBtn.setBackgroundResource(R.drawable.login_btn);

    }

    public void disenableLogin() {

        mRegisterBtn.setClickable(false);

        mRegisterBtn.setBackgroundResource(R.drawable.login_btn_unenable);

    }

    /**
     * Routes by type: 400 goes to the nickname row, 40000 goes to the password row and marks the
     * nickname icon as success, and every other value goes to the confirm row. Server errCodes are
     * passed in as types too, so a server 400 or 40000 lands on the same rows and any other code
     * lands on the confirm row. An empty message does nothing.
     */
    public void showError(String error, int type) {
        if (TextUtils.isEmpty(error)) {
            return;
        }
        if (type == 400) {
            mNicknamelError.setText(error);
            mNicknamelError.setVisibility(View.VISIBLE);
            setErrorStyle(mNicknameStatus, false);
            mPasswordStatus.setVisibility(View.INVISIBLE);
            mRePasswordStatus.setVisibility(View.INVISIBLE);
        } else if (type == 40000) {
            mPasswordError.setText(error);
            mPasswordError.setVisibility(View.VISIBLE);
            setErrorStyle(mPasswordStatus, false);
            setErrorStyle(mNicknameStatus, true);
            mRePasswordStatus.setVisibility(View.INVISIBLE);
        } else {
            mRePasswordError.setText(error);
            mRePasswordError.setVisibility(View.VISIBLE);
            mNicknameStatus.setVisibility(View.INVISIBLE);
            mPasswordStatus.setVisibility(View.INVISIBLE);

            if (type == PASSWORD_NOT_MATCH) {
                setErrorStyle(mRePasswordStatus, false);
            } else {
                mRePasswordStatus.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * A true argument picks the success drawable and false picks the error drawable; either way
     * the icon is made visible.
     */
    public void setErrorStyle(ImageView view, boolean isPassword) {
        if (isPassword) {
            view.setImageResource(R.drawable.register_suc);
        } else {
            view.setImageResource(R.drawable.register_error);
        }
        view.setVisibility(View.VISIBLE);
    }

    /**
     * The confirm-row text becomes INVISIBLE, so it keeps its space, while the other two error
     * texts become GONE and collapse.
     */
    public void hideError() {
        mNicknamelError.setVisibility(View.GONE);
        mPasswordError.setVisibility(View.GONE);
        mRePasswordError.setVisibility(View.INVISIBLE);
        mNicknameStatus.setVisibility(View.INVISIBLE);
        mPasswordStatus.setVisibility(View.INVISIBLE);
        mRePasswordStatus.setVisibility(View.INVISIBLE);
    }


    @Override
    public int getLayoutId() {
        return R.layout.change_nick_name;
    }

    @Override
    public void initView() {
        mUserIconView = (UnifyImageView) findViewById(R.id.head_img);
        mRePassword = (EditText) findViewById(R.id.re_password);
        mRegisterBtn = (Button) findViewById(R.id.registerBtn);
        mNickName = (EditText) findViewById(R.id.nick_name);
        mTitleView = (TitleView) findViewById(R.id.titlebar_layout);
        mPassword = (EditText) findViewById(R.id.password);
        mNicknamelError = (TextView) findViewById(R.id.nick_name_error_desc);
        mPasswordError = (TextView) findViewById(R.id.password_error_desc);
        mRePasswordError = (TextView) findViewById(R.id.re_password_error_desc);
        mNicknameStatus = (ImageView) findViewById(R.id.nick_name_status);
        ivMadel = (ImageView) findViewById(R.id.iv_madel);
        mPasswordStatus = (ImageView) findViewById(R.id.password_status);
        mRePasswordStatus = (ImageView) findViewById(R.id.re_password_status);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        containerView = (LinearLayout) findViewById(R.id.container);
        // Removed again in finish(), before the activity goes away.
        containerView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);

        // Keeps the default typeface on both password fields and masks their characters.
        mPassword.setTypeface(Typeface.DEFAULT);
        mPassword.setTransformationMethod(new PasswordTransformationMethod());
        mRePassword.setTypeface(Typeface.DEFAULT);
        mRePassword.setTransformationMethod(new PasswordTransformationMethod());
        mTitleView.setTitleWithColor(getString(R.string.regrist_info_ok), "#000000");
        mTitleView.setLeftButton(R.drawable.return_btn_style3);
        mTitleView.setTitleViewListener(mTitleViewListener);
        mTitleView.setBackgroundColor(Color.WHITE);
        mTitleView.getBottomLine().setVisibility(View.VISIBLE);
    }


    @Override
    public void setListener() {
        // Only nick_name_status has its own branch in onClick; clicks on the two password icons
        // reach only the tracking call.
        mUserIconView.setOnClickListener(this);
        mNicknameStatus.setOnClickListener(this);
        mPasswordStatus.setOnClickListener(this);
        mRePasswordStatus.setOnClickListener(this);
        mRegisterBtn.setOnClickListener(this);
        mNickName.addTextChangedListener(this);
        mPassword.addTextChangedListener(this);
        mRePassword.addTextChangedListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        // Hides the keyboard and unregisters the layout listener before super.finish(). This runs
        // on the back button and after a successful login.
        AppUtils.hideSoftInput(this, mNickName);
        if (containerView != null && containerView.getViewTreeObserver() != null) {
            if (containerView.getViewTreeObserver().isAlive()) {
                containerView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
            } else if (containerView.getViewTreeObserver().isAlive()) {
                containerView.getViewTreeObserver().removeGlobalOnLayoutListener(onGlobalLayoutListener);
            }
        }
        super.finish();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
       int id = v.getId();
        if (id == R.id.registerBtn) {
            if (!checkUserName()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (!checkPassword()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Reached only when both local checks pass; the request then shows its own progress
            // dialog.
            requestSocialLogin(mSchemer.jump);
        } else if (id == R.id.head_img) {
            // 跳转头像页面
            Intent intent = new SelectAvatarRoute().buildIntent(this);
            // The picked avatar and medal come back in onActivityResult under AVATAR.
            startActivityForResult(intent, AVATAR);
        } else if (id == R.id.nick_name_status) {
            // Clearing the text fires afterTextChanged, which disables the register button because
            // the nickname is now empty.
            mNickName.setText("");
            mNicknamelError.setVisibility(View.GONE);
            mNicknameStatus.setVisibility(View.INVISIBLE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 构造本地头像
     */
    private void setUpLocalData(){
        if (mSchemer != null){
            mNickName.setText(mSchemer.name);
            mUserIconView.setImageURI(AppUtils.parseUri(mSchemer.avatar));
            ivMadel.setImageURI(AppUtils.parseUri(mSchemer.model));
        }
    }

    /**
     * Clears old errors, sets the requesting flag, and creates the progress dialog once, then
     * reuses it on later attempts. Touching outside the dialog does not dismiss it.
     */
    private void requestSocialLogin(boolean used) {
        hideError();
        requesting.set(true);
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setOnCancelListener(onCancelListener);
            dialog.setCanceledOnTouchOutside(false);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }

        // The form map is an anonymous HashMap filled in its initializer, so the field values are
        // read from the views and mSchemer at the moment the request is built.
        JsonRequest<UserModel> request = new JsonRequest<UserModel>(1, ServerUrls.apiHost + "/v2/user/social_login",
                UserModel.class, AppUtils.getRequestHeaders(this), new HashMap<String, String>() {
            {
                put("username", mNickName.getText().toString());
                put("access_token", mSchemer.token);
                put("platform", mSchemer.platform);
                put("open_id", mSchemer.openId);
                put("avatar", mSchemer.avatar);
                // The medal value is sent under the key "madel" and comes from mSchemer.model.
                put("madel", mSchemer.model);
                put("app_id", getResources().getString(R.string.facebook_app_id));
                // The access_secret entry is added after password; a HashMap does not keep that
                // order, but every key is sent.
                put("password", mPassword.getText().toString());

                put("access_secret", mSchemer.accessSecret);
            }
        }, new Response.Listener<UserModel>() {

            @Override
            public void onResponse(UserModel response) {
                requesting.set(false);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                UserEntity user = null;
                if (response != null) {
                    user = response.getUser();
                }
                if (user != null) {
                    // Resets the stored notification setting, then merges the server user into the
                    // cached entity and persists the merged result.
                    AppSharePreferences.setNotificationSetting(getApplicationContext(), null);
                    UserEntity userCacheEntity = AppUtils.getUserEntity(BaseApplication.currentApplication());
                    userCacheEntity.update(user);
                    AppSharePreferences.setUserInfo(getApplicationContext(), userCacheEntity);
                    AppSharePreferences.setFollowFlag(SocialRegisterActivity.this, userCacheEntity.isFollow_flag());
                    // The transformer posts FollowFlagEvent when the token is non-empty, and this
                    // branch posts it only when the token is null or empty. So a response with the
                    // follow flag set posts the event exactly once.
                    if (user.isFollow_flag() && TextUtils.isEmpty(user.getAccess_token())) {
                        EventBus.getDefault().post(new FollowFlagEvent(user.isFollow_flag()));
                    }
                    if(user.getNotify() != null) {
                        // Adds five counters, three of which are parsed from strings. For example,
                        // follow 2, mention "1", quote "0", message 3 and up "4" give 10. A null
                        // or non-numeric string makes parseInt throw.
                        int i = user.getNotify().getFollow() + Integer.parseInt(user.getNotify().getMention()) + Integer.parseInt(user.getNotify().getQuote()) +
                                user.getNotify().getMessage() + Integer.parseInt(user.getNotify().getUp());
                        AppSharePreferences.setNotifyCount(getApplicationContext(), i);
                    }
                    // Other screens learn about the login through this event, then the activity
                    // closes.
                    EventBus.getDefault().post(new LoginEvent(true));
                    SocialRegisterActivity.this.finish();
                } else {
                    showError(getString(R.string.login_exception), 0);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // cancel(), unlike dismiss(), also fires onCancelListener, which finds requesting
                // already false.
                requesting.set(false);
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
                ErrorEntity entity;
                try {
                    // The server errCode becomes the showError type, choosing the row as described
                    // there. A null entity gives the generic message, and an exception while
                    // parsing is only printed, so nothing is shown.
                    entity = AppUtils.parseErrorEntity(error);
                    if (entity != null) {
                        showError(entity.getMessage(), entity.getErrCode());
                    } else {
                        showError(getString(R.string.login_exception), 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, new JsonRequest.ResponseTransformer() {



            @Override
            public Response transform(NetworkResponse response) {
                String jsonString = null;
                try {
                    jsonString = new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers));
                    UserModel user = JSON.parseObject(jsonString,
                            UserModel.class);
                    Response<UserModel> result = Response.success(
                            user, HttpHeaderParser.parseCacheHeaders(response));
                    // Response.success always reports isSuccess, so this reduces to requiring a
                    // user with a non-empty access token. Only then are the follow flag and
                    // AppState.currentUser set, which happens before onResponse runs.
                    if (result.isSuccess() && result.result != null && result.result.getUser() != null && result.result.getUser().getAccess_token() != null && !result.result.getUser().getAccess_token().equals("")) {
                        AppSharePreferences.setFollowFlag(SocialRegisterActivity.this, result.result.getUser().isFollow_flag());
                        if (result.result.getUser().isFollow_flag()) {
                            EventBus.getDefault().post(new FollowFlagEvent(result.result.getUser().isFollow_flag()));
                        }
                        AppState.currentUser = result.result.getUser();
                    }

                    return result;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return Response.error(new ParseError(e));
                } catch (com.alibaba.fastjson.JSONException e) {
                    e.printStackTrace();
                    return Response.error(new ParseError(e));
                }
            }
        });
        HttpRequestHelper.getInstance().addRequest(request);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Reads the launch intent into mSchemer. Its token, platform, openId, avatar, model and
        // accessSecret are all sent later by requestSocialLogin.
        mSchemer = new SocialRegister.SocialRegisterBuilder().build().parseIntent(getIntent());

        setUpLocalData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case AVATAR: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (data.getExtras() == null) {
                        return;
                    }
                    String avatar = data.getExtras().getString("avatar");// 头像
                    String madel = data.getExtras().getString("madel");
                    mSchemer.avatar = avatar;
                    mSchemer.model = madel;
                    mUserIconView.setImageURI(AppUtils.parseUri(avatar));
                    ivMadel.setImageURI(AppUtils.parseUri(madel));
                }
            }
            break;
        }
    }

    @Override
    public EmptyActions createMvpPresenter() {
        return new EmptyPresenter(getRequestTag());
    }
}
