/*
 * Concrete tab strip whose tabs are TeamIndicatorItemView instances. Each one gets its index and
 * the current line-position setting before it is rendered from its model.
 */
package com.quaderel.news.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.quaderel.news.model.TabInfoModel;

public class TeamIndicator extends BaseSecKillTabIndicator {

    private boolean mIsTabLineBottom = false;

    public TeamIndicator(Context context) {
        super(context);
    }

    public TeamIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public TabView createTabView(int index, TabInfoModel tabModel, int maxWidth) {
        TeamIndicatorItemView tabView = new TeamIndicatorItemView(getContext());
        tabView.setIndex(index);
        tabView.setTabLineBottom(mIsTabLineBottom);
        tabView.render(tabModel, maxWidth);
        return tabView;
    }

    /**
     * Affects only tabs created afterwards, so set it before a notify method builds the strip.
     */
    public void setIsTabLineBottom(boolean isTabLineBottom) {
        mIsTabLineBottom = isTabLineBottom;
    }
}
