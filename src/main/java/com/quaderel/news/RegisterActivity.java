/*
 * Collects an email, a nickname, a password and its confirmation, and posts them to the register
 * endpoint through the base class's request queue once the two passwords match. The register
 * button only looks and acts clickable while all four fields are non-empty, because every field
 * reports its edits to afterTextChanged. A reply carrying an access token stores the user, updates
 * shared app state, sends analytics and follow events, then opens LoginActivity and finishes. Any
 * other outcome is routed by error code to one of four error rows. The requesting flag lets a
 * cancelled progress dialog also cancel the queued request.
 */
package com.quaderel.news;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaderel.news.config.ApiConfig;
import app.config3.AppState;
import com.quaderel.news.db.UserDao;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.model.UserModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.view.ProgressDialog;
import com.quaderel.news.view.TitleView;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class RegisterActivity extends BaseActivity implements TextWatcher,View.OnClickListener {
    
    private static final String tag = "RegisterActivity";
    TitleView mTitleView;
    EditText mEmail;
    EditText mPassword;
    EditText mRePassword;
    Button mRegisterBtn;
    EditText mNickName;
    TextView mEmailError;
    TextView mNicknamelError;
    TextView mPasswordError;
    TextView mRePasswordError;
    ImageView mEmailStatus;
    ImageView mNicknameStatus;
    ImageView mPasswordStatus;
    ImageView mRePasswordStatus;
    InputMethodManager imm;
    /**
     * Read from the "jump_when_success" extra and defaults to true; when true the success intent
     * to LoginActivity also carries "jump".
     */
    private boolean jump=true;
    /**
     * Set to true just before a request is queued and back to false on a response or a dialog
     * cancel; the cancel listener only cancels network work while it is true.
     */
    private AtomicBoolean requesting=new AtomicBoolean(false);
    private ProgressDialog dialog;
    /**
     * Error code for offline and unparseable failures; like any code showError does not recognise,
     * it lands in the confirm-password row with that row's icon hidden.
     */
    private final int ERROR_CODE=-1;
    /**
     * Error code for a local password mismatch; it is the only code that shows the error icon
     * beside the confirm-password row.
     */
    private final int PASSWORD_NOT_MATCH=-2;




    /**
     * Runs when the progress dialog is cancelled, for example with the back key, since touches
     * outside are turned off. While a request is pending it cancels the queued requests, assigns a
     * fresh tag from initRequestTag, and clears the flag.
     */
    private DialogInterface.OnCancelListener onCancelListener=new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            Logger.debug(tag, "onCancelListener" + requesting.get());
            if (requesting.get()) {
                cancelRequest();
                mRequestTag = initRequestTag();
                requesting.set(false);
            }
        }
    };

    /**
     * Gives a unique tag from the base class; the cancel listener calls it again to replace the
     * tag after cancelling.
     */
    @Override
    public String initRequestTag() {
        return getUniqueRequestTag();
    }

    @Override
    public boolean needTitleTransparent() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);

        mRePassword=(EditText) findViewById(R.id.re_password);
        mRegisterBtn=(Button) findViewById(R.id.registerBtn);
        mNickName=(EditText) findViewById(R.id.nick_name);
        mTitleView = (TitleView) findViewById(R.id.titlebar_layout);
        mPassword = (EditText) findViewById(R.id.password);
        mEmail = (EditText) findViewById(R.id.email);
        mEmailError = (TextView) findViewById(R.id.email_error_desc);
        mNicknamelError = (TextView) findViewById(R.id.nick_name_error_desc);
        mPasswordError = (TextView) findViewById(R.id.password_error_desc);
        mRePasswordError = (TextView) findViewById(R.id.re_password_error_desc);
        mEmailStatus=(ImageView)findViewById(R.id.email_status);
        mNicknameStatus=(ImageView)findViewById(R.id.nick_name_status);
        mPasswordStatus=(ImageView)findViewById(R.id.password_status);
        mRePasswordStatus=(ImageView)findViewById(R.id.re_password_status);

        mEmailStatus.setOnClickListener(this);
        mNicknameStatus.setOnClickListener(this);
        mPasswordStatus.setOnClickListener(this);
        mRePasswordStatus.setOnClickListener(this);


        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        mRegisterBtn.setOnClickListener(this);
        // A missing extra leaves jump at its default of true.
        if(getIntent()!=null){
            jump=getIntent().getBooleanExtra("jump_when_success", true);
        }
        containerView = (LinearLayout) findViewById(R.id.container);

        // This listener is removed again in onDestroy, so the observer's reference does not
        // outlive the activity.
        containerView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);

        AppUtils.setupActivity(this);
       
        mNickName.addTextChangedListener(this);
        mPassword.addTextChangedListener(this);
        mRePassword.addTextChangedListener(this);
        mEmail.addTextChangedListener(this);
        // Starts out unclickable because all fields are empty at creation; afterTextChanged then
        // takes over.
        disenbleLogin();
    }

    @Override
    public void finish() {
        // Hides the keyboard before the window closes, whichever path calls finish.
        AppUtils.hideSoftInput(this,mNickName);;
        super.finish();
    }
    @Override
    protected void onResume() {
        super.onResume();

        mTitleView.setTitle(getString(R.string.regist));
        mTitleView.setLeftButton(R.drawable.return_btn_style3);
        mTitleView.setTitleViewListener(mTitleViewListener);

    }
    @Override
    protected void onDestroy() {
        // removeOnGlobalLayoutListener exists only from API 16 (JELLY_BEAN), so older devices use
        // the deprecated removeGlobalOnLayoutListener. Each branch checks isAlive first because
        // calls on a dead ViewTreeObserver throw.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            if(containerView.getViewTreeObserver().isAlive()){
                containerView.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
            }
        }else {
            if(containerView.getViewTreeObserver().isAlive()){
                containerView.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
            }
        }

        super.onDestroy();
    }

    private void showTitleContainer(boolean isShow){
    }

    private LinearLayout containerView;
    private int maxHeight;
    private int currentHeight;

    // Tracks the container's bottom edge to notice when the soft keyboard resizes the layout.
    private static class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Weak so that the view tree observer, which holds this listener, does not keep the
         * activity reachable on its own.
         */
        private WeakReference<RegisterActivity> activityRef;

        public LayoutChangeListener(RegisterActivity activity) {
            activityRef = new WeakReference<RegisterActivity>(activity);
        }

        @Override
        public void onGlobalLayout() {
            // A maxHeight of 0 means nothing has been measured yet, so the first layout records
            // the bottom as both max and current. Example: a first pass at 1800 sets both to 1800.
            // A keyboard resize to 1100 calls showTitleContainer(false) and stores 1100. Returning
            // to 1800 calls showTitleContainer(true). Layout passes that leave the height
            // unchanged are ignored.
            if (activityRef != null && activityRef.get() != null) {
                int height = activityRef.get().containerView.getBottom();
                if (activityRef.get().maxHeight == 0) {
                    activityRef.get().maxHeight = height;
                    activityRef.get().currentHeight = height;
                } else {
                    if (activityRef.get().currentHeight != height) {
                        activityRef.get().showTitleContainer(activityRef.get().maxHeight == height);
                        activityRef.get().currentHeight = height;
                    }
                }
            }
        }
    }


    private LayoutChangeListener mOnGlobalLayoutListener = new LayoutChangeListener(this);;

    /**
     * Returns the mismatch message, or null when the texts are identical. No trimming is done, so
     * "abc" and "abc " count as a mismatch.
     */
    public String check() {
        String password = mPassword.getText().toString();
        String rePassword = mRePassword.getText().toString();
        if(!password.equals(rePassword)){
            return getString(R.string.confirm_twice_pwd_sample);
        }
        return null;
    }
    public boolean checkInfo(String editPwd, String againPwd) {
        if (editPwd.equals(againPwd)) {
            return true;
        } else {
            String string = getString(R.string.confirm_twice_pwd_sample);
            return false;
        }
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    @Override
    public void afterTextChanged(Editable s) {
        // Only non-emptiness is tested here; the real match check waits for the click. Enabling
        // sets setClickable and a drawable rather than setEnabled.
        if ((mEmail.getText().toString().length()) > 0 
                && (mNickName.getText().toString().length() > 0)
                && (mPassword.getText().toString().length() > 0)
                && mRePassword.getText().toString().length() > 0) {
            enbleLogin();
        } else {
            disenbleLogin();
        }
    }
    /**
     * Clears earlier errors first. When offline it shows the network message and returns before
     * the flag or the dialog are touched.
     */
    private void request(final String email, final String username, String password) {
        hideError();

        if(!AppUtils.isNetworkAvailable(getApplicationContext())){
            showError(getString(R.string.network_disable), ERROR_CODE);
            return ;
        }
        requesting.set(true);
        // The dialog is created once and reused for later attempts, always with the same cancel
        // listener.
        if(dialog==null){
            dialog=new ProgressDialog(this);
            dialog.setOnCancelListener(onCancelListener);
            dialog.setCanceledOnTouchOutside(false);

        }
        if(!dialog.isShowing()){
            dialog.show();
        }

        // The caller trims the email and username but sends the password exactly as typed.
        Map<String, String> params = new HashMap<String, String>();
        params.put("email", email);
        params.put("username", username);
        params.put("password", password);

        Map<String,String> headers= AppUtils.getRequestHeaders(this);
        GsonRequest<UserModel> childrenRequest = new GsonRequest<UserModel>(Request.Method.POST, ApiConfig.BASE_URL+"/v2/user/register",
                UserModel.class, headers, params, 
                new Response.Listener<UserModel>() {
                    @Override
                    public void onResponse(UserModel response) {
                        requesting.set(false);
                        if(dialog!=null&&dialog.isShowing()){
                            dialog.dismiss();
                        }
                        // Success needs a non-null user with a non-empty access token; a parsed
                        // reply without one is handled as a failure, using the server's error when
                        // present.
                        UserEntity user= response!=null?response.getUser():null;
                        if(user!=null&& !TextUtils.isEmpty(user.getAccess_token())){
                            AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), "register_successed", null);
                            AppEventsLogger.newLogger(getApplicationContext()).logEvent("register_successed");
                            AppSharePreferences.saveString(getApplicationContext(),  "");
                            // The user is persisted and the follow flag saved before AppState and
                            // the event are updated, then LoginActivity is launched with "finish"
                            // set.
                            UserDao.saveUser(getApplicationContext(),user);
                            AppSharePreferences.setFollowFlag(context, user.isFollow_flag());
                            if(user.isFollow_flag()){

                                EventBus.getDefault().post(new SubscriptionAddActivity.SelectionEvent(user.isFollow_flag()));
                            }
                            AppState.currentUser = user;
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.putExtra("finish", true);
                            if(jump){
                                intent.putExtra("jump", true);
                            }
                            context.startActivity(intent);
                            finish();
                        }else{
                            String message;
                            // Prefers the server's message and code so showError can pick the
                            // matching row. Otherwise it falls back to request_fail with
                            // ERROR_CODE, which shows in the confirm row without an icon.
                            if(user!=null&&user.getError()!=null&& !TextUtils.isEmpty(user.getError().getMessage())){
                                message=user.getError().getMessage();
                                showError(message, user.getError().getErrCode());
                            }else{
                                message=getString(R.string.request_fail);
                                showError(message, ERROR_CODE);
                            }
                            HashMap<String, String> map = new HashMap<String, String>();
                            // The analytics event records the username, email and shown message
                            // for each failed attempt.
                            map.put("register_error_message", "username:" + username + " - email:" + email + " - message:" + message);
                            MobclickAgent.onEventValue(RegisterActivity.this, "register_error", map, 0);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Unlike the success path, the dialog is cancelled here instead of
                        // dismissed, so the cancel listener also runs. The requesting flag is not
                        // cleared in this callback before that happens.
                        if(dialog!=null&&dialog.isShowing()){
                            dialog.cancel();
                        }
                        ErrorEntity user=AppUtils.parseError(error);
                        String message;
                        if(user!=null&& !TextUtils.isEmpty(user.getMessage())){
                            message=user.getMessage();
                            showError(message, user.getErrCode());
                        }else{
                            message=getString(R.string.request_fail);
                            showError(message, ERROR_CODE);
                        }
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("register_error_message", "username:" + username + " - email:" + email + " - message:" + message);
                        MobclickAgent.onEventValue(RegisterActivity.this, "register_error", map, 0);

                    }
                });
        addRequest(childrenRequest);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.registerBtn:
            // A mismatch is shown on the confirm row with its error icon, and no request is sent.
            // The click event is logged in either case.
            String check = check();
            if (TextUtils.isEmpty(check)) {
                request(mEmail.getText().toString().trim(),mNickName.getText().toString().trim(), mPassword.getText().toString());
            } else {
              showError(check, PASSWORD_NOT_MATCH);
            }
            
            AppUtils.logEvent("register_done_click");
            break;
        // The status icons double as clear buttons: tapping one empties its field and hides that
        // row's error and icon.
        case R.id.email_status:
            mEmail.setText("");
            mEmailError.setVisibility(View.GONE);
            mEmailStatus.setVisibility(View.INVISIBLE);
            break;
        case R.id.nick_name_status:
            mNickName.setText("");
            mNicknamelError.setVisibility(View.GONE);
            mNicknameStatus.setVisibility(View.INVISIBLE);
            break;
        case R.id.password_status:
            mPassword.setText("");
            mPasswordError.setVisibility(View.GONE);
            mPasswordStatus.setVisibility(View.INVISIBLE);
            break;
        case R.id.re_password_status:
            mRePassword.setText("");
            mRePasswordStatus.setVisibility(View.INVISIBLE);
            // The confirm row's error uses INVISIBLE rather than GONE everywhere in this class, so
            // its space stays reserved.
            mRePasswordError.setVisibility(View.INVISIBLE);
            break;
        default:
            break;
        }
    }
    private TitleView.BaseTitleViewListener mTitleViewListener=new TitleView.BaseTitleViewListener() {
     
        @Override
        public void onLeftClicked() {
            finish();
        }
    };
    public void enbleLogin() {
        mRegisterBtn.setClickable(true);
        mRegisterBtn.setBackgroundResource(R.drawable.login_btn);
    }
    public void disenbleLogin() {
        mRegisterBtn.setClickable(false);
        mRegisterBtn.setBackgroundResource(R.drawable.login_btn_unenable);
    }
    /**
     * Empty messages are ignored. Code 41202 goes to the email row, 400 to nickname, 40000 to
     * password, and anything else to the confirm row. Rows above the failing one get the success
     * icon and rows below are hidden. Example: 40000 shows the password error, ticks email and
     * nickname, and hides the confirm icon.
     */
    public void showError(String message,int errorCode){
        if(!TextUtils.isEmpty(message)){
        if (errorCode == 41202) {
            mEmailError.setText(message);
            mEmailError.setVisibility(View.VISIBLE);
            setErrorStyle(mEmailStatus, false);
            mNicknameStatus.setVisibility(View.INVISIBLE);
            mPasswordStatus.setVisibility(View.INVISIBLE);
            mRePasswordStatus.setVisibility(View.INVISIBLE);
        } else if (errorCode == 400) {
            mNicknamelError.setText(message);
            mNicknamelError.setVisibility(View.VISIBLE);
            setErrorStyle(mNicknameStatus, false);
            setErrorStyle(mEmailStatus, true);
            mPasswordStatus.setVisibility(View.INVISIBLE);
            mRePasswordStatus.setVisibility(View.INVISIBLE);
        }else if(errorCode==40000){
            mPasswordError.setText(message);
            mPasswordError.setVisibility(View.VISIBLE);
            setErrorStyle(mPasswordStatus, false);
            setErrorStyle(mEmailStatus, true);
            setErrorStyle(mNicknameStatus, true);
            mRePasswordStatus.setVisibility(View.INVISIBLE);
        }else{
            mRePasswordError.setText(message);
            mRePasswordError.setVisibility(View.VISIBLE);
            mEmailStatus.setVisibility(View.INVISIBLE);
            mNicknameStatus.setVisibility(View.INVISIBLE);
            mPasswordStatus.setVisibility(View.INVISIBLE);
            if(errorCode == PASSWORD_NOT_MATCH){
                setErrorStyle(mRePasswordStatus, false);
            }else{
                mRePasswordStatus.setVisibility(View.INVISIBLE);
            }
        }
        }
    }
    /**
     * true shows the success drawable and false the error drawable; either way the icon is made
     * visible.
     */
    public void setErrorStyle(ImageView view,boolean isRightStatus){
        if(isRightStatus){
            view.setImageResource(R.drawable.register_suc);
        }else{
            view.setImageResource(R.drawable.register_error);
        }
        view.setVisibility(View.VISIBLE);
    }
    /**
     * Restores the state from before a submission: the first three error texts are GONE, the
     * confirm text is INVISIBLE, and all icons are INVISIBLE.
     */
    public void hideError() {
        mEmailError.setVisibility(View.GONE);
        mNicknamelError.setVisibility(View.GONE);
        mPasswordError.setVisibility(View.GONE);
        mRePasswordError.setVisibility(View.INVISIBLE);
        mEmailStatus.setVisibility(View.INVISIBLE);
        mNicknameStatus.setVisibility(View.INVISIBLE);
        mPasswordStatus.setVisibility(View.INVISIBLE);
        mRePasswordStatus.setVisibility(View.INVISIBLE);
    }
}
