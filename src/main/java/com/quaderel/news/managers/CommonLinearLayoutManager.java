package com.quaderel.news.managers;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.util.Logger;

/**
 * A vertical list layout that survives the adapter changing under a layout pass: the "inconsistency"
 * error RecyclerView throws then is logged, not raised.
 */
public class CommonLinearLayoutManager extends LinearLayoutManager {

    public CommonLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Logger.error("CommonLinearLayoutManager", e);
        }
    }
}
