/*
 * Spins its image while its animation flag is on and its own visibility is VISIBLE, and stops it
 * otherwise. A change of either, and attaching to a window, goes through updateAnimation. That
 * method starts the progress animation only if none is set, so repeated calls do not restart the
 * spin.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.quaderel.news.R;

/**
 * An image that spins while it is visible, unless its animation is turned off (then it shows its
 * image still, e.g. a failed mark).
 */
public class ProgressImageView extends AppCompatImageView {

    private boolean mAnimationEnable = true;

    public ProgressImageView(Context context) {
        super(context);
    }

    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimationEnable(boolean enable) {
        mAnimationEnable = enable;
        updateAnimation();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        updateAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    private void updateAnimation() {
        if (mAnimationEnable && getVisibility() == VISIBLE) {
            if (getAnimation() == null) {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.progress);
                startAnimation(animation);
            }
        } else {
            // Turning the flag off or hiding the view clears the animation and leaves the image
            // still.
            clearAnimation();
        }
    }
}
