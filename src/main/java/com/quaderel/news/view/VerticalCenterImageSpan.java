package com.quaderel.news.view;

import android.graphics.drawable.Drawable;

import com.quaderel.news.util.CenteredImageSpan2;

/**
 * An image in a line of text, centred on the text's middle; the same span as CenteredImageSpan2.
 */
public class VerticalCenterImageSpan extends CenteredImageSpan2 {

    public VerticalCenterImageSpan(Drawable drawable) {
        super(drawable);
    }
}
