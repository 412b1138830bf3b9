/*
 * Provides a search bar widget: a LinearLayout that inflates its own search box and forwards taps
 * on that box to an OnClickSearchListener. It can also slide the box and a separate scrolling view
 * together when the bar is shown or hidden. Gravity set on the widget goes to an inner container
 * instead of itself, and a value that arrives before inflation is held back until then.
 * showSearchBar and cancelAnim share the two ObjectAnimator fields, so a new slide or a teardown
 * stops whichever run is still in progress.
 */
package com.quaderel.news.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.util.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SearchView extends LinearLayout implements View.OnClickListener {
    private LinearLayout mSearchLayout;
    private LinearLayout mSearchLayoutGravity;
    private TextView mSearchHintTv;
    private Context mContext;
    /**
     * Gravity received before initView found the inner container. It has no initializer, so a
     * value written while the superclass constructor runs is not reset when field initialization
     * runs afterwards.
     */
    private Integer mPendingGravity;

    /**
     * Last animators started by showSearchBar, null until its first call; they are kept so a later
     * call or cancelAnim can stop them.
     */
    private ObjectAnimator mAnimatorTitle;
    private ObjectAnimator mAnimatorContent;

    private OnClickSearchListener mOnClickSearchListener;

    /**
     * Every constructor stores mContext and inflates the child views, and every other method
     * here reads those fields.
     */
    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        initView();
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        initView();
    }

    public SearchView(Context context) {
        super(context);
        mContext = context;

        initView();
    }

    /**
     * Inflates the layout with this view as parent, so its children become children of this
     * LinearLayout. It then applies any pending gravity to the inner container, not to this view.
     */
    private void initView() {
        inflate(mContext, R.layout.subscription_item_search, this);
        mSearchLayout = (LinearLayout) findViewById(R.id.layout_search);
        mSearchLayoutGravity = (LinearLayout) findViewById(R.id.search_gravity);
        if (mPendingGravity != null) {
            mSearchLayoutGravity.setGravity(mPendingGravity);
        }
        mSearchLayout.setOnClickListener(this);
        mSearchHintTv = (TextView) findViewById(R.id.tv_search_hint);
    }

    /**
     * Stops any slide still running, for example before the host tears down; animators that have
     * finished or were never created are skipped.
     */
    public void cancelAnim() {
        if(mAnimatorTitle != null && mAnimatorTitle.isRunning()) {
            mAnimatorTitle.cancel();
        }
        if(mAnimatorContent != null && mAnimatorContent.isRunning()) {
            mAnimatorContent.cancel();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the search box has this listener attached, so this check is the only gate; the
        // tracking call below runs for every click.
        if (v.getId() == R.id.layout_search) {
            if(mOnClickSearchListener != null) {
                mOnClickSearchListener.onClickSearchListener();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Sends gravity to the inner container. The superclass constructor runs before initView, so a
     * call arriving then finds the container null and is stored for initView to apply.
     */
    @Override
    public void setGravity(int gravity) {
        if (mSearchLayoutGravity == null) {
            mPendingGravity = gravity;
            return;
        }
        mSearchLayoutGravity.setGravity(gravity);
    }

    public void setOnClickSearchListener(OnClickSearchListener listener) {
        mOnClickSearchListener = listener;
    }

    /**
     * A null or empty hint leaves the current text in place instead of clearing it.
     */
    public void setSearchFeedHint(String hint) {
        if(!TextUtils.isEmpty(hint)) {
            mSearchHintTv.setText(hint);
        }
    }

    /**
     * Running animations are cancelled first, and each new one starts from the view's current
     * translation, so reversing midway continues from where the views are. Showing moves the box
     * to 0 and pushes vScroll down 44dp. Hiding moves the box up by its own height (a 132px box
     * ends at -132) and returns vScroll to 0. A null vScroll skips everything, including the box.
     */
    public void showSearchBar(boolean show, View vScroll) {
        if(vScroll == null) {
            return;
        }
        if(mAnimatorTitle != null && mAnimatorTitle.isRunning()) {
            mAnimatorTitle.cancel();
        }
        if(mAnimatorContent != null && mAnimatorContent.isRunning()) {
            mAnimatorContent.cancel();
        }

        if(show) {
            mAnimatorTitle = ObjectAnimator.ofFloat(mSearchLayout, "translationY", mSearchLayout.getTranslationY(), 0);
            mAnimatorContent = ObjectAnimator.ofFloat(vScroll, "translationY", vScroll.getTranslationY(), AppUtils.dp2px(mContext, 44));
        } else {
            mAnimatorTitle = ObjectAnimator.ofFloat(mSearchLayout, "translationY", mSearchLayout.getTranslationY(), -mSearchLayout.getHeight());
            mAnimatorContent = ObjectAnimator.ofFloat(vScroll, "translationY", vScroll.getTranslationY(), 0);
        }
        mAnimatorTitle.setDuration(100);
        mAnimatorTitle.start();
        mAnimatorContent.setDuration(100);
        mAnimatorContent.start();
    }

    public interface OnClickSearchListener {
        public void onClickSearchListener();
    }
}
