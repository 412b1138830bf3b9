/*
 * Drives an empty-state view's error displays and routes taps on its refresh button back to a
 * subclass. Each showErrorView variant returns early when no view was given, then asks the view to
 * draw a state. Where refreshing is allowed, it finds the button and registers this object as its
 * click listener. A tap then redraws the view without refresh wiring and calls the subclass's
 * onRefresh.
 */
package com.quaderel.news.util;

import android.view.View;
import android.widget.TextView;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.view.EmptyView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * EmptyView的错误状态管理
 */

public abstract class EmptyViewErrorManager implements View.OnClickListener {
    private final EmptyView mEmptyView;
    private TextView refresh;

    public EmptyViewErrorManager(EmptyView emptyView) {
        mEmptyView = emptyView;
    }


    private void initRefreshButton() {
        // The button is looked up again on every call; if the current layout has no view with this
        // id, no listener is set.
        refresh = (TextView) (mEmptyView.findViewById(R.id.refresh));
        if (refresh != null) {
            refresh.setVisibility(View.VISIBLE);
            refresh.setOnClickListener(this);
        }
    }

    public abstract void onRefresh();

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The redraw happens before onRefresh, so the reload starts from the no-refresh network
        // state.
        showErrorView(false);
        onRefresh();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 显示错误界面
     * @param refreshEnable true，可以重试刷新，false，无法刷新数据
     */
    public void showErrorView(boolean refreshEnable) {
        if (mEmptyView == null) {
            return;
        }
        mEmptyView.showNetworkNotGoodStatus(refreshEnable);
        if (refreshEnable) {
            initRefreshButton();
        }
    }

    public void showErrorView(String imageUrl, int emptyType) {
        if (mEmptyView == null) {
            return;
        }
        mEmptyView.showNothingData(emptyType, imageUrl, "refresh");
        initRefreshButton();
    }

    public void showErrorView(String imageUrl, int emptyType, boolean refreshEnable) {
        if (mEmptyView == null) {
            return;
        }
        mEmptyView.showNothingData(emptyType, imageUrl, "refresh");
        if (refreshEnable) {
            initRefreshButton();
        } else {
            // Redraws the same state with null in place of the "refresh" argument.
            mEmptyView.showNothingData(emptyType, imageUrl, null);
        }
    }
}
