/*
 * FragmentActivity base with the night overlay, analytics and request tagging of the other bases,
 * but with no title view, status bar or swipe handling. Each resume posts a
 * MainActivity.ThemeEvent and adds or removes a half-transparent black full-window view per
 * AppState.themeMode. addRequest adds a language header to BaseRequest instances and queues every
 * request under mRequestTag. finish cancels that tag and plays slide_right_out, and onDestroy
 * removes a still attached overlay.
 */
package com.quaderel.news;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config3.AppState;
import com.quaderel.news.util.AppUtils;
import com.android.volley.Request;
import app.network.BaseRequest;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class BaseNoTilteFragmentActivity extends FragmentActivity{

    public WindowManager mWindowManager;
    public Context context;
    public View mNightView = null;
    private String mRequestTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.context = this;
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Must come before any content is set, which subclasses can do only after this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The default tag is the class name, shared by all instances of one activity class.
        mRequestTag = initRequestTag();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 2 = night mode
        if (AppState.themeMode == 2) {
            // Both branches post a ThemeEvent on every resume, with 1 for night and 0 for day.
            night();
        } else {
            day();
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        // The try lets super.onDestroy run even if removal fails.
        try {
            if (mNightView != null && mNightView.getParent() != null) {
                mWindowManager.removeViewImmediate(mNightView);
            }
        } catch (Exception e) {
            /* nothing */
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        // A null or empty tag skips the cancel.
        if (!TextUtils.isEmpty(mRequestTag)) {
            BaseApplication.getInstance().cancelAll(mRequestTag);
        }
        super.finish();
        // After super.finish so the slide_right_out exit replaces the default transition; 0 means
        // no enter animation.
        overridePendingTransition(0, R.anim.slide_right_out);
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
        // Throws NullPointerException when resId is not in the layout, since getTextView then
        // returns null.
        mTextView.setText(getResources().getString(strId));
    }

    protected void setTextViewText(int resId, String text) {
        TextView mTextView = getTextView(resId);
        mTextView.setText(text);
    }

    public void night() {
        EventBus.getDefault().post(new MainActivity.ThemeEvent(1));

        // Full-window overlay that takes no focus or touches, so input reaches the activity, drawn
        // translucent so the half-alpha black background dims the content.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM;
        params.y = 10;
        // Built once per activity and reused on later night() calls.
        if (mNightView == null) {
            mNightView = new TextView(this);
            mNightView.setBackgroundColor(0x80000000);
        }
        try {
            // Adding a view that is already attached would be rejected, so an overlay still shown
            // is left as is.
            if (mNightView.getParent() == null) {
                mWindowManager.addView(mNightView, params);
            }
        } catch (Exception e) {
            // nothing
        }

    }

    public void day() {
        EventBus.getDefault().post(new MainActivity.ThemeEvent(0));

        try {
            // A detached overlay makes removeView throw; the catch drops the exception and the
            // view is kept for the next night() call.
            if (mNightView != null) {
                mWindowManager.removeView(mNightView);
            }
        } catch (Exception e) {
            /* nothing */
        }
    }


    public void addRequest(Request request) {
        // A null request, or one that keeps no headers of its own, gets no header but is still
        // passed on to the queue.
        if(request instanceof BaseRequest) {
            // Every request from this activity carries the current language, as given by
            // AppUtils.getLanguage.
            ((BaseRequest<?>) request).addHeader("lang", AppUtils.getLanguage(this));
        }
        // Queued under mRequestTag, so finish cancels it.
        BaseApplication.getInstance().addToRequestQueue(request, mRequestTag);
    }

    public String initRequestTag() {
        return getRequestTag();
    }

    public String getRequestTag() {
        return getClass().getName();
    }

    /**
     * Class name plus current milliseconds; a class a.B at 1234 yields "a.B1234", and two calls in
     * one millisecond give equal tags.
     */
    public String getUniqueRequestTag(){
        return getClass().getName() + System.currentTimeMillis();
    }

}
