/*
 * A rating bar that adds nothing to AppCompatRatingBar: each constructor passes its arguments to
 * the matching superclass constructor.
 */
package com.quaderel.news.util.andratingbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * The star rating of player scores and comments.
 */
public class AndRatingBar extends AppCompatRatingBar {

    public AndRatingBar(Context context) {
        super(context);
    }

    /**
     * Used when inflating from a layout, with attrs carrying its attributes.
     */
    public AndRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AndRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
