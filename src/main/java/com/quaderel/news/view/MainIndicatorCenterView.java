/*
 * Draws a row of text tabs from a list of titles and highlights one selected index.
 * onEventMainThread(List) replaces the titles and rebuilds the row, and onEventMainThread(int)
 * changes the selection and rebuilds. A tap on an unselected tab notifies the listener, then
 * restyles the row in place. The container is found in onFinishInflate, so the view must be
 * inflated before any data arrives. The stored index is kept when a new list arrives.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaderel.news.businessbase.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class MainIndicatorCenterView extends LinearLayout {
    /**
     * Stays null until onFinishInflate finds data_indicator.
     */
    private LinearLayout mFlutterTabLayout;

    private MainIndicatorCenterItemClickListener mMainIndicatorCenterItemClickListener;

    /**
     * Not reset by new data, so after a shorter list arrives it can point past the last tab, and
     * then no tab is highlighted.
     */
    private int mFlutterTabIndex = 0;

    private final List<String> mFlutterTabData = new ArrayList<>();

    /**
     * With no titles, a single blank white 17sp entry replaces the tabs. Otherwise the row gets
     * one TextView per title, each capturing its own index for clicks.
     */
    private void initFlutterTabs() {
        mFlutterTabLayout.removeAllViews();
        if (mFlutterTabData.isEmpty()) {
            TextView editLanguageView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_data_title_text, mFlutterTabLayout, false);
            editLanguageView.setText("");
            editLanguageView.setTextColor(getResources().getColor(R.color.white));
            editLanguageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            mFlutterTabLayout.addView(editLanguageView);
            return;
        }
        final int nativeTabDataSize = mFlutterTabData.size();
        for (int i = 0; i < nativeTabDataSize; i++) {
            TextView editLanguageView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_data_title_text, mFlutterTabLayout, false);
            final int finalI = i;
            // A tap on the selected tab is only tracked. For any other tab, the listener is called
            // before the index changes, and the row is then restyled without being rebuilt.
            editLanguageView.setOnClickListener(v -> {
                // <editor-fold defaultState="collapsed" desc="[Sensors Data] auto trackViewOnClick">
                if (mFlutterTabIndex == finalI) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (null != mMainIndicatorCenterItemClickListener) {
                    mMainIndicatorCenterItemClickListener.onItemClick(v, finalI);
                }
                mFlutterTabIndex = finalI;
                updateFlutterTabs();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // </editor-fold>
            });
            editLanguageView.setText(mFlutterTabData.get(i));
            mFlutterTabLayout.addView(editLanguageView);
        }
        // Styles are applied only after every child exists, because they are matched by child
        // position.
        updateFlutterTabs();
    }


    /**
     * Styles by child position: the child at mFlutterTabIndex gets bold 17sp text in the select
     * color, and the others get 15sp text in the unselect color. With index 1 of 3, only the
     * middle tab is bold.
     */
    private void updateFlutterTabs() {
        final int childCount = mFlutterTabLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = mFlutterTabLayout.getChildAt(i);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                if (i == mFlutterTabIndex) {
                    tv.setTypeface(Typeface.DEFAULT_BOLD);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    tv.setTextColor(getResources().getColor(R.color.main_tab_data_select_color));
                } else {
                    tv.setTypeface(Typeface.DEFAULT);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    tv.setTextColor(getResources().getColor(R.color.main_tab_data_un_select_color));
                }
            }
        }
    }

    public MainIndicatorCenterView(Context context) {
        super(context);
    }

    public MainIndicatorCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainIndicatorCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * greenrobot EventBus delivers events on the main thread to methods with this name. An empty
     * list is ignored so the current tabs stay. A non-empty list keeps the old index, so index 4
     * with three new titles highlights nothing.
     */
    public void onEventMainThread(List<String> data) {
        if (data.isEmpty()) return;
        mFlutterTabData.clear();
        mFlutterTabData.addAll(data);
        initFlutterTabs();
    }

    public void onEventMainThread(int position) {
        // Out-of-range positions are dropped: with three titles, position 3 is ignored. A valid
        // position rebuilds the whole row.
        if (position >= 0 && position < mFlutterTabData.size()) {
            mFlutterTabIndex = position;
            initFlutterTabs();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The view must come from a layout holding a data_indicator child; otherwise the field
        // stays null and building tabs fails.
        mFlutterTabLayout = findViewById(R.id.data_indicator);
    }

    public void setMainIndicatorCenterItemClickListener(MainIndicatorCenterItemClickListener mainIndicatorCenterItemClickListener) {
        mMainIndicatorCenterItemClickListener = mainIndicatorCenterItemClickListener;
    }

    /**
     * Called with the tapped view and its zero-based index, and only when the selection changes.
     */
    public interface MainIndicatorCenterItemClickListener {
        void onItemClick(View view, int position);
    }
}
