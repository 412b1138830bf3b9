/*
 * Base activity on top of BaseAnimActivity that adds analytics session reporting, a day or night
 * look and Volley request tagging. Each resume reads AppState.themeMode and either lays a
 * half-transparent black view over the whole window through the WindowManager or removes it,
 * posting a MainActivity.ThemeEvent in both cases. Requests sent through addRequest are queued
 * under mRequestTag, which finish cancels unless needCancelRequest returns false, and onDestroy
 * takes down any overlay still attached.
 */
package com.quaderel.news;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.config3.AppState;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.TitleView;
import com.android.volley.Request;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class BaseActivity extends BaseAnimActivity {
    public WindowManager mWindowManager;
    public Context context;
    public View mNightView = null;
    public String mRequestTag;

    protected TitleView mTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Window features must be requested before content is set, which subclasses can do only
        // after this method returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The default tag is the class name, so two live instances of the same activity class
        // would queue requests under one tag.
        mRequestTag = initRequestTag();
        super.onCreate(savedInstanceState);
        context = this;

        if(needTitleTransparent()) {
            AppUtils.setTitleTransparent(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // 2 = night mode
        if (AppState.themeMode == 2) {
            night();
        } else {
            day();
        }
        // Looked up again on each resume; it is null when the layout has no view with this id.
        mTitleView = (TitleView) findViewById(R.id.titlebar_layout);
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public Button getButton(int resId) {
        return (Button) findViewById(resId);
    }

    public ImageButton getImageButton(int resId) {
        return (ImageButton) findViewById(resId);
    }

    public EditText getEdit(int resId) {
        return (EditText) findViewById(resId);
    }

    public TextView getTextView(int resId) {
        return (TextView) findViewById(resId);
    }

    protected ImageView getImageView(int resId) {
        return (ImageView) findViewById(resId);
    }

    @Override
    protected void onDestroy() {
        // removeViewImmediate throws IllegalArgumentException for a view not attached to the
        // window manager, so only an attached overlay is removed.
        if (mNightView != null && mNightView.getParent() != null) {
            mWindowManager.removeViewImmediate(mNightView);
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        if(needCancelRequest()) {
            cancelRequest();
        }
        super.finish();
    }

    public void cancelRequest() {
        // A null or empty tag leaves the queue untouched.
        if (!TextUtils.isEmpty(mRequestTag)) {
            BaseApplication.getInstance().cancelAll(mRequestTag);
        }
    }

    public void night() {
        EventBus.getDefault().post(new MainActivity.ThemeEvent(1));

        // Full-window params: the overlay is not focusable and not touchable, so every touch
        // passes through to the activity beneath. The translucent format lets the 0x80000000 color
        // (black at half alpha) darken the content rather than hide it.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM;
        params.y = 10;
        // The overlay is built once and reused by later night() calls; the parent check below
        // keeps it from being added twice, which the window manager would reject.
        if (mNightView == null) {
            mNightView = new TextView(this);
            mNightView.setBackgroundColor(0x80000000);
        }
        try {
            if (mNightView.getParent() == null) {
                mWindowManager.addView(mNightView, params);

                // The status bar is recolored only when the overlay has just been added, not on
                // resumes where it is already shown.
                if(needTitleTransparent()) {
                    AppUtils.setStatusBarColor(this, R.color.night_status_bar_background);
                }
            }
        } catch (Exception e) {
            // nothing
        }

    }

    public void day() {
        EventBus.getDefault().post(new MainActivity.ThemeEvent(0));

        try {
            // If the overlay is not attached, removeView throws and the catch also skips the
            // status bar reset below.
            if (mNightView != null) {
                mWindowManager.removeView(mNightView);
            }

            if(needTitleTransparent()) {
                AppUtils.setStatusBarColor(this, R.color.title);
            }
        } catch (Exception e) {
            /* nothing */
        }
    }

    /**
     * 获取所有的头信息
     */
    public Map<String, String> getHeader() {
        return AppUtils.getCommonHeaders(this);
    }

    public void addRequest(Request request) {
        // Tagging with mRequestTag is what lets finish cancel this request through cancelRequest.
        BaseApplication.getInstance().addToRequestQueue(request, mRequestTag);
    }

    public String initRequestTag() {
        return getRequestTag();
    }

    public String getRequestTag() {
        return getClass().getName();
    }

    /**
     * Appends the current time in milliseconds, so a class named a.B at time 1234 gives "a.B1234";
     * two calls in the same millisecond return the same tag.
     */
    public String getUniqueRequestTag(){
        return getClass().getName() + System.currentTimeMillis();
    }

    public boolean needTitleTransparent(){
        return true;
    }

    public boolean needCancelRequest(){
        return true;
    }
}
