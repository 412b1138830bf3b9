package com.quaderel.news.listener;

import com.quaderel.news.view.expression.ExpressionSelectView;

/**
 * The host (activity) of an emoji panel a view can open and close.
 */
public interface ExpressionListener {
    /** Prepares the panel; false when it can't be shown. */
    boolean init(ExpressionSelectView.OnExpressionClickListener listener);

    void show();

    void hide();

    boolean isShowing();

    int getViewHeight();
}
