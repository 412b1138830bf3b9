package com.quaderel.news.news.view;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A player on the lineups pitch ({@link NewsLineupsView}): the player's name, placed at the
 * player's grid position (0..101) in the home or the away half.
 */
public class NewsLineupsItemView extends AppCompatTextView {

    private final int mPersonX;
    private final int mPersonY;
    private final boolean mAway;

    public NewsLineupsItemView(Context context, int personX, int personY, boolean away) {
        super(context);
        mPersonX = personX;
        mPersonY = personY;
        mAway = away;
    }

    public int getPersonX() {
        return mPersonX;
    }

    public int getPersonY() {
        return mPersonY;
    }

    public boolean isAway() {
        return mAway;
    }
}
