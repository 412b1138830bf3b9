/*
 * Frame that finds an XListView among its inflated children and feeds it ranking models through a
 * RankingDataAdapter. The list and adapter are wired only in onFinishInflate. setData therefore
 * works only on an instance inflated from XML that contains R.id.listview; on a view built in
 * code, mAdapter stays null.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.quaderel.news.R;
import com.quaderel.news.adapter.RankingDataAdapter;
import com.quaderel.news.model.gson.RankingGsonModel;

import java.util.List;

public class RankingDataView extends FrameLayout {
    private XListView mXListView;
    private RankingDataAdapter mAdapter;
    public static final int ITEM_TITLE = 0;
    public static final int ITEM_LIST = ITEM_TITLE + 1;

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
    protected void onFinishInflate() {
        super.onFinishInflate();
        mXListView = (XListView) findViewById(R.id.listview);
        // The adapter starts with a null list, and setData supplies the models later.
        mAdapter = new RankingDataAdapter(getContext(),null);
        mXListView.setSelector(R.color.transparent);
        // Pull-to-refresh is switched off, so the list only changes through setData.
        mXListView.setPullRefreshEnable(false);
        mXListView.setPullLoadEnable(2);
        mXListView.setAdapter(mAdapter);
    }

    public void setData(List<RankingGsonModel> list){
        // Hands the list straight to the adapter. Call it only after inflation has finished.
        mAdapter.setList(list);
    }
}
