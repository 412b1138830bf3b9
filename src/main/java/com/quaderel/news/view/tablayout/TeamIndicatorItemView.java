/*
 * Draws a single tab that shows either a title or an icon loaded from a URL, plus an optional
 * badge image and highlight lines. Every constructor inflates a fixed layout once and looks up the
 * child views. render binds the model and applies the current selection look; setItemSelected
 * later switches between the selected and unselected looks using the model that render stored.
 */
package com.quaderel.news.view.tablayout;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.model.TabInfoModel;
import com.quaderel.news.model.TabsModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.UnifyImageView;

public class TeamIndicatorItemView extends FrameLayout implements BaseSecKillTabIndicator.TabView {

    /**
     * Set by render and read by setItemSelected, so render must run first.
     */
    private TabsModel mTabsModel;
    /**
     * render always resets this to 1, so in weight mode these tabs share the width equally.
     */
    private int weight = 1;
    private UnifyImageView mTabIcon;
    private ImageView mTabLine;
    private TextView mText;
    private FrameLayout mFrameLayout;
    private UnifyImageView mTabBadge;
    private View mLine;
    /**
     * Selection state kept so that a later render draws the matching look.
     */
    private boolean mIsSelected;
    private int mIndex;

    public TeamIndicatorItemView(Context context) {
        super(context);
        init();
    }


    public TeamIndicatorItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TeamIndicatorItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TeamIndicatorItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflated with no parent and then added at full size, so the layout's own root size is
        // replaced by MATCH_PARENT.
        View root = View.inflate(getContext(), R.layout.view_tab_match_detail, null);
        addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLine = findViewById(R.id.bottom_line);
        mTabIcon = (UnifyImageView) findViewById(R.id.tab_icon);
        mTabBadge = (UnifyImageView) findViewById(R.id.tab_badge);
        mText = (TextView) findViewById(R.id.tab_text);
        mTabLine = (ImageView) findViewById(R.id.tab_line);
        mFrameLayout = findViewById(R.id.fl_bg);
        // Defaults the highlight line to the top edge; TeamIndicator applies its own setting right
        // after construction.
        setTabLineBottom(false);
    }

    @Override
    public int getIndex() {
        return mIndex;
    }

    @Override
    public int getWidthWeight() {
        return weight;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void render(TabInfoModel tabModel, int mMaxTabWidth) {
        // Only TabsModel is accepted; any other TabInfoModel subtype fails this cast.
        mTabsModel = (TabsModel) tabModel;
        weight = 1;

        // An empty selected-icon URL means text mode: the title is shown, and its colour and the
        // line mark the selection. Otherwise icon mode shows the selected or unselected icon over
        // a tinted or white background.
        if (TextUtils.isEmpty(mTabsModel.getSelected_icon())) {
            mTabIcon.setVisibility(GONE);
            mText.setVisibility(VISIBLE);
            mText.setText(mTabsModel.getTitle());
            if (mIsSelected) {
                mTabLine.setVisibility(VISIBLE);
                mText.setTextColor(getContext().getResources().getColor(R.color.title));
            } else {
                mTabLine.setVisibility(GONE);
                mText.setTextColor(getContext().getResources().getColor(R.color.calendar_header1));
            }
        } else {
            mTabIcon.setVisibility(VISIBLE);
            mText.setVisibility(GONE);
            if (mIsSelected) {
                mTabLine.setVisibility(VISIBLE);
                mTabIcon.setImageURI(mTabsModel.getSelected_icon());
                mFrameLayout.setBackgroundColor(getResources().getColor(com.quaderel.news.res.R.color.news_match_double_bg));
            } else {
                mTabLine.setVisibility(GONE);
                mTabIcon.setImageURI(mTabsModel.getUnselected_icon());
                mFrameLayout.setBackgroundColor(getResources().getColor(com.quaderel.news.res.R.color.white));
            }
            mTabIcon.requestLayout();
        }

        // A badge shows only when its value starts with "http"; any other non-empty value hides
        // it.
        if (mTabsModel != null && !TextUtils.isEmpty(mTabsModel.getBadge()) && mTabsModel.getBadge().startsWith("http")) {
            mTabBadge.setVisibility(VISIBLE);
            mTabBadge.setImageURI(mTabsModel.getBadge());
        } else {
            mTabBadge.setVisibility(GONE);
        }
        requestLayout();
    }

    @Override
    public void setIndex(int index) {

        mIndex = index;
    }


    @Override
    public void setItemSelected(boolean isSelected) {
        // Unlike render, this also toggles mLine, and it uses INVISIBLE rather than GONE so the
        // line keeps its space. In text mode the background colour is left as it is.
        mIsSelected = isSelected;
        mLine.setVisibility(isSelected ? VISIBLE : INVISIBLE);
        if (TextUtils.isEmpty(mTabsModel.getSelected_icon())) {
            if (mIsSelected) {
                mTabLine.setVisibility(VISIBLE);
                mText.setTextColor(getContext().getResources().getColor(R.color.title));
            } else {
                mTabLine.setVisibility(GONE);
                mText.setTextColor(getContext().getResources().getColor(R.color.calendar_header1));
            }
        } else {
            if (mIsSelected) {
                mTabLine.setVisibility(VISIBLE);
                mFrameLayout.setBackgroundColor(getResources().getColor(com.quaderel.news.res.R.color.news_match_double_bg));
                mTabIcon.setImageURI(mTabsModel.getSelected_icon());
            } else {
                mTabLine.setVisibility(GONE);
                mTabIcon.setImageURI(mTabsModel.getUnselected_icon());
                mFrameLayout.setBackgroundColor(getResources().getColor(com.quaderel.news.res.R.color.white));
            }
        }
    }

    /**
     * Pins the highlight line to the top or bottom edge and fixes its height at 2dp. The cast
     * needs mTabLine to sit directly inside a FrameLayout.
     */
    public void setTabLineBottom(boolean isTabLineBottom) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTabLine.getLayoutParams();
        if (isTabLineBottom) {
            layoutParams.gravity = Gravity.BOTTOM;
        } else {
            layoutParams.gravity = Gravity.TOP;
        }
        layoutParams.height = AppUtils.dip2px(getContext(), 2);
        mTabLine.setLayoutParams(layoutParams);
    }
}
