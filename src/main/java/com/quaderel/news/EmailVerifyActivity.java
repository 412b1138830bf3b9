/*
 * Drives an email verification screen in two modes chosen by the "type" extra: finding a lost
 * password or binding an email. Tapping verify posts the address to the verify_code endpoint and
 * starts a once-per-second countdown on the button, which blocks new requests until it runs out or
 * the request fails. Next is enabled only while both fields hold text, and it posts the code and
 * address to the verify endpoint behind a progress dialog. On success, bind mode saves the email
 * and opens the user-info editor. Password mode instead forwards the returned token and the jump
 * flag to the password-reset screen.
 */
package com.quaderel.news;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.db.UserDao;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.model.VerifyCodeModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.ProgressDialog;
import com.quaderel.news.view.TitleView;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

public class EmailVerifyActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    /**
     * 1 找回密码
     * BIND_EMAIL = 2 绑定邮箱
     */
    public static final int BIND_EMAIL = 2;
    private TitleView mTitle;
    private EditText mEmail;
    private Button mVerify;
    /**
     * Mode from the "type" extra, BIND_EMAIL or FIND_PASSWORD (the default); it adds type=bind to
     * both requests and picks the title and the screen opened on success.
     */
    private int mType;
    private EditText mVerifyCode;
    private Button mNext;
    private TextView mError;
    /**
     * Address captured when a code is requested. The bind path saves this value, not the field's
     * current text, so it is null if no code was requested during this activity's life.
     */
    private String mRequestEmail;

    private ProgressDialog dialog;
    /**
     * Countdown length in ticks; with DELAY at 1000 ms each tick lasts one second.
     */
    private final int CYCLE = 300;
    private final int DELAY = 1000;
    /**
     * Remaining countdown value shown on the verify button; runnable decrements it and
     * resetRunnale restores it to CYCLE.
     */
    private int time = CYCLE;
    /**
     * Passed on to the reset-password screen as "jump_when_success"; true when the launching
     * intent lacks the extra.
     */
    private boolean jump = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_verify);
        AppUtils.initWindow(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getIntent() != null) {
            // Re-read from the launching intent on each resume; an absent extra gives true.
            jump = getIntent().getBooleanExtra("jump_when_success", true);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the self-reposting countdown so no tick touches the button after the activity is
        // gone.
        mHandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    private void init() {
        mType = getIntent().getIntExtra("type", FIND_PASSWORD);
        mEmail = (EditText) findViewById(R.id.email);
        mVerify = (Button) findViewById(R.id.verify);
        mVerifyCode = (EditText) findViewById(R.id.verify_code);
        mNext = (Button) findViewById(R.id.next);
        mError = (TextView) findViewById(R.id.error_desc);

        mVerify.setOnClickListener(this);
        mNext.setOnClickListener(this);

        mTitle = (TitleView) findViewById(R.id.titlebar_layout);
        mTitle.setTitleViewListener(mTitleViewListener);
        mTitle.setLeftButton(R.drawable.return_btn_style3);
        if (mType == BIND_EMAIL) {
            mTitle.setTitle(getString(R.string.bind_email));
        } else {
            mTitle.setTitle(getString(R.string.set_new_password));
        }

        mEmail.addTextChangedListener(this);
        mVerifyCode.addTextChangedListener(this);
    }

    /**
     * Clickability and background change together so the button's look matches whether it accepts
     * taps; the other three helpers follow the same pattern.
     */
    public void enableVerify() {
        mVerify.setClickable(true);
        mVerify.setBackgroundResource(R.drawable.login_btn);
    }

    public void disenableVerify() {
        mVerify.setClickable(false);
        mVerify.setBackgroundResource(R.drawable.login_btn_unenable);
    }

    public void enableNext() {
        mNext.setClickable(true);
        mNext.setBackgroundResource(R.drawable.login_btn);
    }

    public void disenableNext() {
        mNext.setClickable(false);
        mNext.setBackgroundResource(R.drawable.login_btn_unenable);
    }

    /**
     * Returns the countdown to idle: restores the full cycle, puts the verify label back and drops
     * any pending tick, including one the current tick has just posted.
     */
    public void resetRunnale() {
        time = CYCLE;
        mVerify.setText(getString(R.string.verify));
        mHandler.removeCallbacks(runnable);
    }

    private TitleView.TitleViewListener mTitleViewListener = new TitleView.BaseTitleViewListener() {
        @Override
        public void onLeftClicked() {
            super.onLeftClicked();
            finish();
        }
    };

    @Override
    public boolean needTitleTransparent() {
        return false;
    }

    /**
     * 找回密码
     */
    private final int FIND_PASSWORD = 1;

    /**
     * Used only to post and cancel runnable; created while the activity is built, so ticks run on
     * that thread's looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Each tick shows the current value, decrements it, reschedules itself one second later and
     * keeps verify disabled. Posting before the check matters: once the value drops below zero,
     * resetRunnale removes that just-posted tick and the chain ends. Starting at 300, the button
     * shows 300 down to 0; the tick that shows 0 leaves -1 and resets, 301 ticks in all.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mVerify.setText(time-- + getString(R.string.second));
            mHandler.postDelayed(runnable, DELAY);
            disenableVerify();
            if (time < 0) {
                resetRunnale();
                enableVerify();
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verify:
                requestGetVerifyCode();
                // The countdown starts only when an address was entered, the same test
                // requestGetVerifyCode makes; with an empty field only the toast appears.
                if (!TextUtils.isEmpty(mEmail.getText())) {
                    mHandler.post(runnable);
                }
                break;
            case R.id.next:
                requestVerify();
                break;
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
        // Next is enabled only when both the email and code fields hold at least one character;
        // the verify button is not affected here.
        if (!"".equals(mEmail.getText().toString()) && mEmail.getText().toString().length() > 0
                && !"".equals(mVerifyCode.getText().toString())
                && mVerifyCode.getText().toString().length() > 0) {
            enableNext();
        } else {
            disenableNext();
        }
    }

    public void requestGetVerifyCode() {
        mError.setVisibility(View.INVISIBLE);
        if (TextUtils.isEmpty(mEmail.getText())) {
            AppUtils.showToast(getApplicationContext(), getString(R.string.please_input_email));
        } else {
            // Kept for the bind path in requestVerify, which saves this address after a successful
            // check.
            mRequestEmail = mEmail.getText().toString();
            Map<String, String> params = new HashMap<>();
            params.put("email", mRequestEmail);
            if (mType == BIND_EMAIL) {
                params.put("type", "bind");
            }
            GsonRequest<VerifyCodeModel> request = new GsonRequest<>(Request.Method.POST,
                    ApiConfig.BASE_URL + "/v2/user/verify_code", VerifyCodeModel.class,
                    null, params,
                    new Response.Listener<VerifyCodeModel>() {
                @Override
                public void onResponse(VerifyCodeModel response) {
                    // Nothing else happens on success; the countdown started in onClick keeps
                    // running.
                    if (response.success) {
                        mError.setVisibility(View.INVISIBLE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed request cancels the countdown and re-enables verify so the user can
                    // ask again at once.
                    resetRunnale();
                    enableVerify();
                    // Parsing the error body is guarded, and any exception is only printed.
                    try {
                        ErrorEntity entity = AppUtils.parseError(error);
                        if (entity != null && !TextUtils.isEmpty(entity.getMessage())) {
                            mError.setText(entity.getMessage());
                        } else {
                            mError.setText(getString(R.string.request_fail));
                        }
                        mError.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            addRequest(request);

        }
    }

    public void requestVerify() {

        mError.setVisibility(View.INVISIBLE);
        if (TextUtils.isEmpty(mVerifyCode.getText())) {
            AppUtils.showToast(getApplicationContext(), getString(R.string.please_input_verifycode));
        } else {
            // The dialog is created once and reused on later taps; touching outside it does not
            // dismiss it.
            if (dialog == null) {
                dialog = new ProgressDialog(this);
                dialog.setCanceledOnTouchOutside(false);
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
            Map<String, String> params = new HashMap<>();
            // The server field is named verify_token but carries the code the user typed.
            params.put("verify_token", mVerifyCode.getText().toString());
            params.put("email", mEmail.getText().toString());
            if (mType == BIND_EMAIL) {
                params.put("type", "bind");
            }
            // Unlike the code request, this one carries the common headers from AppUtils.
            Map<String, String> headers = AppUtils.getHeaders(getApplicationContext());
            GsonRequest<VerifyCodeModel> request = new GsonRequest<VerifyCodeModel>(Request.Method.POST,
                    ApiConfig.BASE_URL + "/v2/user/verify", VerifyCodeModel.class,
                    headers, params, new Response.Listener<VerifyCodeModel>() {
                @Override
                public void onResponse(final VerifyCodeModel response) {
                    mError.setVisibility(View.INVISIBLE);
                    // The dialog is dismissed before the success flag is checked, so it closes on
                    // both outcomes.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (!response.success) {
                        showError(getString(R.string.request_fail));
                        return;
                    }
                    // Token returned by the server; the reset-password screen receives it as the
                    // "token" extra.
                    mToken = response.verify_token;
                    if (mType == BIND_EMAIL) {
                        // Saves mRequestEmail, the address from the last code request.
                        UserDao.saveEmail(EmailVerifyActivity.this,
                                mRequestEmail);
                        Intent intent1 = new Intent(EmailVerifyActivity.this, UserInfoEditActivity.class);
                        startActivity(intent1);
                    } else {
                        Intent intent = new Intent(EmailVerifyActivity.this, ResetPasswordActivity.class);
                        intent.putExtra("jump_when_success", jump);
                        intent.putExtra("token", mToken);
                        startActivity(intent);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.cancel();
                    }
                    // After 500 ms the code field regains focus and the soft keyboard opens, so
                    // the user can correct the code.
                    mVerifyCode.setFocusable(true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mVerifyCode.requestFocus();
                            AppUtils.showSoftInput(getApplicationContext(), mVerifyCode);
                        }
                    }, 500);

                    try {
                        ErrorEntity entity = AppUtils.parseError(error);
                        if (entity != null && !TextUtils.isEmpty(entity.getMessage())) {
                            showError(entity.getMessage());
                        } else {
                            showError(getString(R.string.request_fail));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            addRequest(request);
        }
    }

    private String mToken;

    /**
     * Sets the text of the error line and shows it; each request hides it again when it starts.
     */
    public void showError(String error) {
        mError.setText(error);
        mError.setVisibility(View.VISIBLE);
    }
}
