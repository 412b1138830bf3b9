package com.quaderel.news.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The message lists' load-more list; an {@link XListView}.
 */
public class PullLoadMoreListView extends XListView {

    public PullLoadMoreListView(Context context) {
        super(context);
    }

    public PullLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
