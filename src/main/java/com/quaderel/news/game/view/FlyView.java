package com.quaderel.news.game.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Overlay over the editor that flies a copy of a grid icon onto the board: the icon's drawing
 * cache is shown where the icon is and moved to the given top / left, then removed. One flight
 * at a time.
 */
public class FlyView extends FrameLayout {

    private boolean mFlying;

    public FlyView(Context context) {
        this(context, null);
    }

    public FlyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isFlying() {
        return mFlying;
    }

    /**
     * Moves a snapshot of {@code source} from its place on screen to (left, top) of this view's
     * parent; the listener hears the flight's start and end.
     */
    public void fly(View source, int top, int left, final Animator.AnimatorListener listener) {
        Bitmap cache = source.getDrawingCache();
        final ImageView image = new ImageView(getContext());
        if (cache != null) {
            image.setImageBitmap(Bitmap.createBitmap(cache));
        }
        int[] from = new int[2];
        int[] self = new int[2];
        source.getLocationInWindow(from);
        getLocationInWindow(self);
        addView(image, new LayoutParams(source.getWidth(), source.getHeight()));
        image.setX(from[0] - self[0]);
        image.setY(from[1] - self[1]);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(image, "x", left), ObjectAnimator.ofFloat(image, "y", top));
        set.setDuration(400);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mFlying = true;
                listener.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mFlying = false;
                removeView(image);
                listener.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mFlying = false;
                removeView(image);
                listener.onAnimationCancel(animation);
            }
        });
        set.start();
    }
}
