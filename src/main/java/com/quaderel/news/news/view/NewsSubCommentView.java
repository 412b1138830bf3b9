/*
 * Shows an item's summary comments as a vertical list inside this layout. The constructor builds a
 * single RecyclerView once, and setupView gives it a new SubCommentAdapter over
 * item.mSummaryCommentModels each time an item is bound.
 */
package com.quaderel.news.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.news.adapter.SubCommentAdapter;

import com.quaderel.news.model.gson.NewsGsonModel;

/**
 * The replies to the user's comments in the news list: one row per reply thread
 * ({@link NewsSubCommentMessageView}).
 */
public class NewsSubCommentView extends LinearLayout {

    private final RecyclerView mListView;

    public NewsSubCommentView(Context context) {
        this(context, null);
    }

    public NewsSubCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mListView = new RecyclerView(context);
        mListView.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is off so the inner list does not scroll on its own; the list it sits
        // in does the scrolling.
        mListView.setNestedScrollingEnabled(false);
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setupView(NewsGsonModel item) {
        // A fresh adapter on every call replaces the previous item's rows rather than adding to
        // them.
        mListView.setAdapter(new SubCommentAdapter(getContext(), item.mSummaryCommentModels));
    }
}
