/*
 * Activity base that can close itself on a swipe: when isFlingEnable returns true, as it does by
 * default, onCreate attaches a FlingLeftHelper. That helper sees every touch in dispatchTouchEvent
 * before the views do. A left trigger finishes the activity unless an override of onLeftTrigger
 * returns true, and finish plays the slide_right_out exit animation while mWithAnim is set.
 */
package com.quaderel.news;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import com.quaderel.news.util.FlingLeftHelper;

public class BaseAnimActivity extends Activity{

    private FlingLeftHelper mFlingLeftHelper;

    boolean mWithAnim = true;
    protected boolean mSlideOut = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(isFlingEnable()) {
            mFlingLeftHelper = new FlingLeftHelper(this);
            mFlingLeftHelper.setFlingLeftListener(mFlingLeftListener);
        }
    }

    /**
     * Created as a field initializer, so it already exists when onCreate hands it to the helper.
     */
    private FlingLeftHelper.FlingLeftListener mFlingLeftListener = new FlingLeftHelper.FlingLeftListener() {
        @Override
        public void onLeftTrigger() {
            if(!BaseAnimActivity.this.onLeftTrigger()) {
                BaseAnimActivity.this.finish();
            }
        }

        @Override
        public void onRightTrigger() {
            BaseAnimActivity.this.onRightTrigger();
        }
    };

    @Override
    public void finish() {
        super.finish();
        if(mWithAnim) {
            overridePendingTransition(0, R.anim.slide_right_out);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(mSlideOut && mFlingLeftHelper != null) {
            // A consumed event stops here and never reaches the view hierarchy.
            boolean consume = mFlingLeftHelper.handleTouchEvent(ev);
            if(consume) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    protected void setSlideOut(boolean slideOut) {
        this.mSlideOut = slideOut;
    }

    public boolean onRightTrigger(){
        return false;
    }

    public boolean onLeftTrigger(){
        return false;
    }

    public boolean isFlingEnable(){
        return true;
    }

    public boolean isFlingRightEnable(){
        return false;
    }

}
