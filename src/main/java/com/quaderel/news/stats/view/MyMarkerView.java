/*
 * A chart marker that shows one player market-value record for the highlighted point. The chart
 * passes the selected Entry to refreshContent. When that entry's attached data is a
 * PlayerHistoryMarketValuesModel, its date, age, team name and value text are copied into four
 * TextViews that were looked up once in the constructor.
 */
package com.quaderel.news.stats.view;

import highlight.Highlight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.quaderel.news.stats.R;
import com.quaderel.news.stats.entity.PlayerHistoryMarketValuesModel;
import com.quaderel.news.util.charting.components.MarkerView;
import com.quaderel.news.util.charting.data.Entry;

import utils.MPPointF;

/**
 * 自定义标记控件
 */
@SuppressLint("ViewConstructor")
public class MyMarkerView extends MarkerView {

    private final TextView tvValue;
    private final TextView tvTime;
    private final TextView tvAge;
    private final TextView tvTeam;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        tvTime = (TextView) findViewById(R.id.marker_time);
        tvAge = (TextView) findViewById(R.id.marker_age);
        tvTeam = (TextView) findViewById(R.id.marker_team);
        tvValue = (TextView) findViewById(R.id.marker_value);
    }
    
    @Override
    public MPPointF getOffset() {
        // Returns a zero offset on both axes, so the marker is not moved from the position the
        // base class works out.
        return new MPPointF(0, 0);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    @SuppressLint("SetTextI18n")
    public void refreshContent(Entry e, Highlight highlight) {

        Object object = e.getData();
        // For any other payload, including null, the four views keep the text they showed before.
        if(object instanceof PlayerHistoryMarketValuesModel){
            tvTime.setText(((PlayerHistoryMarketValuesModel) object).record_date);
            // The age is turned into text with toString, and a fixed suffix is added after it.
            tvAge.setText(((PlayerHistoryMarketValuesModel) object).age.toString() + "岁");
            tvTeam.setText(((PlayerHistoryMarketValuesModel) object).team_info.name);
            tvValue.setText(((PlayerHistoryMarketValuesModel) object).market_value_text);
        }

        super.refreshContent(e, highlight);
    }

}
