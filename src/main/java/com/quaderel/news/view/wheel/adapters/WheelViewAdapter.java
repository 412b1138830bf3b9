package com.quaderel.news.view.wheel.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * The rows of a {@link com.quaderel.news.view.wheel.widget.WheelView}.
 */
public interface WheelViewAdapter {

    int getItemsCount();

    /** The row view of index; convertView may be reused. */
    View getItem(int index, View convertView, ViewGroup parent);
}
