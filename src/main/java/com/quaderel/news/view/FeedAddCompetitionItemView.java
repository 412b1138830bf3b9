package com.quaderel.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaderel.news.model.FeedDataInfoModel;
import com.quaderel.news.model.FeedDataListModel;

/**
 * A competition's channels that can be added to the feed: its title, then its channels four to a
 * row, each a {@link FeedAddItemView}.
 */
public class FeedAddCompetitionItemView extends LinearLayout {

    private static final int COLUMNS = 4;

    private final TextView mTitle;
    private final GridLayout mGrid;

    public FeedAddCompetitionItemView(Context context) {
        this(context, null);
    }

    public FeedAddCompetitionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTitle = new TextView(context);
        mTitle.setTextSize(14);
        mTitle.setTextColor(0xFF212121);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        mTitle.setPadding(padding, padding, padding, padding);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mGrid = new GridLayout(context);
        mGrid.setColumnCount(COLUMNS);
        addView(mGrid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setData(FeedDataInfoModel model, FeedAddItemView.OnFeedClickListener listener) {
        mGrid.removeAllViews();
        if (model == null) {
            mTitle.setText("");
            return;
        }
        mTitle.setText(model.title);
        if (model.channel_list == null) {
            return;
        }
        for (FeedDataListModel channel : model.channel_list) {
            FeedAddItemView item = new FeedAddItemView(getContext());
            item.setData(channel);
            item.setOnFeedClickListener(listener);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            mGrid.addView(item, params);
        }
    }

    public void showTitle(boolean show) {
        mTitle.setVisibility(show ? VISIBLE : GONE);
    }
}
