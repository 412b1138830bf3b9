/*
 * Builds a horizontal row of equal-width text tabs from a list of titles and keeps at most one of
 * them selected. setupData rebuilds both the child views and mItems, whose indexes match the tabs.
 * A tab click first marks that tab selected and then reports its index to the listener, if one is
 * set.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equal text tabs with one selected; a click selects the tab and tells the listener.
 */
public class TabItemLayout extends LinearLayout {

    /**
     * Kept in the same order as the child views, so a list index is a tab index for
     * setItemSelected and getTabItem.
     */
    private final List<TabItem> mItems = new ArrayList<>();
    private TabItemLayoutListener mListener;

    public TabItemLayout(Context context) {
        this(context, null);
    }

    public TabItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabItemLayoutListener(TabItemLayoutListener listener) {
        mListener = listener;
    }

    /** Makes one tab a title, and selects the one at selected. */
    public void setupData(List<String> titles, int selected) {
        // Clearing both keeps the views and the list in step, with indexes restarting at 0.
        removeAllViews();
        mItems.clear();
        for (int i = 0; i < titles.size(); i++) {
            // Copied to a final so that each listener keeps its own tab's index.
            final int index = i;
            TabItem item = new TabItem(getContext());
            item.getTextView().setText(titles.get(i));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setItemSelected(index);
                    if (mListener != null) {
                        mListener.onItemClicked(index);
                    }
                }
            });
            mItems.add(item);
            // Zero width with weight 1 gives each tab an equal share of the row.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // An out-of-range selected value leaves every new tab unselected.
        setItemSelected(selected);
    }

    public void setItemSelected(int position) {
        // Out-of-range positions are ignored, and the current selection is kept.
        if (position < 0 || position >= mItems.size()) {
            return;
        }
        for (int i = 0; i < mItems.size(); i++) {
            mItems.get(i).setSelected(i == position);
        }
    }

    /** The tab at index, or null. */
    public TabItem getTabItem(int index) {
        return index >= 0 && index < mItems.size() ? mItems.get(index) : null;
    }

    /** One tab: its title, in the accent colour while selected. */
    public static class TabItem extends FrameLayout {

        private final TextView mTextView;

        public TabItem(Context context) {
            super(context);
            mTextView = new TextView(context);
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setTextSize(15);
            addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // Sets the unselected text colour from the start.
            setSelected(false);
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            mTextView.setTextColor(selected ? 0xFF2E7D32 : 0xFF757575);
        }

        public TextView getTextView() {
            return mTextView;
        }
    }

    /** Told which tab the user picked. */
    public interface TabItemLayoutListener {
        void onItemClicked(int index);
    }
}
