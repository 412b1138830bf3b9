/*
 * Drives a phone-number verification screen: the user picks a country, types a number, taps Verify
 * to have the server send an SMS code, then enters the code and taps Next to have it checked. The
 * integer "type" extra read in onResume chooses the title, which panels show, the "type" parameter
 * of the send request, and where next() goes after a successful check. Tapping Verify sends the
 * request and starts a one-second countdown runnable on mHandler. The countdown, the send failure
 * path and PhoneWatcher share the time field, and PhoneWatcher re-enables Verify only while time
 * equals CYCLE. A successful check keeps verify_token in mToken, and both text watchers clear it,
 * so an edited number or code forces a new check.
 */
package com.quaderel.news;

import android.app.Activity;
import android.content.DialogInterface;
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
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.managers.UrlRouter;
import com.quaderel.news.model.VerifyCodeModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.view.ProgressDialog;
import com.quaderel.news.view.TitleView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;
import app.network.StringRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class SmsVerifyActivity extends BaseActivity implements View.OnClickListener {
    private EditText mPhone;
    private Button mVerify;
    private EditText mVerifyCode;
    private Button mNext;
    private View mAgreement;
    private TextView mErrorDesc;
    private TextView mFindPassword;
    /**
     * Countdown length in ticks; the label shows 60 down to 0, so the countdown runs for 61 ticks
     * before Verify is usable again.
     */
    private final int CYCLE = 60;
    /**
     * Milliseconds between countdown ticks.
     */
    private final int DELAY = 1000;
    /**
     * Screen mode from the launching intent; onResume and next() handle 0 to 3, and any other
     * value, such as the -1 default for a missing extra, matches no case and leaves paramType
     * null.
     */
    private int type;
    /**
     * Social data from the "social" extra, read only in type 3 and forwarded to
     * ChangeNickNameActivity.
     */
    private Bundle mBundle;
    /**
     * Passed on unchanged as "jump_when_success" to the next screen; true when the extra is
     * absent.
     */
    private boolean jump = true;
    private Intent mIntent;
    /**
     * Countdown counter; a value equal to CYCLE means no countdown is running.
     */
    private int time = CYCLE;
    /**
     * Token from the last successful check; both text watchers reset it to null on any edit.
     */
    private String mToken;
    /**
     * Built on the first check and reused; cancelling it while a check is outstanding aborts the
     * request through onCancelListener.
     */
    private ProgressDialog dialog;

    private TextView mArea;
    /**
     * Set only from CountryCodeActivity's result, so it is null in request params until the user
     * picks a country.
     */
    private String countryCode;

    /**
     * Must run after setContentView in onCreate. Both buttons start disabled, so Verify becomes
     * usable only after a number is typed and Next only after both fields hold text.
     */
    public void init() {
        mArea = (TextView) findViewById(R.id.area);
        mPhone = (EditText) findViewById(R.id.phone);
        mVerify = (Button) findViewById(R.id.verify);
        mVerifyCode = (EditText) findViewById(R.id.verifyCode);
        mNext = (Button) findViewById(R.id.next);
        mAgreement = findViewById(R.id.agreementLayout);
        mErrorDesc = (TextView) findViewById(R.id.error_desc);
        mFindPassword = (TextView) findViewById(R.id.findpassword);

        mVerify.setOnClickListener(this);
        mNext.setOnClickListener(this);
        mFindPassword.setOnClickListener(this);
        mArea.setOnClickListener(this);
        findViewById(R.id.agreement).setOnClickListener(this);
        findViewById(R.id.copyright).setOnClickListener(this);
        mArea.setOnClickListener(this);

        mPhone.addTextChangedListener(new PhoneWatcher());
        mVerifyCode.addTextChangedListener(new NextButtonWatcher());
        disenableVerify();
        disenableNext();
    }

    class PhoneWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Verify is usable only while the phone field is not empty and no countdown runs. This
            // is the only place that re-enables it apart from the countdown end and a failed send.
            mToken = null;
            if (s == null || s.toString().length() <= 0) {
                disenableVerify();
            } else if (time == CYCLE) {
                enableVerify();
            }

        }
    }

    /**
     * Enables Next only when both the phone field and the code field are non-empty; it is attached
     * to the code field alone, so it runs only when the code is edited.
     */
    class NextButtonWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A new code needs a new check, so the held token is dropped.
            mToken = null;
            if (mPhone.getText().toString().length() <= 0 || s == null || s.toString().length() <= 0) {
                disenableNext();
            } else {
                enableNext();
            }
        }
    }

    /**
     * Posts phone_number, paramType and countryCode to the send endpoint. Only type 2 attaches the
     * user headers. The caller, onClick, starts the countdown right after this returns, and the
     * error listener below stops it again.
     */
    public void requestGetVerifyCode() {
        mErrorDesc.setVisibility(View.INVISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("phone_number", mPhone.getText().toString());
        params.put("type", paramType);
        params.put("country_code", countryCode);
        String url = ApiConfig.baseUrl + "/v2/sms/send";
        Map<String, String> headers = null;
        if (type == 2) {
            headers = AppUtils.getHeaders(getApplicationContext());
        }
        // method 1 is POST
        GsonRequest<VerifyCodeModel> request = new GsonRequest<VerifyCodeModel>(1, url, VerifyCodeModel
                .class, headers, params, new Response.Listener<VerifyCodeModel>() {
            @Override
            public void onResponse(VerifyCodeModel response) {
                // When success is false nothing changes here and the countdown keeps running.
                if (response.success) {
                    mErrorDesc.setVisibility(View.INVISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Reset comes before enabling: resetRunnale restores time to CYCLE and removes the
                // queued tick, which would otherwise disable Verify again on its next run.
                resetRunnale();
                enableVerify();
                // The server's message is preferred; request_fail is the fallback when the error
                // carries none.
                ErrorEntity errorEntity = AppUtils.getErrorEntity(error);
                if (errorEntity != null && !TextUtils.isEmpty(errorEntity.getMessage())) {
                    mErrorDesc.setText(errorEntity.getMessage());
                } else {
                    mErrorDesc.setText(getString(R.string.request_fail));
                }
                mErrorDesc.setVisibility(View.VISIBLE);
            }
        });
        addRequest(request);
    }

    /**
     * Fetches the country list as raw text and caches it through saveCountries; the area click
     * handler reads it back with getCountryJson. A failed fetch leaves the cache untouched here.
     */
    public void request() {
        String url = ApiConfig.baseUrl + "/v2/sms/countries";
        // method 0 is GET
        StringRequest request = new StringRequest(0, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppSharePreferences.saveCountries(context, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        addRequest(request);
    }

    /**
     * Server "type" value for the send request, set in onResume: register for types 0 and 3,
     * retrieve_password for 1, bind for 2.
     */
    private String paramType;
    /**
     * True while a check request is outstanding; onCancelListener reads it to decide whether a
     * cancelled dialog should cancel the request.
     */
    private AtomicBoolean requesting = new AtomicBoolean(false);

    /**
     * Checks the entered code and opens the next screen. While a verify_token is held and neither
     * field has changed, later taps reuse it and go straight to next() without contacting the server.
     */
    public void requestVerify() {
        mErrorDesc.setVisibility(View.INVISIBLE);
        if (TextUtils.isEmpty(mVerifyCode.getText())) {
            AppUtils.showToast(getApplicationContext(),getString(R.string.please_input_verifycode));
            return;
        }
        if(!TextUtils.isEmpty(mToken)) {
            next();
            return;
        }
        // Set before the request is queued, so cancelling the dialog during the call reaches
        // cancelRequest.
        requesting.set(true);
        if (dialog == null) {

            dialog = new ProgressDialog(this);
            dialog.setOnCancelListener(onCancelListener);
            dialog.setCanceledOnTouchOutside(false);
        }
        if (!dialog.isShowing())
            dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("phone_number", mPhone.getText().toString());
        params.put("code", mVerifyCode.getText().toString());
        params.put("country_code", countryCode);
        String url = ApiConfig.baseUrl + "/v2/sms/verify";
        // Unlike the send request, the check always carries the user headers.
        Map<String, String> headers = AppUtils.getHeaders(getApplicationContext());
        GsonRequest<VerifyCodeModel> request = new GsonRequest<>(1, url, VerifyCodeModel.class, headers,
                params, new Response.Listener<VerifyCodeModel>() {
            @Override
            public void onResponse(VerifyCodeModel response) {
                mErrorDesc.setVisibility(View.INVISIBLE);
                requesting.set(false);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Stored before next() because next() reads mToken for the extras it passes on.
                mToken = response.verify_token;
                next();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The flag is cleared first, so the cancel() below still runs onCancelListener but
                // cancels no request.
                requesting.set(false);
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }

                mVerifyCode.setFocusable(true);

                // Refocuses the code field and opens the keyboard 500 ms later, so the user can
                // retype the code.
                Handler handler = new Handler();
                final Runnable r = new Runnable() {
                    public void run() {
                        mVerifyCode.requestFocus();
                        AppUtils.showKeyboard(getApplicationContext(),mVerifyCode);
                    }
                };

                handler.postDelayed(r, 500);

                // Same choice of message as in the send failure path, shown through showError.
                ErrorEntity errorEntity = AppUtils.getErrorEntity(error);
                if (errorEntity != null && !TextUtils.isEmpty(errorEntity.getMessage())) {
                    showError(errorEntity.getMessage());
                } else {
                    showError(getString(R.string.request_fail));
                }
            }
        });
        addRequest(request);
    }

    public void showError(String desc) {
        mErrorDesc.setText(desc);
        mErrorDesc.setVisibility(View.VISIBLE);
    }

    public void hideError() {
        mErrorDesc.setVisibility(View.INVISIBLE);
    }

    /**
     * Routes by type after a successful check. Types 0, 1 and 3 open the next screen with jump and
     * the token and keep this one on the back stack. Type 2 writes the new number into the stored
     * current user, returns it as "phone" with result code 88 and finishes. Any other type does
     * nothing.
     */
    public void next() {
        switch (type) {
            case 0:
                Intent i = new Intent(SmsVerifyActivity.this, RegisterActivity.class);
                i.putExtra("jump_when_success", jump);
                i.putExtra("token", mToken);
                startActivity(i);
                break;
            case 1://找回密码
                Intent intent = new Intent(SmsVerifyActivity.this, ResetPasswordActivity.class);
                intent.putExtra("jump_when_success", jump);
                intent.putExtra("token", mToken);
                startActivity(intent);
                break;
            case 2://修改手机
                UserEntity userEntity = UserDao.getCurrentUser(getApplicationContext());
                userEntity.setPhone_number(mPhone.getText().toString());
                UserDao.saveUser(getApplicationContext(), userEntity);
                Intent intent5 = new Intent(SmsVerifyActivity.this, UserInfoEditActivity.class);
                intent5.putExtra("phone", mPhone.getText().toString());
                setResult(88, intent5);
                finish();
                break;
            case 3:
                Intent intent4 = new Intent(SmsVerifyActivity.this, ChangeNickNameActivity.class);
                intent4.putExtra("jump_when_success", jump);
                intent4.putExtra("token", mToken);
                intent4.putExtra("social", mBundle);
                startActivity(intent4);
                break;
        }

    }

    /**
     * Only post, postDelayed and removeCallbacks are used on it, for the countdown runnable;
     * handleMessage adds nothing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };


    /**
     * Stops the countdown: time goes back to CYCLE, which PhoneWatcher reads as idle, the Verify
     * label is restored and any queued tick is removed. It does not re-enable Verify; callers do
     * that.
     */
    public void resetRunnale() {
        time = CYCLE;
        mVerify.setText(getString(R.string.verify));
        mHandler.removeCallbacks(runnable);
    }

    public boolean check() {
        return mPhone.getText().toString().length() < 1 ? false : true;
    }

    /**
     * The country list fetch starts here, before the user can tap the area view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_verify);
        init();
        request();
    }

    /**
     * Runs on every resume, re-reading the intent extras and reapplying title, visibility and
     * paramType each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mTitleView.setLeftButton(R.drawable.return_btn_style);
        mTitleView.setTitleViewListener(mTitleViewListener);
        mIntent = getIntent();
        if (mIntent != null) {
            jump = getIntent().getBooleanExtra("jump_when_success",
                    true);
            type = getIntent().getIntExtra("type", -1);
        }
        switch (type) {
            case 0:
                mTitleView.setTitle(getString(R.string.input_phone));
                mFindPassword.setVisibility(View.GONE);
                paramType = "register";
                break;
            case 1:
                mTitleView.setTitle(getString(R.string.find_password_by_phone));
                mFindPassword.setVisibility(View.VISIBLE);
                mAgreement.setVisibility(View.GONE);
                paramType = "retrieve_password";
                break;
            case 2:
                mTitleView.setTitle(getString(R.string.modify_bind_phone));
                mFindPassword.setVisibility(View.GONE);
                mAgreement.setVisibility(View.GONE);
                // In type 2 the Next label reads complete, because next() finishes this screen
                // instead of opening another.
                mNext.setText(getString(R.string.complete));
                paramType = "bind";
                break;
            case 3:
                mTitleView.setTitle(getString(R.string.input_phone));
                mFindPassword.setVisibility(View.GONE);
                paramType = "register";
                Intent intent = getIntent();
                // mBundle keeps its previous value when the extra is absent.
                if (intent.getBundleExtra("social") != null) {
                    mBundle = intent.getBundleExtra("social");
                }
                break;

        }
    }

    /**
     * Each tick shows time, then decrements it, and queues the next tick DELAY later. From 60 the
     * label reads 60 down to 0; on the tick that shows 0, time becomes -1, so resetRunnale removes
     * the tick just queued and Verify is enabled.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mVerify.setText(time-- + getString(R.string.second));
            mHandler.postDelayed(runnable, DELAY);
            // Disabled again on every tick; PhoneWatcher leaves it disabled while the countdown runs.
            disenableVerify();
            if (time < 0) {
                resetRunnale();
                enableVerify();
            }
        }
    };

    /**
     * Acts only while a check is outstanding: it calls cancelRequest, replaces mRequestTag with a
     * fresh one from initRequestTag, then clears the flag.
     */
    private DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {

        @Override
        public void onCancel(DialogInterface dialog) {
            if (requesting.get()) {
                cancelRequest();
                mRequestTag = initRequestTag();
                requesting.set(false);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verify:
                // The countdown starts at once, whatever the send outcome; a failed send stops it
                // inside requestGetVerifyCode.
                requestGetVerifyCode();
                mHandler.post(runnable);
                break;
            case R.id.next:
                requestVerify();
                break;
            // Counts the keys under "all" in the cached country JSON. Exactly one key shows a
            // toast and keeps the picker closed. An empty cache, a parse error or any other count
            // falls through and opens CountryCodeActivity with request code 1.
            case R.id.area:
                try {
                    String json = AppSharePreferences.getCountryJson(this);
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject object = new JSONObject(json);
                        JSONObject all = object.getJSONObject("all");
                        Iterator<String> it = all.keys();
                        int i = 0;
                        while (it != null && it.hasNext()) {
                            i++;
                            it.next();
                        }
                        if (i == 1) {
                            AppUtils.showToast(context,getString(R.string.country_not_ready));
                            return;
                        }
                    }
                } catch (Exception ex) {
                }
                startActivityForResult(new Intent(this, CountryCodeActivity.class), 1);
                break;
            case R.id.findpassword:
                // Opens a news detail page for a fixed id.
                startActivity(NewsDetailActivity.getIntent(this, String.valueOf(16222), null, true));
                break;
            // UrlRouter may return null for the link; a WebActivity with url and title extras is
            // then used instead.
            case R.id.agreement: {
                Intent intent = UrlRouter.createIntent(getApplicationContext(), "https://m.sportsnews.example/serviceProtocol.html", null, true);
                if (intent != null) {
                    startActivity(intent);
                } else {
                    Intent intent2 = new Intent(getApplicationContext(), WebActivity.class);
                    intent2.putExtra("url", "https://m.sportsnews.example/serviceProtocol.html");
                    intent2.putExtra("title", getString(R.string.web_ralvador_agreement));
                    startActivity(intent2);
                }

                break;
            }
            case R.id.copyright: {
                Intent intent3 = UrlRouter.createIntent(getApplicationContext(), "https://m.sportsnews.example/copyright.html", null, true);
                if (intent3 != null) {
                    startActivity(intent3);
                } else {
                    Intent intent4 = new Intent(getApplicationContext(), WebActivity.class);
                    intent4.putExtra("url", "https://m.sportsnews.example/copyright.html");
                    intent4.putExtra("title", getString(R.string.copyright));
                    startActivity(intent4);
                }

                break;
            }
        }
    }

    /**
     * The left title button closes the screen through finish(), which also hides the keyboard.
     */
    private TitleView.BaseTitleViewListener mTitleViewListener = new TitleView.BaseTitleViewListener() {
        @Override
        public void onLeftClicked() {
            finish();
        }
    };


    /**
     * Handles only the picker result, request code 1 with RESULT_OK. countryCode is taken as
     * given, while the label falls back to the china string and "+86" when the country or code
     * extras are empty; for example country "X" with code "44" shows "X+44".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1 && data != null) {
                countryCode = data.getStringExtra("country_code");
                String code;
                String country;
                code = TextUtils.isEmpty(data.getStringExtra("code")) ? "+86" : "+" + data.getStringExtra
                        ("code");
                country = TextUtils.isEmpty(data.getStringExtra("country")) ? getString(R.string.china) :
                        data.getStringExtra("country");
                mArea.setText(country + code);
            }
        }
    }

    /**
     * Buttons are toggled with setClickable and text colour rather than setEnabled; white marks
     * usable, half_20_white marks not.
     */
    public void enableVerify() {
        mVerify.setClickable(true);
        mVerify.setTextColor(getResources().getColor(R.color.white));
    }

    public void disenableVerify() {
        mVerify.setClickable(false);
        mVerify.setTextColor(getResources().getColor(R.color.half_20_white));
    }

    public void enableNext() {
        mNext.setClickable(true);
        mNext.setTextColor(getResources().getColor(R.color.white));
    }

    public void disenableNext() {
        mNext.setClickable(false);
        mNext.setTextColor(getResources().getColor(R.color.half_20_white));
    }


    /**
     * Hides the keyboard for both fields before finishing, on the title back button and on the
     * type 2 path in next().
     */
    @Override
    public void finish() {
        AppUtils.hideKeyboard(getApplicationContext(), mPhone);
        AppUtils.hideKeyboard(getApplicationContext(), mVerifyCode);
        super.finish();
    }

    /**
     * Removes any queued countdown tick so the runnable does not run after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * Returns false to the base class's title transparency check.
     */
    @Override
    public boolean needTitleTransparent() {
        return false;
    }
}
