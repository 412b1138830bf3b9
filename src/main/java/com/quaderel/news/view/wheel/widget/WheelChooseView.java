/*
 * Panel that shows a wheel picker with confirm and cancel buttons, sliding in from above and back
 * out upward. Buttons are wired once the layout is inflated. Confirm passes the wheel's current
 * index to an optional listener and cancel only notifies it, then both hide the panel through the
 * overridden setVisibility, which runs a 200 ms translation animation.
 */
package com.quaderel.news.view.wheel.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.view.wheel.adapters.WheelViewAdapter;

public class WheelChooseView extends ConstraintLayout {

    private WheelView mWheelView;
    private WheelChooseViewListener mWheelChooseViewListener;

    public WheelChooseView(Context context) {
        super(context);
    }

    public WheelChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * mWheelView is looked up here, so setAdapter and setCurrentItem must only be called after
     * inflation has finished, while before that mWheelView is null.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mWheelView = findViewById(R.id.season_choose);

        findViewById(R.id.confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWheelChooseViewListener != null) {
                    mWheelChooseViewListener.onConfirm(mWheelView.getCurrentItem());
                }
                WheelChooseView.this.setVisibility(GONE);
            }
        });

        findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWheelChooseViewListener != null) {
                    mWheelChooseViewListener.onCancel();
                }
                WheelChooseView.this.setVisibility(GONE);
            }
        });
    }

    public void setAdapter(WheelViewAdapter adapter) {
        mWheelView.setViewAdapter(adapter);
    }

    public void setCurrentItem(int index) {
        mWheelView.setCurrentItem(index);
    }

    @Override
    public void setVisibility(int visibility) {
        clearAnimation();
        // To show, the view is made visible first, then shifted up by its own height and animated
        // back to 0. With a height of 300 it starts at -300 and reaches 0 after 200 ms. Before the
        // first layout the height is 0, so no slide is seen.
        if (visibility == VISIBLE) {
            super.setVisibility(visibility);
            setTranslationY(-getHeight());
            // Clearing the listener matters because ViewPropertyAnimator keeps the last listener
            // it was given. Without this, a hide listener from an earlier call would set GONE when
            // this show animation ends.
            animate().translationY(0).setDuration(200).setListener(null);
        } else {
            // slide up out of view, then hide once the animation ends
            animate().translationY(-getHeight()).setDuration(200).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Calls the parent implementation so this override is not entered again. Any
                    // value other than VISIBLE, INVISIBLE included, ends as GONE.
                    WheelChooseView.super.setVisibility(GONE);
                }
            });
        }
    }

    public interface WheelChooseViewListener {

        public void onConfirm(int position);

        public void onCancel();
    }

    /**
     * Null is allowed, and both buttons check for it and still hide the panel.
     */
    public void setWheelChooseViewListener(WheelChooseViewListener listener) {
        mWheelChooseViewListener = listener;
    }
}
