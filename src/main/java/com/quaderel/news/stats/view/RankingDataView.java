/*
 * A frame that hosts a ranking list. onFinishInflate finds the XListView among the inflated
 * children, turns off pull-to-refresh and attaches a RankingDataAdapter created with no list.
 * setData later hands rows to that adapter.
 */
package com.quaderel.news.stats.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaderel.news.model.gson.RankingGsonModel;
import com.quaderel.news.stats.R;
import com.quaderel.news.adapter.RankingDataAdapter;
import com.quaderel.news.view.XListView;

import java.util.List;

public class RankingDataView extends FrameLayout {

    private XListView mXListView;
    private RankingDataAdapter mAdapter;
    public static final int ITEM_TITLE = 0;
    public static final int ITEM_LIST = 1;

    public RankingDataView(@NonNull Context context) {
        super(context);
    }

    public RankingDataView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RankingDataView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mXListView = (XListView) findViewById(R.id.listview);
        // The adapter exists only after inflation. setData must not be called before
        // onFinishInflate, because mAdapter is still null until then.
        mAdapter = new RankingDataAdapter(getContext(), null);
        // A transparent selector, so the list draws no highlight of its own on pressed rows.
        mXListView.setSelector(R.color.transparent);
        mXListView.setPullRefreshEnable(false);
        mXListView.setPullLoadEnable(2);
        mXListView.setAdapter(mAdapter);
    }

    public void setData(List<RankingGsonModel> data) {
        mAdapter.setList(data);
    }

}
