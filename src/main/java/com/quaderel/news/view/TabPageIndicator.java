/*
 * Shows one clickable tab per page of a ViewPager inside a horizontal scroller and keeps the
 * selected tab in step with the pager both ways. setViewPager registers this view as the pager's
 * page listener and builds the tabs. A page change comes back through onPageSelected into
 * setCurrentItem, and a tab click goes through setCurrentItem to the pager. Page events are also
 * passed on to the listener set by setOnPageChangeListener. Tabs are rebuilt only by
 * notifyDataSetChanged.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling row of tabs, one per page of a ViewPager (titled by the adapter's page titles),
 * that follows the pager and switches it on a click.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout mTabLayout;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    /**
     * Kept across rebuilds so that notifyDataSetChanged can restore the selection.
     */
    private int mSelectedIndex;
    private boolean mRightEmpty;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabLayout = new LinearLayout(context);
        addView(mTabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager view) {
        // Passing the same pager again returns early, so this listener is not added twice. A
        // previous pager has the listener removed first.
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = view;
        view.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    /** Leaves room after the last tab (for a button laid over the row's right end). */
    public void setRightEmpty() {
        mRightEmpty = true;
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        // Tabs are cleared even when there is no pager or adapter, so no stale tabs remain.
        mTabLayout.removeAllViews();
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence title = adapter.getPageTitle(i);
            TabView tab = new TabView(getContext(), i);
            tab.setText(title == null ? "" : title);
            mTabLayout.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mRightEmpty) {
            // A 48 dp spacer, 1 px high, is added after the tabs. It is a plain View, so
            // getTabView returns null for its index.
            int width = (int) (48 * getResources().getDisplayMetrics().density);
            mTabLayout.addView(new View(getContext()), new LinearLayout.LayoutParams(width, 1));
        }
        // Clamps the kept index to the new page count. A kept index of 5 with 3 pages gives 2, and
        // with no pages it gives 0.
        setCurrentItem(Math.min(mSelectedIndex, Math.max(0, adapter.getCount() - 1)));
    }

    public void setCurrentItem(int item) {
        mSelectedIndex = item;
        if (mViewPager != null) {
            mViewPager.setCurrentItem(item);
        }
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            View child = mTabLayout.getChildAt(i);
            // Every child, the spacer included, is updated, and only the matching tab is selected.
            child.setSelected(i == item);
            // Centres the tab once it has been laid out, that is, once its width is above 0. For
            // example, a tab at left 300 and 100 wide in a 400-wide scroller scrolls to 300 - 150
            // = 150.
            if (i == item && child.getWidth() > 0) {
                smoothScrollTo(child.getLeft() - (getWidth() - child.getWidth()) / 2, 0);
            }
        }
    }

    /** The tab of page index, or null. */
    public TabView getTabView(int index) {
        View child = mTabLayout.getChildAt(index);
        return child instanceof TabView ? (TabView) child : null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The tabs are updated before the outside listener hears of the page.
        setCurrentItem(position);
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    /** One tab: its page title, in the accent colour while selected. */
    public class TabView extends TextView {

        private final int mIndex;

        public TabView(Context context, int index) {
            super(context);
            mIndex = index;
            setGravity(Gravity.CENTER);
            int padding = (int) (14 * getResources().getDisplayMetrics().density);
            setPadding(padding, 0, padding, 0);
            setTextSize(15);
            setSelected(false);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls the outer setCurrentItem, which moves the pager as well as the tabs.
                    setCurrentItem(mIndex);
                }
            });
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            setTextColor(selected ? 0xFF2E7D32 : 0xFF757575);
        }

    }
}
