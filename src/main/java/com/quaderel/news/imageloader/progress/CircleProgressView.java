/*
 * Draws a faint full circle as a track and, over it, a white arc whose sweep is the progress share
 * of 360 degrees, starting at the top. setProgress clamps the value and asks for a redraw, and
 * onDraw reads it back.
 */
package com.quaderel.news.imageloader.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The download progress of an image: a ring filled clockwise from the top by the percentage.
 */
public class CircleProgressView extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Three density-independent pixels, e.g. 9 px at density 3. Both paints share it, so the
        // arc lies exactly on the track.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(stroke);
        mTrackPaint.setColor(0x66FFFFFF);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setColor(0xFFFFFFFF);
    }

    /** Sets the percentage, 0 to 100. */
    public void setProgress(int progress) {
        // Clamps, so 150 gives 100 and -5 gives 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval's edge, so insetting by half its width keeps the whole
        // ring inside the view.
        float inset = mTrackPaint.getStrokeWidth() / 2;
        mOval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(mOval, mTrackPaint);
        // -90 degrees is the top. The float literal keeps the division from truncating: progress
        // 25 sweeps 90 degrees, a quarter turn clockwise.
        canvas.drawArc(mOval, -90, 360f * mProgress / 100, false, mProgressPaint);
    }
}
