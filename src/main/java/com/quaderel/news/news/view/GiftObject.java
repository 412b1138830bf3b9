/*
 * Draws one bitmap moving from a start point to an end point on a canvas, growing and fading as it
 * goes. Each draw call adds a step to the stored progress, maps it through the motion
 * interpolator, places the bitmap on the straight line between the points, and returns the mapped
 * progress.
 */
package com.quaderel.news.news.view;

import android.animation.TypeEvaluator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.animation.Interpolator;

public class GiftObject {
    private final Bitmap mBitmap;
    private final Interpolator mInterpolator;
    private final PointF mEndPointF;
    private final PointF mStartPointF;
    private float mFloat;
    private final BezierEvaluator mBezierEvaluator;
    private final Paint mPaint;
    public GiftObject(Interpolator interpolator, Interpolator alphaInterpolator, PointF startPoint, PointF endPoint, Bitmap bitmap, int size) {
        mInterpolator = interpolator;
        mStartPointF = startPoint;
        mEndPointF = endPoint;
        mBitmap = bitmap;
        mPaint = new Paint();
        this.alphaInterpolator = alphaInterpolator;
        mBezierEvaluator = new BezierEvaluator();
        this.size = size;
        width = mBitmap.getWidth();
    }
    private final Interpolator alphaInterpolator;
    private final int size;
    private final int width;

    /**
     * The drawn size grows linearly with time: for size 40, the square's side goes from 20 px at
     * time 0 to 60 px at time 1. Alpha is 0 from time 1 on, and a missing or recycled bitmap
     * returns 1.
     */
    public float draw(Canvas canvas, float realFloat) {
        if (mBitmap == null || mBitmap.isRecycled()) {
            return 1;
        }
        mFloat = mFloat + realFloat;
        float time = mInterpolator.getInterpolation(mFloat);
        PointF pointF = mBezierEvaluator.evaluate(time, mStartPointF, mEndPointF);
        int alpha;
        if (time >= 1.0f) {
            alpha = 0;
        } else {
            float fade = alphaInterpolator.getInterpolation(mFloat);
            alpha = (int) ((1 - fade) * 255);
        }
        mPaint.setAlpha(alpha > 0 ? alpha : 0);
        float sizeF = size/2f * time + size/4f;
        // Only the top-left square of the bitmap, width by width, is drawn.
        Rect srcRect = new Rect(0, 0, width, width);
        RectF desRect = new RectF(pointF.x - sizeF, pointF.y - sizeF, pointF.x + sizeF, pointF.y + sizeF);
        canvas.drawBitmap(mBitmap, srcRect, desRect, mPaint);
        return time;
    }

    /**
     * Linear interpolation from mStartPointF at fraction 0 to mEndPointF at fraction 1. It reads
     * the enclosing object's points, which draw also passes as arguments.
     */
    public class BezierEvaluator implements TypeEvaluator<PointF> {
        @Override
        public PointF evaluate(float fraction, PointF startValue,
                               PointF endValue) {
            PointF pointF = new PointF();
            float remaining = 1.0f - fraction;
            pointF.x = (mStartPointF.x - mEndPointF.x) * remaining + mEndPointF.x;//这是一个线性内插器 （Linear interpolation）
            pointF.y = (mStartPointF.y - mEndPointF.y) * remaining + mEndPointF.y;
            return pointF;
        }
    }
}
