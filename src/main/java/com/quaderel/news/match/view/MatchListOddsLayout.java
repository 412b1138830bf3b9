package com.quaderel.news.match.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaderel.news.entity.MatchEntity;

/**
 * The odds line under a match of the match list: home / draw / away, then over / handicap /
 * under. tabId and tabLabel name the list tab the row is in (not shown).
 */
public class MatchListOddsLayout extends LinearLayout {
    private final TextView[] cells = new TextView[6];

    public MatchListOddsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < cells.length; i++) {
            cells[i] = new TextView(context);
            cells[i].setGravity(Gravity.CENTER);
            addView(cells[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setupView(MatchEntity entity, Integer tabId, String tabLabel) {
        String[] values = {entity.home, entity.draw, entity.away, entity.over, entity.hdp, entity.under};
        for (int i = 0; i < cells.length; i++) {
            cells[i].setText(values[i] == null ? "-" : values[i]);
        }
        setVisibility(VISIBLE);
    }
}
