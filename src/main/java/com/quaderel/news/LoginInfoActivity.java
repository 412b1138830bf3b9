/*
 * Signs a user in with a username and password and reports the result on screen. The two text
 * fields enable the login button only when both are non-empty. Tapping the button, or pressing
 * Enter on the password field, sends a POST to the login endpoint while a progress dialog is
 * shown; cancelling the dialog drops the pending request through the shared requesting flag. A
 * response with a non-empty access token stores the user, saves follow and unread state, posts
 * login events on EventBus, starts LoginActivity and closes this screen. Any other outcome shows
 * an inline error message and logs an analytics event.
 */
package com.quaderel.news;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.quaderel.news.config.ApiConfig;
import app.config3.AppState;
import com.quaderel.news.db.UserDao;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.model.UserModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.view.ProgressDialog;
import com.quaderel.news.view.TitleView;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.network.StringRequest;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Acts as the TextWatcher for both input fields, so afterTextChanged runs whichever field changes
 * and re-checks the two together.
 */
public class LoginInfoActivity extends BaseActivity implements TextWatcher {

    private static final String tag = LoginInfoActivity.class.getSimpleName();

    private Button mLogin;
    private TextView mError;
    /**
     * Read from the jump_when_success extra in onCreate and defaults to true; when true, the
     * intent to LoginActivity also carries jump=true.
     */
    private boolean jump = true;
    /**
     * Set when a login POST is queued and cleared by either response callback or by the cancel
     * listener. The cancel listener drops a request only while this is true, so a cancel after a
     * response has arrived does nothing.
     */
    private AtomicBoolean requesting = new AtomicBoolean(false);
    /**
     * Created on the first request and reused after that. Touches outside it do not close it, so
     * it closes only by code or by being cancelled, and cancelling routes to onCancelListener.
     */
    private ProgressDialog dialog;

    private LinearLayout containerView;
    private KeyboardHeightListener mOnGlobalLayoutListener;
    private int currentHeight;
    /**
     * Stays 0 until the first global layout; KeyboardHeightListener treats that zero as its cue to
     * record the container bottom.
     */
    private int maxHeight;

    public static class LoginStub {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_info);
        mLogin = (Button) findViewById(R.id.loginBtn);
        // Starts disabled because both fields are empty at creation; afterTextChanged turns it
        // back on once both fields have text.
        disenbleLogin();
        findViewById(R.id.findPwdBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.showToast(LoginInfoActivity.this, getString(R.string.find_password));
                MobclickAgent.onEvent(BaseApplication.getAppContext(), "login_forget_click");
            }
        });
        // A key-down of Enter submits exactly as a tap on the login button would. Returning true
        // consumes the key, so the field does not handle it as well.
        getEdit(R.id.password).setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    run(getButton(R.id.loginBtn));
                    return true;
                }
                return false;
            }
        });
        getEdit(R.id.nick_name).addTextChangedListener(this);
        getEdit(R.id.password).addTextChangedListener(this);
        mError = (TextView) findViewById(R.id.error_desc);
        if (getIntent() != null) {
            // A missing extra keeps the default of true, so the follow-up intent carries jump
            // unless the caller passes false.
            jump = getIntent().getBooleanExtra("jump_when_success", true);
        }
        mOnGlobalLayoutListener = new KeyboardHeightListener(this);
        containerView = (LinearLayout) findViewById(R.id.container);
        // Registered here and removed in onStop.
        containerView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        AppUtils.showSoftInput(this);
    }

    @Override
    public void finish() {
        // Hides the soft keyboard, which onCreate opened, before the activity closes.
        AppUtils.hideKeyboard(this, this.getEdit(R.id.nick_name));
        super.finish();
    }

    @Override
    public boolean needTitleTransparent() {
        return false;
    }

    private void showTitleContainer(boolean value) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title bar is set up on every resume, and its back button calls finish, which also
        // hides the keyboard.
        mTitleView.setTitle(getString(R.string.login));
        mTitleView.setLeftButton(R.drawable.return_btn_style3);
        mTitleView.setTitleViewListener(new TitleView.BaseTitleViewListener() {
            @Override
            public void onLeftClicked() {
                finish();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // removeOnGlobalLayoutListener exists only from API 16 (Jelly Bean), so older devices use
        // removeGlobalOnLayoutListener. The isAlive check avoids calling a dead observer, which
        // would throw IllegalStateException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (containerView.getViewTreeObserver().isAlive()) {
                containerView.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
            }
        } else {
            if (containerView.getViewTreeObserver().isAlive()) {
                containerView.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
            }
        }
    }

    /**
     * Dispatches by view id, and only the login button id sends a request. The Enter key listener
     * also calls this directly, so it runs even while the button is only styled as disabled.
     */
    public void run(View v) {
        switch (v.getId()) {
            case R.id.loginBtn:
                request(getEdit(R.id.nick_name).getText().toString(), getEdit(R.id.password).getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Checks the inputs in order: network, empty username, then empty password. The first check
     * that fails shows its message and nothing is sent. Only when all three pass are the flag set,
     * the dialog shown and the request queued.
     */
    private void request(final String nickName, final String password) {
        // Hides any earlier error so each attempt starts without a message on screen.
        hideError();
        if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
            showError(getString(R.string.network_disable));
        } else {
            if (TextUtils.isEmpty(nickName)) {
                showError(getString(R.string.username_no_empty));
            } else if (TextUtils.isEmpty(password)) {
                showError(getString(R.string.pwd_no_empty));
            } else {
                requesting.set(true);
                if (dialog == null) {
                    dialog = new ProgressDialog(LoginInfoActivity.this);
                    dialog.setOnCancelListener(onCancelListener);
                    dialog.setCanceledOnTouchOutside(false);
                }
                // Because the dialog is reused, this check avoids calling show on one that is
                // already visible.
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                StringRequest request = new StringRequest(Request.Method.POST, ApiConfig.BASE_URL + "/v2/user/login", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The flag is cleared first, so closing the dialog afterwards does not try
                        // to cancel a request that has already finished.
                        LoginInfoActivity.this.requesting.set(false);
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        UserModel userModel = null;
                        // A body that does not parse leaves userModel null and ends in the generic
                        // username-or-password error below.
                        try {
                            userModel = JSON.parseObject(response, UserModel.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        UserEntity entity = null;
                        if (userModel != null) {
                            entity = userModel.getUser();
                        }
                        if (entity != null) {
                            // A non-empty access token is the only success test; a user object
                            // without one is handled as a rejected login.
                            if (entity.getAccess_token() != null && !entity.getAccess_token().equals("")) {
                                AppSharePreferences.saveAccessToken(getApplicationContext(), "");
                                UserDao.saveUser(getApplicationContext(), entity);
                                AppSharePreferences.saveFollowFlag(context, entity.isFollow_flag());
                                if (entity.isFollow_flag()) {
                                    // The selection event is posted only when the follow flag is
                                    // true, while the flag itself is saved in both cases.
                                    EventBus.getDefault().post(new SubscriptionAddActivity.SelectionEvent(entity.isFollow_flag()));
                                }
                                if (entity.getNotify() != null) {
                                    // Sums five counters. Follow and message are already ints;
                                    // mention, quote and up are strings and must parse as decimal
                                    // integers. For example, follow 2, mention "3", quote "0",
                                    // message 1 and up "4" give 10.
                                    int unReadCount =
                                            entity.getNotify().getFollow() + Integer.parseInt(entity.getNotify().getMention())
                                                    + Integer.parseInt(entity.getNotify().getQuote())
                                                    + entity.getNotify().getMessage()
                                                    + Integer.parseInt(entity.getNotify().getUp());
                                    AppSharePreferences.saveUnreadCount(getApplicationContext(), unReadCount);
                                }
                                // LoginActivity is always started with finish=true, and it also
                                // gets jump=true only when the jump field is set.
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.putExtra("finish", true);
                                if (jump) {
                                    intent.putExtra("jump", true);
                                }
                                context.startActivity(intent);

                                // The user is stored globally before LoginStateEvent is posted, so
                                // handlers of that event can read it.
                                AppState.currentUser = entity;
                                EventBus.getDefault().post(new BaseApplication.LoginStateEvent(true));
                                ((Activity) context).finish();
                            } else {
                                // The server's own error message is preferred; the generic
                                // username-or-password string is used when the server sends none.
                                String msg = "";
                                if (entity.getError() != null && !TextUtils.isEmpty(entity.getError().getMessage())) {
                                    msg = entity.getError().getMessage();
                                } else {
                                    msg = getString(R.string.username_or_pwd_error);
                                }
                                showError(msg);
                                final String m = msg;
                                Map<String, String> eventValue = new HashMap<String, String>();
                                // The analytics event records the entered username with the
                                // message that was shown.
                                eventValue.put("login_error_message", "username:" + nickName + " - message:" + m);
                                MobclickAgent.onEventValue(LoginInfoActivity.this, "login_error", eventValue, 0);
                            }
                        } else {
                            // Reached when the body did not parse or held no user object.
                            showError(getString(R.string.username_or_pwd_error));

                            Map<String, String> eventValue = new HashMap<String, String>();
                            eventValue.put("login_error_message",
                                    "username:" + nickName + " - message:" + getString(R.string.username_or_pwd_error));
                            MobclickAgent.onEventValue(LoginInfoActivity.this, "login_error", eventValue, 0);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a transport or HTTP error, the message parsed from the error is shown
                        // if it is non-empty; otherwise request_fail is shown.
                        LoginInfoActivity.this.requesting.set(false);
                        ErrorEntity errorEntity = AppUtils.parseError(error);
                        String msg = "";
                        if (errorEntity != null && !TextUtils.isEmpty(errorEntity.getMessage())) {
                            msg = errorEntity.getMessage();
                        } else {
                            msg = getString(R.string.request_fail);
                        }
                        showError(msg);
                        if (dialog != null && dialog.isShowing()) {
                            // Unlike the dismiss on success, cancel also fires onCancelListener.
                            // Because requesting was already set to false above, that listener
                            // does nothing here.
                            dialog.cancel();
                        }

                        Map<String, String> eventValue = new HashMap<String, String>();
                        eventValue.put("login_error_message", "username:" + nickName + " - message:" + msg);
                        MobclickAgent.onEventValue(LoginInfoActivity.this, "login_error", eventValue, 0);
                    }
                });
                request.setHeaders(AppUtils.getRequestHeaders(this));
                // The anonymous HashMap subclass fills in the two form fields in its instance
                // initializer, using the final parameters.
                request.setParams(
                        new HashMap<String, String>() {
                            {
                                put("username", nickName);
                                put("password", password);
                            }
                        });
                this.addRequest(request);
            }
        }
    }

    public void showError(String error) {
        mError.setText(error);
        mError.setVisibility(View.VISIBLE);
    }

    public void hideError() {
        // INVISIBLE keeps the error view's space in the layout, so the form does not shift when a
        // message appears.
        mError.setVisibility(View.INVISIBLE);
    }

    /**
     * Only clickability and the background change, not the enabled state. The button therefore
     * looks and acts disabled, but the Enter key path can still submit, and request then checks
     * for empty fields.
     */
    public void enbleLogin() {
        mLogin.setClickable(true);
        mLogin.setBackgroundResource(R.drawable.login_btn);
    }

    public void disenbleLogin() {
        mLogin.setClickable(false);
        mLogin.setBackgroundResource(R.drawable.login_btn_unenable);
    }

    @Override
    public String initRequestTag() {
        // Returns a new unique tag on each call. The cancel listener assigns it to mRequestTag, so
        // the next request uses a tag different from the cancelled one.
        return getUniqueRequestTag();
    }

    private DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            // Acts only while a request is outstanding. After cancelRequest, a new tag is taken
            // and the flag is cleared so a new attempt can start.
            if (requesting.get()) {
                cancelRequest();
                mRequestTag = initRequestTag();
                requesting.set(false);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog that is still showing when the activity is destroyed would leak its window, so
        // it is dismissed here.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are read, not just s, because the same callback serves both fields. For
        // example, a filled username with an empty password keeps the button disabled.
        if (getEdit(R.id.nick_name).getText().toString().length() > 0
                && getEdit(R.id.password).getText().toString().length() > 0) {
            enbleLogin();
        } else {
            disenbleLogin();
        }
    }

    /**
     * A static class holding only a weak reference, so the listener on the view tree does not keep
     * a finished activity alive.
     */
    private static class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private WeakReference<LoginInfoActivity> activityRef;

        public KeyboardHeightListener(LoginInfoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        // Records the container's first measured bottom as its full height.
        @Override
        public void onGlobalLayout() {
            if (activityRef != null && activityRef.get() != null) {
                int height = activityRef.get().containerView.getBottom();
                if (activityRef.get().maxHeight == 0) {
                    // Both fields get the same bottom value, so maxHeight becomes non-zero and
                    // later layouts skip this branch, unless the first measured bottom was 0.
                    activityRef.get().currentHeight = activityRef.get().maxHeight = height;
                }
            }
        }
    }
}
