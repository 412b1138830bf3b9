/*
 * Shows player scores in a horizontal RecyclerView inflated into this layout. The constructor
 * builds the list, its layout manager and the adapter once. setData then hands each new list
 * straight to that adapter.
 */
package com.quaderel.news.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.model.PlayerScoreModel;
import com.quaderel.news.news.R;
import com.quaderel.news.view.recyclerview.BaseLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.news.adapter.PlayerScoreAdapter;

public class NewsPlayerScoreView extends LinearLayout {
    private final Context mContext;
    private RecyclerView mRecyclerView;
    private PlayerScoreAdapter adapter;
    private List<PlayerScoreModel> mList;

    public NewsPlayerScoreView(Context context) {
        this(context, null);
    }

    public NewsPlayerScoreView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsPlayerScoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        // Inflating with this view as parent attaches the layout, so the RecyclerView with id rc
        // can be found right after.
        View.inflate(mContext, R.layout.news_player_score_layout, this);
        mRecyclerView = (RecyclerView) findViewById(R.id.rc);
        LinearLayoutManager manager = new BaseLinearLayoutManager(mContext);
        // Horizontal, so the scores scroll sideways.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setFocusable(false);
        // Only a placeholder until setData replaces it; it is never given to the adapter.
        mList = new ArrayList<>();
        adapter = new PlayerScoreAdapter(mContext);
        mRecyclerView.setAdapter(adapter);
    }

    public void setData(List<PlayerScoreModel> list) {
        mList = list;
        // The view keeps the caller's list reference in mList and passes that same reference to
        // the adapter.
        adapter.setData(mList);
    }
}
