/*
 * Builds a horizontal menu of icon-and-title cells over an optional background image. setupView
 * clears the row, adds the first item, then adds a divider and an item for each one after it,
 * giving every item cell the same fixed width. A tapped cell is passed with its model to the
 * supplied listener.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.model.NewsMenuModel;
import com.quaderel.news.util.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class NewsMenuView extends FrameLayout {
    private final LayoutInflater mLayoutInflater;
    private UnifyImageView mSimpleDraweeView;
    private LinearLayout mContentLayout;

    public NewsMenuView(Context context) {
        // Delegates so the inflater is always created, whichever constructor is used.
        this(context, null);
    }

    public NewsMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mSimpleDraweeView = (UnifyImageView) findViewById(R.id.background);
        mContentLayout = (LinearLayout) findViewById(R.id.table_layout);
    }

    private View getDividerView() {
        // Inflated with no parent; setupView supplies the layout params when adding it.
        return mLayoutInflater.inflate(R.layout.item_news_menu_divider, null);
    }

    private View getModuleView(final NewsMenuModel.NewsMenuItemModel model, final OnNewsMenuViewClickListener onNewsMenuViewClickListener) {
        View view = mLayoutInflater.inflate(R.layout.item_news_menu, null);
        UnifyImageView simpleDraweeView = (UnifyImageView) view.findViewById(R.id.icon);
        TextView textView = (TextView) view.findViewById(R.id.text);
        // A null model still produces a cell with an empty icon and text and no click handling, so
        // the spacing stays the same.
        if (model != null) {
            simpleDraweeView.setImageURI(AppUtils.getUri(model.icon));
            textView.setText(model.title);
            view.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (onNewsMenuViewClickListener != null) {
                        // Passes the whole inflated cell, which is also the clicked view.
                        onNewsMenuViewClickListener.onClick(view, model);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        return view;
    }

    public void setupView(final NewsMenuModel model, final OnNewsMenuViewClickListener onNewsMenuViewClickListener) {
        mContentLayout.removeAllViews();
        // With no items the row is left empty and the background image is not changed.
        if (model == null || model.items == null || model.items.isEmpty()) {
            return;
        }
        int width = getResources().getDisplayMetrics().widthPixels;
        // Subtracts one pixel for each gap between items, then splits the rest evenly: 1080 px and
        // 4 items give (1080-3)/4 = 269.
        int modulesWidth = (width - (model.items.size() - 1)) / model.items.size();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(modulesWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        final String background_image = model.background_image;
        // Without a background image, whatever was set before stays.
        if (background_image != null) {
            mSimpleDraweeView.setImageURI(AppUtils.getUri(background_image));
        }
        // The same params object is shared by every item cell.
        mContentLayout.addView(getModuleView(model.items.get(0), onNewsMenuViewClickListener), layoutParams);
        for(int i = 1, size = model.items.size(); i < size; i++) {
            mContentLayout.addView(getDividerView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            mContentLayout.addView(getModuleView(model.items.get(i), onNewsMenuViewClickListener), layoutParams);
        }
    }

    public interface OnNewsMenuViewClickListener{
        void onClick(View view, NewsMenuModel.NewsMenuItemModel model);
    }
}
