/*
 * Shows team statistics as titled sections, each a grid with four StatisticsView cells per row.
 * setData goes through the attack, defensive, discipline and organize lists in that fixed order.
 * It calls setupView for each list that is non-null and non-empty, so sections appear top to
 * bottom in that order and a missing category adds no heading. setupView inflates a titled
 * section, fills it row by row, pads the final row and adds the section to this vertical layout.
 */
package com.quaderel.news.stats.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaderel.news.stats.R;
import com.quaderel.news.stats.entity.SatisticsInfoEntity;
import com.quaderel.news.stats.entity.TeamDataSatisticsEntity;

import java.util.List;

public class StatisticsTableView extends LinearLayout {

    private static final int COLUMN = 4;

    public StatisticsTableView(Context context) {
        super(context);
        init();
    }

    public StatisticsTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private StatisticsView getStaticsticsView(SatisticsInfoEntity data) {
        StatisticsView statisticsView = (StatisticsView) LayoutInflater
                .from(getContext()).inflate(R.layout.item_statistics, null);
        statisticsView.setData(data);
        return statisticsView;
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Each call adds a new section and earlier sections are never removed, so calling setData
     * twice shows every section twice.
     */
    private void setupView(String title, List<SatisticsInfoEntity> list) {
        LinearLayout listLayout = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.view_statistics_layout, null);
        TextView titleView = listLayout.findViewById(R.id.title);
        titleView.setText(title);
        LinearLayout row = null;
        int index = 0;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1f;
        for (SatisticsInfoEntity item : list) {
            if (row == null) {
                row = new LinearLayout(getContext());
                row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                row.setOrientation(LinearLayout.HORIZONTAL);
            }
            row.addView(getStaticsticsView(item), params);
            // With six items, the first row closes at index 3, and items 4 and 5 stay in a pending
            // row.
            if (index % COLUMN == COLUMN - 1) {
                listLayout.addView(row);
                row = null;
            }
            index++;
        }
        if(row != null) {
            // In that example the pending row holds two cells, so two blank views with the same
            // weight are added to keep each cell at a quarter of the width.
            int temp = COLUMN - row.getChildCount();
            for(int i = 0; i < temp; i++) {
                View view = new View(getContext());
                row.addView(view, params);
            }
            listLayout.addView(row);
        }

        addView(listLayout);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    // returns true when at least one section was added
    public boolean setData(TeamDataSatisticsEntity data) {
        // Stays false when all four lists are null or empty, and in that case nothing is added to
        // the view.
        boolean hasData = false;
        if (data.attack != null && data.attack.size() > 0) {
            setupView(getContext().getString(R.string.stats_attack), data.attack);
            hasData = true;
        }

        if (data.defensive != null && data.defensive.size() > 0) {
            setupView(getContext().getString(R.string.stats_defensive), data.defensive);
            hasData = true;
        }

        if (data.discipline != null && data.discipline.size() > 0) {
            setupView(getContext().getString(R.string.stats_discipline), data.discipline);
            hasData = true;
        }

        if (data.organize != null && data.organize.size() > 0) {
            setupView(getContext().getString(R.string.stats_organize), data.organize);
            hasData = true;
        }

        return hasData;
    }
}
