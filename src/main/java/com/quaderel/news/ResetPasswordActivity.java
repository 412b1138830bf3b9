/*
 * Lets the user set a new password, using a verify token taken from the launching intent. The
 * button's look follows whether both fields are non-empty, and a click posts the password and
 * token to the reset endpoint only when the two entries match. Success opens LoginActivity,
 * forwarding jump_when_success, and finishes. Failure shows the server's message or a generic one
 * in a single error line. Queued requests are cancelled in onDestroy.
 */
package com.quaderel.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quaderel.news.config.ApiConfig;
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

/**
 * 重置密码
 *
 */
public class ResetPasswordActivity extends BaseActivity implements TextWatcher,View.OnClickListener {
    private TitleView mTitleView;
    private EditText mPassword;
    private EditText mRePassword;
    private Button mComplete;
    private TextView mError;
    private boolean jump=true;
    private ProgressDialog progressDialog;
    /**
     * Taken from the "token" extra and sent as verify_token; it stays null if the extra is absent.
     */
    private String token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
    }

    @Override
    protected void onResume() {
        super.onResume();
        init();
    }

    /**
     * Called from onResume, so the extras are re-read and the views re-bound each time the
     * activity comes to the front.
     */
    public void init(){
        if(getIntent()!=null){
            token=getIntent().getStringExtra("token");
            jump=getIntent().getBooleanExtra("jump_when_success", true);
        }
        mTitleView = (TitleView) findViewById(R.id.titlebar_layout);
        mTitleView.setTitle(getString(R.string.set_new_password));
        mTitleView.setLeftButton(R.drawable.return_btn_style3);
        mTitleView.setTitleViewListener(mTitleViewListener);

        mComplete = (Button) findViewById(R.id.registerBtn);
        mPassword = (EditText) findViewById(R.id.password);
        mRePassword = (EditText) findViewById(R.id.re_password);
        mError = (TextView) findViewById(R.id.error_desc);

        mComplete.setOnClickListener(this);
        mPassword.addTextChangedListener(this);
        mRePassword.addTextChangedListener(this);
    }

    public void request() {
        hideError();
        Map<String,String> params=new HashMap<String,String>();
        params.put("password",mPassword.getText().toString());
        params.put("verify_token",token);
        // No headers are passed, unlike the register request. The success path does not look at
        // the body of the response.
        GsonRequest<VerifyCodeModel> request=new GsonRequest<VerifyCodeModel>(Request.Method.POST, ApiConfig.BASE_URL+"/v2/user/password/reset", VerifyCodeModel.class, null, params, new Response.Listener<VerifyCodeModel>() {
            @Override
            public void onResponse(VerifyCodeModel response) {
                dismissProgress();
                hideError();
                Intent intent = new Intent(ResetPasswordActivity.this, LoginActivity.class);
                intent.putExtra("jump_when_success", jump);
                ResetPasswordActivity.this.startActivity(intent);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgress();
                ErrorEntity errorEntity=AppUtils.parseError(error);
                if(errorEntity!=null&& !TextUtils.isEmpty(errorEntity.getMessage())){
                    showError(errorEntity.getMessage());
                }else {
                    showError(getString(R.string.request_fail));
                }
            }
        });
        addRequest(request);
    }

    /**
     * True only when both texts are non-null, non-empty and exactly equal.
     */
    public boolean check() {
        if(mPassword.getText()!=null&&mRePassword.getText()!=null){
            String password = mPassword.getText().toString();
            String rePassword = mRePassword.getText().toString();
            return !TextUtils.isEmpty(password) && password.equals(rePassword);
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.registerBtn:
                if (check()) {
                    request();
                    // The request is queued before the dialog is shown; both callbacks close it
                    // through dismissProgress.
                    showPorgress();
                }else {
                    showError(getString(R.string.confirm_twice_pwd_sample));
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Cancels queued requests before the base class tears down.
        cancelRequest();
        super.onDestroy();
    }

    public void showError(String message){
        mError.setText(message);
        mError.setVisibility(View.VISIBLE);
    }
    public void hideError() {
        // INVISIBLE keeps the error line's space in the layout.
        mError.setVisibility(View.INVISIBLE);
    }


    public void enableNext() {
        mComplete.setClickable(true);
        mComplete.setBackgroundResource(R.drawable.login_btn);
    }
    public void disenableNext() {
        mComplete.setClickable(false);
        mComplete.setBackgroundResource(R.drawable.login_btn_unenable);
    }

    @Override
    public boolean needTitleTransparent() {
        return false;
    }

    private TitleView.BaseTitleViewListener mTitleViewListener=new TitleView.BaseTitleViewListener() {


        @Override
        public void onLeftClicked() {
            finish();
        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
    @Override
    public void afterTextChanged(Editable s) {
        // Only tests that both fields are non-empty; the equality check happens in check() when
        // the button is clicked.
        if ((mPassword.getText().toString().length()) > 0
                && (mRePassword.getText().toString().length() > 0)) {
            enableNext();
        } else {
            disenableNext();
        }
    }

    protected void dismissProgress() {
        if(progressDialog != null && progressDialog.isShowing()){
            // Any exception thrown by dismiss is swallowed here.
            try {
                progressDialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }
    private void showPorgress(){

        // Created once and reused. No cancel listener is attached, so cancelling the dialog leaves
        // the queued request running.
        if(progressDialog == null){
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }
}
