/*
 * Draws a pulsing ring that grows from a given minimum radius to half of the view's larger side
 * while fading out, repeating every second. startAnimate(float) sets the minimum radius and turns
 * drawing on, and stopAnimate turns drawing off and clears the ring. Size changes recompute the
 * centre and the maximum radius. A single ValueAnimator drives the shared radius and alpha fields
 * that onDraw reads.
 */
package com.quaderel.news.view.chat;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LotteryStreamerHeartbeatView extends View {

    private Paint mPaint;
    private float mRadius;
    private float mMixRadius = 0;
    private float mMaxRadius = 0;
    private float mCenterX = 0;
    private float mCenterY = 0;
    private boolean mIsAnimating = false;
    private int mPaintAlpha = 255;
    private ValueAnimator mAnimator;

    public LotteryStreamerHeartbeatView(@NonNull Context context) {
        super(context);
        init();
    }

    public LotteryStreamerHeartbeatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LotteryStreamerHeartbeatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 1.5 dp at density 3 gives 4.5
        // + 0.5 = 5 px.
        return (int) (dpValue * scale + 0.5f);
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#E26A6A"));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dip2px(getContext(), 1.5f));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(mAnimator != null) {
            mAnimator.cancel();
            mAnimator.removeAllUpdateListeners();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn while the flag is off, which is how stopAnimate's invalidate erases the
        // ring.
        if(!mIsAnimating) {
            return;
        }

        mPaint.setAlpha(mPaintAlpha);
        canvas.drawCircle(mCenterX, mCenterY, mRadius, mPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCenterX = getWidth() / 2f;
        mCenterY = getHeight() / 2f;
        // The ring may grow to half of the larger side, so it can pass the shorter edges: a 100×60
        // view gives a maximum radius of 50.
        int temp = getWidth() > getHeight() ? getWidth() : getHeight();
        mMaxRadius = temp / 2f;

        // If the ring is animating, a fresh pulse starts once the new size is known.
        if(mIsAnimating) {
            startAnimate();
        }
    }

    public void startAnimate(float mixRadius) {
        this.mMixRadius = mixRadius;
        mIsAnimating = true;
        startAnimate();
    }

    public void stopAnimate() {
        mIsAnimating = false;
        if(mAnimator != null) {
            mAnimator.cancel();
        }
        invalidate();
    }

    /**
     * Cancelling first ensures that only one animator updates the fields at a time.
     */
    private void startAnimate() {
        if(mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0, 1);
        mAnimator.setDuration(1000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.start();
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Maps the decelerated fraction linearly. With minimum 10, maximum 50 and value
                // 0.5, the radius is 30 and alpha is (int)(255*0.5) = 127. At the end of each
                // cycle the ring is at full size with zero alpha.
                mRadius = (mMaxRadius - mMixRadius) * value + mMixRadius;
                mPaintAlpha = (int) (255 * (1 - value));
                invalidate();
            }
        });
    }
}
