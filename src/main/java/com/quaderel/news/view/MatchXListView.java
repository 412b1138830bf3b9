package com.quaderel.news.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The match lists' {@link XListView}.
 */
public class MatchXListView extends XListView {

    public MatchXListView(Context context) {
        super(context);
    }

    public MatchXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told when a match list wants a refresh or its next page. */
    public interface OnMatchXListViewListener extends OnXListViewListener {
    }
}
