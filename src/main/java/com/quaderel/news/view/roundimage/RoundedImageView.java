/*
 * Clips the image's drawing either to a rounded rectangle with a fixed 6dp corner radius or, after
 * setOval(true), to an oval that fills the view. The clip path is rebuilt from the current width
 * and height on every draw, so size changes need no extra handling.
 */
package com.quaderel.news.view.roundimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image with rounded corners, or cut to an oval.
 */
public class RoundedImageView extends AppCompatImageView {

    private final Path mClip = new Path();
    private final float mCornerRadius;
    private boolean mOval;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The fixed 6dp radius in pixels; at density 2 this is 12 px.
        mCornerRadius = 6 * getResources().getDisplayMetrics().density;
    }

    public void setOval(boolean oval) {
        mOval = oval;
        // A redraw is requested so the new shape applies at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClip.reset();
        if (mOval) {
            mClip.addOval(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        } else {
            mClip.addRoundRect(0, 0, getWidth(), getHeight(), mCornerRadius, mCornerRadius, Path.Direction.CW);
        }
        // save and restore keep the clip limited to the image's own drawing; anything drawn on the
        // canvas after restore is not cut.
        canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
