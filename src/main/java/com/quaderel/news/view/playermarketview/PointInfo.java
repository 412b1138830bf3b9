package com.quaderel.news.view.playermarketview;

import android.graphics.drawable.Drawable;

/**
 * One point of a player's market value chart: its x label (the record date), its y position,
 * and what the marker shows for it (date, age, team, value) with the team's icon.
 */
public class PointInfo {

    private final String mX;
    private final int mY;
    private final String mDate;
    private final String mAge;
    private final String mTeam;
    private final int mValue;
    private final Drawable mIcon;

    public PointInfo(String x, int y, String date, String age, String team, int value, Drawable icon) {
        mX = x;
        mY = y;
        mDate = date;
        mAge = age;
        mTeam = team;
        mValue = value;
        mIcon = icon;
    }

    public String getX() {
        return mX;
    }

    public int getY() {
        return mY;
    }

    public String getDate() {
        return mDate;
    }

    public String getAge() {
        return mAge;
    }

    public String getTeam() {
        return mTeam;
    }

    public int getValue() {
        return mValue;
    }

    public Drawable getIcon() {
        return mIcon;
    }
}
