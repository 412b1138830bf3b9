package com.quaderel.news.view.playermarketview;

/**
 * A label on an axis of the market value chart, at a 1-based point position.
 */
public class AxisInfo {

    private final int mPosition;
    private final String mLabel;

    public AxisInfo(int position, String label) {
        mPosition = position;
        mLabel = label;
    }

    public int getPosition() {
        return mPosition;
    }

    public String getLabel() {
        return mLabel;
    }
}
