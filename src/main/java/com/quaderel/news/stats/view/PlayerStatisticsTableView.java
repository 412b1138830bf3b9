/*
 * Builds a grid of statistic cells from PlayerDataList items, with the number of columns chosen by
 * the caller. setupView decides where rows go. With no title they are added straight to this
 * vertical layout. With a title they go into an inflated titled section, and that section is
 * attached after the last row. addStaticsticsView fills and pads the rows, and getStaticsticsView
 * turns each item's value and title into a SatisticsInfoEntity for a StatisticsView.
 */
package com.quaderel.news.stats.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaderel.news.stats.R;
import com.quaderel.news.stats.entity.PlayerDataList;
import com.quaderel.news.stats.entity.SatisticsInfoEntity;

import java.util.List;

public class PlayerStatisticsTableView extends LinearLayout {

    public PlayerStatisticsTableView(Context context) {
        super(context);
        init();
    }

    public PlayerStatisticsTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * A null listLayout means rows go directly into this view. column must be positive, because
     * zero would make the modulo below throw ArithmeticException.
     */
    private void addStaticsticsView(ViewGroup listLayout, List<PlayerDataList> data, int column) {
        LinearLayout row = null;
        int index = 0;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1f;
        for (PlayerDataList item : data) {
            if (row == null) {
                row = new LinearLayout(getContext());
                row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                row.setOrientation(LinearLayout.HORIZONTAL);
            }
            row.addView(getStaticsticsView(item), params);
            // With column 2 and five items, rows close at indices 1 and 3, which leaves item 4
            // alone in a pending row.
            if (index % column == column - 1) {
                if(listLayout == null){
                    addView(row);
                }else {
                    listLayout.addView(row);
                }
                row = null;
            }
            index++;
        }
        if(row != null) {
            // In that example one empty view is added, so the single cell takes half the width
            // instead of all of it.
            int temp = column - row.getChildCount();
            for(int i = 0; i < temp; i++) {
                View view = new View(getContext());
                row.addView(view, params);
            }
            if(listLayout == null){
                addView(row);
            }else {
                listLayout.addView(row);
            }
        }

        // The titled section is attached once, after it holds every row. If the list was empty, it
        // still shows its title with no rows.
        if(listLayout != null) {
            addView(listLayout);
        }
    }

    private StatisticsView getStaticsticsView(PlayerDataList data) {
        SatisticsInfoEntity entity = new SatisticsInfoEntity();
        entity.number = data.value;
        entity.type = data.title;
        StatisticsView view = (StatisticsView) LayoutInflater
                .from(getContext()).inflate(R.layout.item_statistics, null);
        view.setData(entity);
        return view;
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setupView(String title, List<PlayerDataList> list, int column) {
        if (TextUtils.isEmpty(title)) {
            addStaticsticsView(null, list, column);
        } else {
            LinearLayout listLayout = (LinearLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.view_statistics_layout, null);
            TextView titleView = listLayout.findViewById(R.id.title);
            titleView.setText(title);
            addStaticsticsView(listLayout, list, column);
        }
    }
}
