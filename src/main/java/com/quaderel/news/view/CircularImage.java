/*
 * Image view whose mask is an opaque black oval filling the view's current width and height.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 圆形图片
 */
public class CircularImage extends MaskedImage {
    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Bitmap createMask() {
        // The size comes from getWidth and getHeight, so it is only meaningful after layout, and a
        // zero width or height makes createBitmap throw. A 100x60 view gets a 100x60 mask with an
        // ellipse touching all four edges, and pixels outside it stay transparent.
        Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xff000000);
        float width = getWidth();
        float height = getHeight();
        RectF rectF = new RectF(0, 0, width, height);
        canvas.drawOval(rectF, paint);
        return mask;
    }
}
