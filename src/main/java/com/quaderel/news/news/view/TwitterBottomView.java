package com.quaderel.news.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The bar at the bottom of a social-style card (a match item, chat item, rank or statistics
 * card): a horizontal row that holds the card's actions.
 */
public class TwitterBottomView extends LinearLayout {

    public TwitterBottomView(Context context) {
        this(context, null);
    }

    public TwitterBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
