/*
 * A character style that paints text both filled and stroked, with antialiasing, so glyphs grow
 * thicker by the stroke width given at construction.
 */
package com.quaderel.news.util;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class StrokeSpan extends CharacterStyle {

    public float strokeWidth;
    public StrokeSpan(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setAntiAlias(true);
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        tp.setStrokeWidth(strokeWidth);
    }
}
