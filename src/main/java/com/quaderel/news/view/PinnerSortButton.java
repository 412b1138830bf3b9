package com.quaderel.news.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The sort switch on a pinned section header: a text with the sort arrow beside it.
 */
public class PinnerSortButton extends AppCompatButton {

    public PinnerSortButton(Context context) {
        super(context);
    }

    public PinnerSortButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnerSortButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
