/*
 * Screen where a user coming from a social login picks a nickname and optionally an avatar, then
 * completes that login against the server. onCreate reads the social account (QQReturnEntity) from
 * the intent and closes at once if it is missing; otherwise it pre-fills the name and head image.
 * A text watcher enables or greys out the login button, and the head image opens
 * SelectAvatarActivity for a result. The login button runs requestSocialLogin, which shows a
 * progress dialog, posts the form and, on success, stores the user and hands off to LoginActivity.
 * The shared AtomicBoolean requesting, together with the dialog's cancel listener, decides whether
 * a cancel should abort the in-flight request.
 */
package com.quaderel.news;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import app.config3.AppState;
import com.quaderel.news.common.FormValidator;
import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.db.UserDao;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.entity.QQReturnEntity;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.model.CFunction;
import com.quaderel.news.model.UserModel;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.ProgressDialog;
import com.quaderel.news.view.TitleView;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;
import com.android.volley.toolbox.HttpHeaderParser;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 用户资料页面-设置昵称
 */


public class ChangeNickNameActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    private static final String tag = "ChangeNickNameActivity";
    private Button mLogin;
    private EditText mNickname;
    private SimpleDraweeView circularImage;
    /**
     * Shared ImageLoader singleton; it is initialised in onCreate and used in onActivityResult to
     * show the chosen avatar.
     */
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    private String token;
    /**
     * URL returned by the avatar picker; while it is empty the request falls back to the social
     * account's own head image.
     */
    private String mAvater;
    private TextView mError;
    /**
     * Defaults to true, can be overridden by the "jump_when_success" extra, and is forwarded to
     * LoginActivity as the "jump" extra after a successful login.
     */
    private boolean jump = true;
    /**
     * Request code matched in onActivityResult to recognise the avatar picker's answer.
     */
    private final int AVATAR = 10;

    /**
     * Only the head image is handled here; it starts the picker for a result.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_img:
                Intent intent = new Intent(this, SelectAvatarActivity.class);
                startActivityForResult(intent, AVATAR);
                break;
            default:
                break;
        }
    }

    InputMethodManager imm;

    /**
     * Accepts only RESULT_OK with non-null extras. If the "avatar" key is absent, mAvater becomes
     * null, so the request later falls back to qq.getHead().
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AVATAR) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Bundle b = data.getExtras(); // data为B中回传的Intent
                    if (b != null) {
                        mAvater = b.getString("avatar");//url
                        mImageLoader.displayImage(mAvater, circularImage);

                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_nick_name);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        validator = new FormValidator();
        // The nickname field is registered with the validator before the qq check, so this runs
        // even when the screen closes right away.
        validator.addEditText(getEdit(R.id.nick_name));
        // The button must be found before the enable/disable calls below, which change its
        // clickability and text colour.
        mLogin = (Button) findViewById(R.id.loginBtn);
        mError = (TextView) findViewById(R.id.error_desc);
        // The loader is initialised here, before onActivityResult can call displayImage.
        mImageLoader.init(ImageLoaderConfiguration.createDefault(this));
        if (getIntent() != null) {
            token = getIntent().getStringExtra("token");
            if (getIntent().getBundleExtra("social") != null) {
                // The social account arrives as a Serializable stored under "social" inside a
                // bundle extra that is also named "social".
                qq = (QQReturnEntity) getIntent().getBundleExtra("social").getSerializable("social");
            }
        }
        // Without account data there is nothing to log in with, so the screen shows a toast and
        // closes. containerView then stays null, which finish() checks for.
        if (qq == null) {
            //退出界面
            AppUtils.showToast(getString(R.string.request_fail));
            finish();
        } else {
            containerView = (LinearLayout) findViewById(R.id.container);
            containerView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);

            circularImage = (SimpleDraweeView) this.getImageView(R.id.head_img);
            circularImage.setOnClickListener(this);
            mNickname = (EditText) this.findViewById(R.id.nick_name);
            // The watcher is attached before setText below, so pre-filling the name already
            // triggers afterTextChanged.
            mNickname.addTextChangedListener(this);
            if (!TextUtils.isEmpty(qq.getName())) {
                mNickname.setText(qq.getName());
                // Places the cursor after the pre-filled name.
                mNickname.setSelection(qq.getName().length());
                enableLogin();
            } else {
                disenableLogin();
            }
            // Concatenating with "" turns a null head into the string "null" instead of passing
            // null to Uri.parse, which would throw.
            circularImage.setImageURI(Uri.parse("" + qq.getHead()));
            if (getIntent() != null) {
                jump = getIntent().getBooleanExtra("jump_when_success", true);
            }
            AppUtils.initActivity(this);
        }
    }

    /**
     * maxHeight is the container bottom at the first layout and currentHeight the last one seen; a
     * maxHeight of zero means nothing has been measured yet.
     */
    private int maxHeight;
    private int currentHeight;
    private LinearLayout containerView;

    private void showTitleContainer(boolean show) {

    }

    /**
     * Hides the keyboard and unregisters the layout listener before closing. API 16 and above use
     * removeOnGlobalLayoutListener, older versions the deprecated removeGlobalOnLayoutListener.
     * The isAlive checks are needed because ViewTreeObserver methods throw on an observer that is
     * no longer alive.
     */
    @Override
    public void finish() {
        AppUtils.hideSoftInput(this, getEdit(R.id.nick_name));
        if (containerView != null && containerView.getViewTreeObserver() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && containerView.getViewTreeObserver().isAlive()) {
                containerView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
            } else if (containerView.getViewTreeObserver().isAlive()) {
                containerView.getViewTreeObserver().removeGlobalOnLayoutListener(onGlobalLayoutListener);
            }
        }
        super.finish();
    }

    /**
     * The listener keeps only a weak reference to the activity, so the view tree observer does not
     * hold a closed screen in memory.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new GlobalLayoutListener(this);

    private static class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private WeakReference<ChangeNickNameActivity> activityRef;

        public GlobalLayoutListener(ChangeNickNameActivity activity) {

            activityRef = new WeakReference<ChangeNickNameActivity>(activity);
        }

        @Override
        public void onGlobalLayout() {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            // The container's bottom serves as a keyboard signal. For example, a first bottom of
            // 1800 sets max = current = 1800. A bottom of 1000 then counts as a change and passes
            // false, and a later 1800 equals max and passes true.
            int height = activityRef.get().containerView.getBottom();
            if (activityRef.get().maxHeight == 0) {
                activityRef.get().maxHeight = height;
                activityRef.get().currentHeight = activityRef.get().maxHeight;
            } else if (activityRef.get().currentHeight != height) {
                Logger.debug(tag, height + "");
                //键盘状态改变了
                activityRef.get().showTitleContainer(activityRef.get().maxHeight == height);
                activityRef.get().currentHeight = height;
            }
        }
    }

    @Override
    public boolean needTitleTransparent() {
        return false;
    }

    /**
     * Only the login button is handled. Its nickname text, untrimmed, is copied into qq before the
     * request, while the request itself reads the username straight from the field.
     */
    public void run(View v) {
        switch (v.getId()) {

            case R.id.loginBtn:
                qq.setName(getEdit(R.id.nick_name).getText().toString());
                requestSocialLogin(qq, validator, null, jump);
                break;

            default:
                break;
        }
    }

    /**
     * The title and back button are set again on every resume, and the back button closes the
     * screen through finish().
     */
    @Override
    protected void onResume() {
        super.onResume();
        mTitleView.setTitle(getResources().getString(R.string.regrist_info_ok));
        mTitleView.setLeftButton(R.drawable.return_btn_style3);
        mTitleView.setTitleViewListener(new TitleView.BaseTitleViewListener() {
            @Override
            public void onLeftClicked() {
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Returns the hint text as the error message when the nickname is empty, and null when it is
     * acceptable.
     */
    public String check() {
        String nickname_str = getEdit(R.id.nick_name).getText().toString();

        if (TextUtils.isEmpty(nickname_str)) {
            return getString(R.string.hint_nickname);
        } else {

            return null;
        }
    }

    /**
     * Shows a toast when the two strings differ; a null s1 would throw.
     */
    public boolean checkInfo(String s1, String s2) {
        if (s1.equals(s2)) {
            return true;
        } else {
            AppUtils.showAppToast(getApplicationContext(), getString(R.string.confirm_twice_pwd_sample));
            return false;
        }
    }

    /**
     * Checks are ordered: empty first, then shorter than 6, then longer than 16, each showing its
     * own message and returning false.
     */
    public boolean checkPwd(String pwd) {

        if (pwd.equals("")) {
            showError(context.getResources().getString(R.string.pwd_null));
            return false;
        } else if (CFunction.checkTextMin(pwd, 6)) {     //字符长度小于6
            showError(context.getResources().getString(R.string.pwd_error_min));
            return false;
        } else if (CFunction.checkTextMax(pwd, 16)) {    //字符长度大于16
            showError(context.getResources().getString(R.string.pwd_error_max));
            return false;
        } else {
            return true;
        }

    }

    public boolean checkNewPwd(String pwd) {
        if (pwd.equals("")) {
            showError(context.getResources().getString(R.string.enter_new_pwd));
            return false;
        } else if (CFunction.checkTextMin(pwd, 6)) {     //字符长度小于6
            showError(context.getResources().getString(R.string.pwd_error_min));
            return false;
        } else if (CFunction.checkTextMax(pwd, 16)) {    //字符长度大于16
            showError(context.getResources().getString(R.string.pwd_error_max));
            return false;
        } else {
            return true;
        }

    }

    /**
     * Same order as checkPwd, but the upper limit here is 50 characters, not 16.
     */
    public boolean checkPwdConfi(String pwd) {
        if (pwd.equals("")) {
            showError(getString(R.string.confirm_pwd));
            return false;
        } else if (CFunction.checkTextMin(pwd, 6)) {     //字符长度小于6
            showError(getString(R.string.pwd_error_min));
            return false;
        } else if (CFunction.checkTextMax(pwd, 50)) {    //字符长度大于50
            showError(getString(R.string.pwd_error_max));
            return false;
        } else {
            return true;
        }

    }

    /**
     * Gives a fresh unique tag; the cancel listener calls it again so later requests are not
     * dropped together with a cancelled tag.
     */
    @Override
    public String initRequestTag() {
        return this.getUniqueRequestTag();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Any non-empty text enables the button; whitespace alone counts as content.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (mNickname.getText().toString().length() > 0) {
            enableLogin();
        } else {
            disenableLogin();
        }
    }

    /**
     * Enabling only sets clickability and white text; the greyed state uses a half-transparent
     * white.
     */
    public void enableLogin() {
        mLogin.setClickable(true);
        mLogin.setTextColor(getResources().getColor(R.color.white));
    }

    public void disenableLogin() {
        mLogin.setClickable(false);
        mLogin.setTextColor(getResources().getColor(R.color.half_20_white));
    }

    QQReturnEntity qq;
    FormValidator validator;

    /**
     * Set to true when a request starts and back to false on success, error or user cancel; the
     * cancel listener acts only while it is true.
     */
    private AtomicBoolean requesting = new AtomicBoolean(false);
    private ProgressDialog dialog;
    private DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            // Reached when the user dismisses the progress dialog during a request; the pending
            // request is cancelled and a new tag is taken.
            if (requesting.get()) {
                cancelRequest();
                // 重置请求标签, 防止用户取消了以前的请求标签,
                // 使用以前的请求标签进行网络请求时被忽略的问题
                mRequestTag = initRequestTag();
                requesting.set(false);
            }
        }
    };

    /**
     * The progress dialog is created once, lazily, and reused; touching outside it does not cancel
     * it, but a back press does, through onCancelListener.
     */
    private void requestSocialLogin(final QQReturnEntity qq, FormValidator validator, android.app.ProgressDialog mProgressDialog, final boolean jump) {
        hideError();
        requesting.set(true);
        if (dialog == null) {
            dialog = new com.quaderel.news.view.ProgressDialog(ChangeNickNameActivity.this);
            dialog.setOnCancelListener(onCancelListener);
            dialog.setCanceledOnTouchOutside(false);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // Posts the nickname, social tokens, platform, open id, avatar and the configured app id
        // as form parameters.
        addRequest(new GsonRequest<>(com.android.volley.Request.Method.POST,
                ApiConfig.BASE_URL + "/v2/user/social_login", UserModel.class, AppUtils.getRequestHeaders(this), new HashMap<String, String>() {
            {
                put("username", mNickname.getText().toString());
                put("access_token", qq.getAccess_token());
                put("platform", qq.getPlatform());
                put("open_id", qq.getOpenid());
                put("avatar", TextUtils.isEmpty(mAvater) ? qq.getHead() : mAvater);
                put("app_id", getResources().getString(R.string.facebook_app_id));
                put("access_secret", qq.getSecret());
            }
        }, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                UserModel userModel = (UserModel) response;
                handleUser(userModel);
            }

            // Clears requesting and the dialog first, so the screen is unlocked whatever the
            // response contains. A null model or a model without a user leads to the generic login
            // error.
            public void handleUser(UserModel result) {
                requesting.set(false);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                UserEntity user = null;
                if (result != null) {
                    user = result.getUser();
                }
                if (user != null) {
                    // Stores an empty login cache, saves the user and follow flag, and posts a
                    // SelectionEvent when the user follows.
                    AppSharePreferences.saveLoginCache(ChangeNickNameActivity.this.getApplicationContext(), "");
                    UserDao.saveUser(getApplicationContext(), user);
                    AppSharePreferences.saveFollowFlag(context, user.isFollow_flag());
                    if (user.isFollow_flag()) {
                        de.greenrobot.event.EventBus.getDefault().post(
                                new SubscriptionAddActivity.SelectionEvent(user.isFollow_flag()));
                    }
                    if (user.getNotify() != null) {
                        // Sums the unread counters, three of which arrive as strings, so a
                        // non-numeric value throws NumberFormatException. Example: follow 2,
                        // mention "3", quote "0", message 1 gives 6; up "4" brings the total to
                        // 10.
                        int msg = user.getNotify().getFollow()
                                + Integer.parseInt(user.getNotify().getMention())
                                + Integer.parseInt(user.getNotify().getQuote())
                                + user.getNotify().getMessage();
                        int up = Integer.parseInt(user.getNotify().getUp());
                        int all = msg + up;
                        AppSharePreferences.saveUnreadCount(ChangeNickNameActivity.this.getApplicationContext(), all);
                    }
                    // LoginActivity is started with "finish" set, and "jump" only when jump is
                    // true; this screen then closes.
                    Intent target = new Intent(context, LoginActivity.class);
                    target.putExtra("finish", true);
                    if (jump) {
                        target.putExtra("jump", true);
                    }
                    context.startActivity(target);
                    ChangeNickNameActivity.this.finish();
                } else {
                    showError(getString(R.string.login_exception));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // requesting is cleared before dialog.cancel(), so the cancel listener it triggers
                // finds no request running and does not cancel or reset the tag.
                requesting.set(false);
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
                // A failure while reading the error body is only printed, leaving the error label
                // unchanged.
                try {
                    ErrorEntity errorEntity = AppUtils.parseErrorEntity(error); // 解析status获取错误信息
                    if (errorEntity != null) { // 错误提示信息
                        showError(errorEntity.getMessage());
                    } else {
                        showError(getString(R.string.login_exception));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new GsonRequest.OnParseNetworkResponseListener() {
            @Override
            public Response onParse(NetworkResponse response) {
                Response mRetrunResponse;
                try {
                    String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    mRetrunResponse = Response.success(JSON.parseObject(json, UserModel.class), HttpHeaderParser.parseCacheHeaders(response));
                    // 同步登录信息
                    if (mRetrunResponse.isSuccess() && mRetrunResponse.result != null && ((UserModel) mRetrunResponse.result).getUser() != null && ((UserModel) mRetrunResponse.result).getUser().getAccess_token() != null && !((UserModel) mRetrunResponse.result).getUser().getAccess_token().equals("")) {
                        AppSharePreferences.saveFollowFlag(context, ((UserModel) mRetrunResponse.result).getUser().isFollow_flag());
                        if (((UserModel) mRetrunResponse.result).getUser().isFollow_flag()) {
                            EventBus.getDefault().post(
                                    new SubscriptionAddActivity.SelectionEvent(((UserModel) mRetrunResponse.result).getUser().isFollow_flag()));
                        }
                        AppState.currentUser = ((UserModel) mRetrunResponse.result).getUser();
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    // Encoding and JSON failures become ParseError responses, which Volley hands
                    // to the error listener; other runtime exceptions are not caught here.
                    mRetrunResponse = Response.error(new ParseError(e));
                } catch (JSONException je) {
                    je.printStackTrace();
                    mRetrunResponse = Response.error(new ParseError(je));
                }
                return mRetrunResponse;
            }
        }));
    }

    /**
     * Moves focus to the field and returns its text trimmed of surrounding whitespace.
     */
    public String editText(EditText edit) {
        edit.requestFocus();
        return edit.getText().toString().trim();
    }

    public void showError(String message) {
        mError.setText(message);
        mError.setVisibility(View.VISIBLE);

    }

    public void hideError() {
        // INVISIBLE keeps the label's space in the layout, so showing an error does not shift the
        // form.
        mError.setVisibility(View.INVISIBLE);
    }

}
