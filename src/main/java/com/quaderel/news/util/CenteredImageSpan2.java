/*
 * Draws an ImageSpan's drawable centered on the text line's ascent-to-descent box rather than
 * sitting on the baseline.
 */
package com.quaderel.news.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan2 extends ImageSpan {

    public CenteredImageSpan2(Drawable b) {
        super(b);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        Drawable drawable = getDrawable();
        // The line center is y+(ascent+descent)/2 and the drawable's height is taken as
        // bounds.bottom; with y=100, ascent=-40, descent=10 and bottom 30, transY is 85-15=70.
        int transY =  ((y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2);//计算y方向的位移
        // Save and restore keep the translation from affecting later drawing on the same canvas.
        canvas.save();
        canvas.translate(x, transY);//绘制图片位移一段距离
        drawable.draw(canvas);
        canvas.restore();
    }
}
