/*
 * Lays out a list of person entries as a vertical stack of horizontal rows with three cells per
 * row. setupView inflates one PersonView per entry and adds each row once it is full. It pads the
 * last partial row with blank views so every cell keeps the same width.
 */
package com.quaderel.news.stats.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quaderel.news.stats.R;
import com.quaderel.news.stats.entity.TeamDataPersonEntity;

import java.util.List;

public class PersonTableView extends LinearLayout {

    private static final int COLUMN = 3;

    public PersonTableView(Context context) {
        super(context);
        init();
    }

    public PersonTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private PersonView getPersonView(TeamDataPersonEntity data) {
        PersonView personView = (PersonView) LayoutInflater.from(getContext()).inflate(R.layout.item_teamdata_person, null);
        personView.setData(data);
        return personView;
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Rows are added after any rows already present, because nothing is removed first. An empty
     * list adds no rows.
     */
    public void setupView(List<TeamDataPersonEntity> list) {
        LinearLayout row = null;
        int index = 0;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Every cell uses this one params object with weight 1, so each row splits its width
        // equally among its three children.
        params.weight = 1f;
        for (TeamDataPersonEntity data : list) {
            if (row == null) {
                row = new LinearLayout(getContext());
                row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                row.setOrientation(LinearLayout.HORIZONTAL);
            }
            row.addView(getPersonView(data), params);
            // A row closes after indices 2, 5, 8 and so on. With seven entries, two full rows are
            // added here and the seventh entry stays in a pending row.
            if (index % COLUMN == COLUMN - 1) {
                addView(row);
                row = null;
            }
            index++;
        }
        if(row != null) {
            // In that example the pending row holds one person, so two empty views are added
            // before the row is attached.
            int temp = COLUMN - row.getChildCount();
            for(int i = 0; i < temp; i++) {
                View view = new View(getContext());
                row.addView(view, params);
            }
            addView(row);
        }
    }
}
