/*
 * Draws a horizontally scrolling strip of tab views that stays in step with a ViewPager.
 * Subclasses build each tab in createTabView. setFixWidth or setScrollWidth must run first,
 * because they create the inner LinearLayout that notifyDataSetChanged and notifyTabsChanged fill.
 * A tab click changes the pager page, and the pager listener installed by setViewPager then calls
 * setCurrentItem, which marks the selected tab and posts a scroll that centers it. Tab widths are
 * an equal share of a fixed total, wrap content with margins, or follow per-tab weights set up by
 * setWeightModeEnable.
 */
package com.quaderel.news.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.quaderel.news.model.TabInfoModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public abstract class BaseSecKillTabIndicator extends HorizontalScrollView {

    private static final CharSequence EMPTY_TITLE = "";
    /**
     * Pager this strip follows. It is null until setViewPager runs, and while it is null
     * setCurrentItem does nothing.
     */
    private ViewPager mViewPager;
    /**
     * Caller's listener. The internal pager listener forwards every event to it after updating the
     * tabs.
     */
    private ViewPager.OnPageChangeListener mListener;
    /**
     * Listener this view registered on the pager, kept so it can be removed when a different pager
     * is attached.
     */
    private ViewPager.OnPageChangeListener mPagerListener;
    private OnTabReselectedListener mTabReselectedListener;
    private LinearLayout mTabLayout;
    /**
     * Pending scroll runnable. It is removed on detach, posted again on attach, and set back to
     * null once it has run.
     */
    private Runnable mTabSelector;
    private int mSelectedTabIndex;
    /**
     * Width handed to each new tab. In fixed mode the notify methods set it to mTotalWidth divided
     * by the tab count; in scrolling mode it holds the value given to setScrollWidth.
     */
    private int mMaxTabWidth;
    /**
     * Width shared among the tabs, set by setFixWidth or by setWeightModeEnable.
     */
    private int mTotalWidth;
    // 1: 可滚动模式, 2: 固定宽度模式
    private int mMode = 1;

    private List<? extends TabInfoModel> mTabs;
    private boolean mEnableWeightMode = false;

    /**
     * A click on a different tab only moves the pager; the tab highlight follows from
     * onPageSelected in the pager listener. A click on the current tab reports a reselection
     * instead.
     */
    private final View.OnClickListener mTabClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            TabView tabView = (BaseSecKillTabIndicator.TabView) view;
            final int oldSelected = mViewPager.getCurrentItem();
            final int newSelected = tabView.getIndex();
            if (oldSelected != newSelected) {
                mViewPager.setCurrentItem(newSelected);
            } else {
                if (mTabReselectedListener != null) {
                    mTabReselectedListener.onTabReselected(view, newSelected);
                }
            }
            // Reports the click to the analytics auto-track helper after the tab logic has run.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    public BaseSecKillTabIndicator(Context context) {
        this(context, null);
        init();
    }

    public BaseSecKillTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    // 所有tab的权重之和
    private int mTotalWeight = 0;
    // 权重的1单位所对应的宽度
    private int mWeightWidthUnit = 0;
    // 需要被填充的tab数量
    private int mFillTabCount = 0;

    /**
     * Called once per tab by addTab. In weight mode it is also called once more per tab purely to
     * read the weight, and those extra views are discarded.
     */
    public abstract TabView createTabView(int index, TabInfoModel tabModel, int maxWidth);

    /**
     * Sizes a new tab for the current mode and appends it. In fixed mode the width is
     * mMaxTabWidth, or in weight mode the tab's share of mTotalWidth: a total of 900 with weights
     * 1, 2 and 3 gives 150, 300 and 450. In scrolling mode the tab wraps its content with 10dp
     * margins, or in weight mode it is mWeightWidthUnit times its weight.
     */
    private void addTab(int index, TabInfoModel tabModel) {
        final BaseSecKillTabIndicator.TabView tabView = createTabView(index, tabModel, mMaxTabWidth);
        ((View) tabView).setOnClickListener(mTabClickListener);

        if (mMode == 2) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mMaxTabWidth, ViewGroup.LayoutParams.MATCH_PARENT);

            if (mEnableWeightMode) {
                // Multiplying before dividing keeps the integer rounding small, and mTotalWeight
                // is summed by the notify methods before any tab is added. The widths can still
                // fall short of the total: 1000 over three weight-1 tabs gives 333 each, 999 in
                // all.
                params.width = mTotalWidth * tabView.getWidthWeight() / mTotalWeight;
            }
            mTabLayout.addView((View) tabView, params);
        } else if (mMode == 1) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            if (mEnableWeightMode) {
                params.width = mWeightWidthUnit * tabView.getWidthWeight();
            } else {
                params.leftMargin = AppUtils.dip2px(getContext(), 10);
                params.rightMargin = AppUtils.dip2px(getContext(), 10);
            }
            mTabLayout.addView((View) tabView, params);
        }
    }

    /**
     * Despite its name, this only changes the pager page. The strip's scroll comes from
     * onPageSelected, which calls setCurrentItem again with needScroll false.
     */
    private void animateToTab(final int position) {
        mViewPager.setCurrentItem(position);
    }

    private void animateToTab1(int position) {
        final View tabView = mTabLayout.getChildAt(position);
        if (mTabSelector != null) {
            removeCallbacks(mTabSelector);
        }
        mTabSelector = new Runnable() {
            public void run() {
                final int scrollPos = tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2;
                smoothScrollTo(scrollPos, 0);
                mTabSelector = null;
                BaseSecKillTabIndicator.this.post(new Runnable() {
                    @Override
                    public void run() {
                        mViewPager.setCurrentItem(position);
                    }
                });
            }
        };
        post(mTabSelector);
    }

    private void init() {
        setHorizontalScrollBarEnabled(false);
    }

    public int getSelectedTabIndex() {
        return mSelectedTabIndex;
    }

    /**
     * Notifies the view that the dataset has changed.
     * <p>
     * You should only call this when you want to reset the tabs states (such as title be diff)
     */
    public void notifyDataSetChanged(List<? extends TabInfoModel> data) {
        mTabs = data;
        // Tabs are rebuilt from scratch, so mTabLayout must already exist, created by setFixWidth
        // or setScrollWidth.
        mTabLayout.removeAllViews();
        // A null list is treated as empty, which leaves the strip with no tabs.
        final int count = (null == mTabs ? 0 : mTabs.size());
        // Fixed mode splits the total width evenly: 1080 pixels over 4 tabs gives 270 per tab.
        if (mMode == 2 && count > 0) {
            mMaxTabWidth = mTotalWidth / count;
        }

        // mTotalWeight sums the weights of all tabs, while fillWeight sums only the first
        // mFillTabCount tabs. The unit is chosen so that those tabs together span mTotalWidth: a
        // width of 1000 with fill count 2 and weights 1 and 4 gives a unit of 200, so the tabs are
        // 200 and 800 wide.
        if (mEnableWeightMode && count > 0) {
            mTotalWeight = 0;
            int fillWeight = 0;
            for (int i = 0; i < count; ++i) {
                BaseSecKillTabIndicator.TabView tabView = createTabView(i, mTabs.get(i), mMaxTabWidth);
                mTotalWeight += tabView.getWidthWeight();
                if (i < mFillTabCount)
                    fillWeight += tabView.getWidthWeight();
            }
            // Needs an mFillTabCount of at least 1 and positive weights, so that fillWeight is
            // above zero for this division.
            mWeightWidthUnit = mTotalWidth / fillWeight;
        }

        for (int i = 0; i < count; ++i) {
            addTab(i, mTabs.get(i));
        }

        // Selection always resets to the first tab. The index is stored here directly, because
        // setCurrentItem returns early while no pager is attached.
        mSelectedTabIndex = 0;
        setCurrentItem(0);
        requestLayout();
    }

    /**
     * Re-renders one existing tab in place without rebuilding the strip, and ignores positions
     * outside the current tabs. It passes 0 as the width argument, and the stored list mTabs is
     * left as it was.
     */
    public void notifyItemChanged(TabInfoModel tabModel, int position) {
        if (position < 0 || mTabLayout.getChildCount() <= position) {
            return;
        }
        View v = mTabLayout.getChildAt(position);
        if (!(v instanceof TabView)) {
            return;
        }
        ((TabView) v).render(tabModel, 0);
    }


    /**
     * Performs the same rebuild as notifyDataSetChanged, with two differences: a null or empty
     * list returns right after the tabs are cleared, without touching the selection or requesting
     * layout, and defaultCurrentItem is selected instead of 0.
     */
    public void notifyTabsChanged(List<? extends TabInfoModel> data, int defaultCurrentItem) {
        mTabs = data;
        mTabLayout.removeAllViews();
        final int count = (null == mTabs ? 0 : mTabs.size());
        if (count <= 0) {
            return;
        }
        if (mMode == 2) {
            mMaxTabWidth = mTotalWidth / count;
        }

        if (mEnableWeightMode) {
            mTotalWeight = 0;
            int fillWeight = 0;
            for (int i = 0; i < count; ++i) {
                BaseSecKillTabIndicator.TabView tabView = createTabView(i, mTabs.get(i), mMaxTabWidth);
                mTotalWeight += tabView.getWidthWeight();
                if (i < mFillTabCount)
                    fillWeight += tabView.getWidthWeight();
            }
            mWeightWidthUnit = mTotalWidth / fillWeight;
        }

        for (int i = 0; i < count; ++i) {
            addTab(i, mTabs.get(i));
        }

        // defaultCurrentItem is not range checked. An index past the last tab leaves every tab
        // unselected.
        mSelectedTabIndex = defaultCurrentItem;
        setCurrentItem(mSelectedTabIndex);
        requestLayout();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A scroll that was cancelled on detach is posted again when the view returns to a window.
        if (mTabSelector != null) {
            post(mTabSelector);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTabSelector != null) {
            removeCallbacks(mTabSelector);
        }
    }

    /**
     * 当设置为true后,每个Tab的宽度形状取决于其权重
     */
    public void setWeightModeEnable(boolean enable, int fillTabCount, int totalWidth) {
        // Only stores the settings; they take effect at the next notifyDataSetChanged or
        // notifyTabsChanged. totalWidth replaces any width set by setFixWidth.
        mEnableWeightMode = enable;
        mFillTabCount = fillTabCount;
        mTotalWidth = totalWidth;
    }

    public void setViewPager(ViewPager view, int initialPosition) {
        // Tabs are highlighted directly, but the scroll is left to onPageSelected, which does not
        // fire if initialPosition is already the current page.
        setViewPager(view);
        setCurrentItem(initialPosition, true);
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }


    /**
     * Marks the tab at item as selected and every other tab as unselected, then scrolls to it. The
     * scroll is posted to the child so it runs after layout, when getLeft and getWidth are valid.
     * It centers the tab: a tab at left 600 and 200 wide, in a strip 1080 wide, gives scrollPos
     * 600 - 440 = 160.
     */
    public void setCurrentItem(final int item, boolean needScroll) {
        if (mViewPager == null) {
            return;
        }

        mSelectedTabIndex = item;
        // Before setFixWidth or setScrollWidth has run there is no inner layout, so no tab is
        // touched.
        final int tabCount = mTabLayout == null ? 0 : mTabLayout.getChildCount();
        for (int i = 0; i < tabCount; ++i) {
            final View child = mTabLayout.getChildAt(i);
            final boolean isSelected = (i == item);
            child.setSelected(isSelected);
            ((TabView) child).setItemSelected(isSelected);
            if (isSelected) {
                if (needScroll) {
                    animateToTab(item);
                } else {
                    final View tabView = child;
                    final int position = item;
                    child.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mTabSelector != null) {
                                removeCallbacks(mTabSelector);
                            }
                            int scrollPos = tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2;
                            Logger.debug("live_scheme", "scoll了一次--" + position + "--|" + scrollPos + "|--" + System.currentTimeMillis());
                            smoothScrollTo(scrollPos, 0);
                            mTabSelector = null;
                        }
                    });
                }
            }
        }
    }

    /**
     * Switches to fixed mode and swaps in a new, empty inner layout exactly width wide. Existing
     * tabs are dropped, so call this before the notify methods.
     */
    public void setFixWidth(int width) {
        this.mMode = 2;
        this.mTotalWidth = width;
        mTabLayout = new LinearLayout(getContext());
        mTabLayout.setOrientation(LinearLayout.HORIZONTAL);
        // A HorizontalScrollView may hold only one direct child, so the old layout is removed
        // first.
        removeAllViews();
        addView(mTabLayout, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        mTabReselectedListener = listener;
    }

    /**
     * Neither selects nor centers the tab. It scrolls so the tab's left edge sits 100 pixels from
     * the strip's left edge: a tab at left 500 gives a scroll of 400.
     */
    public void setScrollTo(int position) {
        final int tabCount = mTabLayout == null ? 0 : mTabLayout.getChildCount();
        for (int i = 0; i < tabCount; ++i) {
            final View child = mTabLayout.getChildAt(i);
            final boolean isSelected = (i == position);
            if (isSelected) {
                child.post(new Runnable() {
                    @Override
                    public void run() {
                        int scrollWidth = child.getLeft() - 100;
                        smoothScrollTo(scrollWidth, 0);
                    }
                });
            }
        }
    }

    /**
     * Switches to scrolling mode. The value is stored as mMaxTabWidth, which this mode only passes
     * to createTabView, since its tabs wrap their content inside a layout that may grow wider than
     * the strip.
     */
    public void setScrollWidth(int margin) {
        this.mMode = 1;
        this.mMaxTabWidth = margin;
        mTabLayout = new LinearLayout(getContext());
        mTabLayout.setOrientation(LinearLayout.HORIZONTAL);
        removeAllViews();
        addView(mTabLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager view) {
        // Attaching the same pager again does nothing. Attaching a different one first removes
        // this view's listener from the old pager, and a pager with no adapter is rejected.
        if (this.mViewPager == view) {
            return;
        }
        if (this.mViewPager != null) {
            this.mViewPager.removeOnPageChangeListener(mPagerListener);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        mViewPager = view;
        // mListener is read at each event, so setOnPageChangeListener works whether it is called
        // before or after this.
        mPagerListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (mListener != null) {
                    mListener.onPageScrollStateChanged(state);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mListener != null) {
                    mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // needScroll is false so the strip scrolls itself; true would only set the pager
                // page again, and that page is already current.
                setCurrentItem(position, false);
                if (mListener != null) {
                    mListener.onPageSelected(position);
                }
            }
        };
        view.addOnPageChangeListener(mPagerListener);
    }

    /**
     * Tabs must also be Views, because the strip casts them to View when adding them and back to
     * TabView on selection and click.
     */
    public interface TabView {
        /**
         * The second argument is mMaxTabWidth when tabs are built, or 0 from notifyItemChanged.
         */
        void render(TabInfoModel model, int mMaxTabWidth);

        void setItemSelected(boolean isSelected);

        /**
         * Relative width, read only when weight mode is on.
         */
        int getWidthWeight();

        void setIndex(int index);

        int getIndex();

        void setOnClickListener(OnClickListener onClickListener);
    }

    public interface OnTabReselectedListener {
        /**
         * Callback when a selected tab has been reselected.
         *
         * @param tabView The currently selected tab view.
         */
        void onTabReselected(View tabView, int currentItem);
    }

}
