/*
 * FragmentActivity base that joins the night overlay, analytics, title lookup and request tagging
 * of BaseActivity with the swipe handling of BaseAnimActivity. The swipe helper is built only when
 * isFlingEnable returns true, which by default it does not, so a subclass must override it to get
 * swipe-to-finish. Each resume shows or removes the overlay per AppState.themeMode. finish always
 * cancels requests queued by addRequest under mRequestTag and always plays slide_right_out, and
 * dispatchTouchEvent turns an IllegalArgumentException from view dispatch into an unhandled event.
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
import com.quaderel.news.util.FlingLeftHelper;
import com.quaderel.news.view.TitleView;
import com.android.volley.Request;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class BaseFragmentActivity extends FragmentActivity {

    public WindowManager mWindowManager;
    public Context context;
    public View mNightView = null;
    /**
     * Private and set once in onCreate; subclasses choose it only by overriding initRequestTag or
     * getRequestTag.
     */
    private String mRequestTag;
    private FlingLeftHelper mFlingLeftHelper;

    protected TitleView mTitleView;
    protected boolean mSlideOut = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Requested before super.onCreate and before any subclass sets content, which window
        // features require.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mRequestTag = initRequestTag();
        super.onCreate(savedInstanceState);
        context = this;
        if(needTitleTransparent()) {
            AppUtils.setTitleTransparent(this);
        }
        // With the default isFlingEnable returning false, mFlingLeftHelper stays null and
        // dispatchTouchEvent skips the swipe check.
        if(isFlingEnable()) {
            mFlingLeftHelper = new FlingLeftHelper(this);
            mFlingLeftHelper.setFlingLeftListener(mFlingLeftListener);
        }

    }

    /**
     * A field initializer, so it is already set when onCreate passes it to the helper.
     */
    private FlingLeftHelper.FlingLeftListener mFlingLeftListener = new FlingLeftHelper.FlingLeftListener() {
        @Override
        public void onLeftTrigger() {
            // A subclass returns true from onLeftTrigger to take over the left swipe; otherwise
            // the activity finishes.
            if(!BaseFragmentActivity.this.onLeftTrigger()) {
                BaseFragmentActivity.this.finish();
            }
        }

        @Override
        public void onRightTrigger() {
            // The boolean from onRightTrigger is ignored here.
            BaseFragmentActivity.this.onRightTrigger();
        }
    };


    public boolean onRightTrigger(){
        return false;
    }
    public boolean onLeftTrigger(){
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 2 = night mode
        if (AppState.themeMode == 2) {
            night();
        } else {
            day();
        }
        mTitleView = (TitleView) findViewById(R.id.titlebar_layout);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        // Removing an overlay that is not attached would throw IllegalArgumentException, hence the
        // parent check.
        if (mNightView != null && mNightView.getParent() != null) {
            mWindowManager.removeViewImmediate(mNightView);
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(mSlideOut && mFlingLeftHelper != null) {
            boolean consume = mFlingLeftHelper.handleTouchEvent(ev);
            if(consume) {
                return true;
            }
        }
        // An IllegalArgumentException thrown while dispatching is printed and the event is
        // reported as not handled, instead of propagating out of the activity.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // nothing
        }
        return false;
    }

    @Override
    public void finish() {
        // There is no needCancelRequest hook here, so every finish cancels the tagged requests.
        if (!TextUtils.isEmpty(mRequestTag)) {
            BaseApplication.getInstance().cancelAll(mRequestTag);
        }
        super.finish();
        // Called after super.finish so the exit animation replaces the default one; 0 gives the
        // returning activity no enter animation.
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
        // getTextView returns null when resId is not in the layout, and this call then throws
        // NullPointerException; strId must name a string resource.
        mTextView.setText(getResources().getString(strId));
    }

    protected void setTextViewText(int resId, String text) {
        TextView mTextView = getTextView(resId);
        mTextView.setText(text);
    }

    public void night() {
        EventBus.getDefault().post(new MainActivity.ThemeEvent(1));

        // Full-window overlay that takes neither focus nor touches, so input still reaches the
        // activity, with a translucent format so the half-alpha black color dims the screen.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM;
        params.y = 10;
        // Built once and kept across resumes; the parent check below stops a second add of an
        // attached view.
        if (mNightView == null) {
            mNightView = new TextView(this);
            mNightView.setBackgroundColor(0x80000000);
        }
        try {
            if (mNightView.getParent() == null) {
                mWindowManager.addView(mNightView, params);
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
            // The status bar goes back to the title color only when an overlay exists and its
            // removal did not throw.
            if (mNightView != null) {
                mWindowManager.removeView(mNightView);
                if(needTitleTransparent()) {
                    AppUtils.setStatusBarColor(this, R.color.title);
                }
            }
        } catch (Exception e) {
            /* nothing */
        }
    }


    public void addRequest(Request request) {
        // Queued under mRequestTag so finish can cancel it.
        BaseApplication.getInstance().addToRequestQueue(request, mRequestTag);
    }

    public String initRequestTag() {
        return getRequestTag();
    }

    public String getRequestTag() {
        return getClass().getName();
    }

    /**
     * Class name followed by the current time in milliseconds, e.g. a.B at 1234 gives "a.B1234".
     */
    public String getUniqueRequestTag(){
        return getClass().getName() + System.currentTimeMillis();
    }

    public boolean needTitleTransparent(){
        return true;
    }

    public boolean isFlingEnable(){
        return false;
    }

    protected void setSlideOut(boolean slideOut) {
        this.mSlideOut = slideOut;
    }

}
