/*
 * Draws the usual image into an offscreen layer, then blends the subclass's mask over it with
 * DST_IN, so only the image pixels under opaque mask pixels stay. The mask is built lazily on the
 * first draw at a non-zero size and is dropped on every size change, so it is rebuilt to fit the
 * new size.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image drawn only where its mask ({@link #createMask}, made once the view has a size) is
 * opaque.
 */
public abstract class MaskedImage extends AppCompatImageView {

    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap mMask;

    public MaskedImage(Context context) {
        super(context);
        init();
    }

    public MaskedImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaskedImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // DST_IN keeps the destination, which is the image, scaled by the source alpha, which is
        // the mask; wherever the mask is transparent, the image is erased.
        mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /** The mask, the size of the view. */
    public abstract Bitmap createMask();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clearing the mask makes the next onDraw call createMask again at the new size.
        mMask = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // createMask is never asked for a mask while the view has no size.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (mMask == null) {
            mMask = createMask();
        }
        // The layer confines the DST_IN blend to this view's own pixels; drawn straight onto the
        // canvas, the blend would also erase whatever lies beneath the view. restoreToCount merges
        // the layer back.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        canvas.drawBitmap(mMask, 0, 0, mMaskPaint);
        canvas.restoreToCount(layer);
    }
}
