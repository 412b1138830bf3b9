/*
 * Abstract FragmentActivity base that fixes portrait orientation and runs the ViewContract setup
 * order: setContent, then setupView and setModel only when getIntentValue returns true. Like the
 * other bases it reports analytics on resume and pause and shows or removes a half-transparent
 * black overlay per AppState.themeMode, but it posts no ThemeEvent and keeps no request tag. It
 * also offers a screen size lookup, null-checked progress bar toggles and findViewById casts.
 */
package com.quaderel.news;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config3.AppState;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.TitleView;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseNewFragmentActivity extends FragmentActivity implements ViewContract{

    public WindowManager mWindowManager;
    public Context context;

    public View mNightView = null;

    protected TitleView mTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Must precede setContent below, since window features cannot be requested once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        context = this;
        // Locks every subclass to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContent();

        // A false result leaves the content set but skips view setup and model loading.
        if(getIntentValue()){
            this.setupView();
            this.setModel();
        }
    }

    /**
     * true gives the default display's width in pixels and false its height; for metrics of 1080
     * by 1920, getScreen(true) returns 1080 and getScreen(false) returns 1920.
     */
    public int getScreen(boolean mOption) {
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        return mOption ? mDisplayMetrics.widthPixels : mDisplayMetrics.heightPixels;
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
        // Null when the layout has no titlebar_layout view.
        mTitleView = (TitleView) findViewById(R.id.titlebar_layout);

    }

    public Button getButton(int resId) {
        return (Button) findViewById(resId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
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

    public ListView getListView(int resId) {
        return (ListView) findViewById(resId);
    }

    protected ImageView getImageView(int resId) {
        return (ImageView) findViewById(resId);
    }

    protected GridView getGridView(int resId) {
        return (GridView) findViewById(resId);
    }

    protected CheckBox getCheckBox(int resId) {
        return (CheckBox) findViewById(resId);
    }

    protected RelativeLayout getRelativeLayout(int resId) {
        return (RelativeLayout) findViewById(resId);
    }

    protected LinearLayout getLinearLayout(int resId){ return(LinearLayout) findViewById(resId); }

    protected void setTextViewText(int resId, int strId) {
        TextView mTextView = getTextView(resId);
        // Throws NullPointerException when resId is missing from the layout, since getTextView
        // then returns null.
        mTextView.setText(getResources().getString(strId));
    }

    protected void setTextViewText(int resId, String text) {
        TextView mTextView = getTextView(resId);
        mTextView.setText(text);
    }

    public void night() {
        // Full-window, non-focusable, non-touchable and translucent, so the overlay dims the
        // screen while touches go through to the activity.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM;
        params.y = 10;
        // The status bar is recolored only when the overlay is first built; later night() calls
        // re-add the same view without touching the status bar.
        if (mNightView == null) {
            mNightView = new TextView(this);
            mNightView.setBackgroundColor(0x80000000);
            AppUtils.setStatusBarColor(this, R.color.night_status_bar_background);
        }
        try {
            // Guards against adding an already attached view, which the window manager rejects.
            if (mNightView.getParent() == null) {
                mWindowManager.addView(mNightView, params);
            }
        } catch (Exception e) {
            // nothing
        }

    }

    public void day() {
        try {
            // Runs whenever an overlay was ever built; if it is not attached, removeView throws,
            // the catch swallows it and the status bar keeps its color.
            if (mNightView != null) {
                mWindowManager.removeView(mNightView);
                AppUtils.setStatusBarColor(this, R.color.title);
            }
        } catch (Exception e) {
            /* nothing */
        }
    }

    public void run(View v) {

    }

    /**
     * A null bar is ignored.
     */
    public void pbShow(ProgressBar mProgressBar) {
        if(mProgressBar != null)
            mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * GONE also frees the bar's space in the layout, unlike INVISIBLE.
     */
    public void pbHide(ProgressBar mProgressBar) {
        if(mProgressBar != null)
            mProgressBar.setVisibility(View.GONE);
    }
}
