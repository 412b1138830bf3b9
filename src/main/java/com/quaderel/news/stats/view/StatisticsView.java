/*
 * A vertical, centred pair of text views built in code, with the enlarged number above its type.
 * setData fills both from a SatisticsInfoEntity and can be called again to rebind a reused cell.
 */
package com.quaderel.news.stats.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaderel.news.stats.entity.SatisticsInfoEntity;

/**
 * One cell of a statistics table: the number over its type.
 */
public class StatisticsView extends LinearLayout {

    private final TextView mNumber;
    private final TextView mType;

    public StatisticsView(Context context) {
        this(context, null);
    }

    public StatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mNumber = new TextView(context);
        mNumber.setTextSize(18);
        mType = new TextView(context);
        addView(mNumber);
        addView(mType);
    }

    public void setData(SatisticsInfoEntity data) {
        // Both fields go through String.valueOf, so setText always gets text, whatever the fields'
        // declared types are.
        mNumber.setText(String.valueOf(data.number));
        mType.setText(String.valueOf(data.type));
    }
}
