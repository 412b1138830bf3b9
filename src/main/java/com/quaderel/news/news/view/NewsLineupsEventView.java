package com.quaderel.news.news.view;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An event mark (a goal, a card) beside a player on the lineups pitch ({@link NewsLineupsView}):
 * the player's grid position, the half, and which side of the player it sits on (1 or 2).
 */
public class NewsLineupsEventView extends AppCompatImageView {

    private final int mPositionX;
    private final int mPositionY;
    private final boolean mAway;
    private final int mEventPosition;

    public NewsLineupsEventView(Context context, int positionX, int positionY, boolean away, int eventPosition) {
        super(context);
        mPositionX = positionX;
        mPositionY = positionY;
        mAway = away;
        mEventPosition = eventPosition;
    }

    public int getPositionX() {
        return mPositionX;
    }

    public int getPositionY() {
        return mPositionY;
    }

    public boolean isAway() {
        return mAway;
    }

    public int getEventPosition() {
        return mEventPosition;
    }
}
