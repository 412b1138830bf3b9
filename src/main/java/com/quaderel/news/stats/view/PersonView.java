/*
 * A vertical, centred stack of three text views (title, name, value) built in code rather than
 * from a layout. setData copies three fields of a TeamDataPersonEntity into them and can be called
 * again to rebind a reused cell.
 */
package com.quaderel.news.stats.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaderel.news.stats.entity.TeamDataPersonEntity;

/**
 * One cell of a team's best-players table: the title (what the player leads in), his name and
 * his value.
 */
public class PersonView extends LinearLayout {

    private final TextView mTitle;
    private final TextView mName;
    private final TextView mValue;

    public PersonView(Context context) {
        this(context, null);
    }

    public PersonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mTitle = new TextView(context);
        mName = new TextView(context);
        mValue = new TextView(context);
        // Only the value line is enlarged, to 18 scaled units, so it stands out over the two label
        // lines above it.
        mValue.setTextSize(18);
        addView(mTitle);
        addView(mName);
        addView(mValue);
    }

    public void setData(TeamDataPersonEntity data) {
        mTitle.setText(data.title);
        mName.setText(data.person_name);
        mValue.setText(data.value);
    }
}
