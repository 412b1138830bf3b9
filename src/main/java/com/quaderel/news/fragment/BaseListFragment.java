package com.quaderel.news.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.quaderel.news.R;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.XListView;

/**
 * A pull-to-refresh list with an empty view. Subclasses give the adapter and load their pages in
 * onRefresh and onLoadMore (the first page when the view is made; the list's own pull and the
 * swipe layout around it both refresh);
 * item taps reach onItemClick.
 */
public abstract class BaseListFragment extends BaseFragment
        implements XListView.OnXListViewListener, AdapterView.OnItemClickListener {

    protected Context mContext;
    protected XListView mXListView;
    protected EmptyView mEmptyView;
    protected SwipeRefreshLayout mRefresh;
    /** Gestures on the list that subclasses feed to a GestureDetector; by default none is taken. */
    protected GestureDetector.SimpleOnGestureListener mSimpleOnGestureListener =
            new GestureDetector.SimpleOnGestureListener();

    protected abstract BaseAdapter setAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_list, container, false);
        mXListView = (XListView) view.findViewById(R.id.list_view);
        mEmptyView = (EmptyView) view.findViewById(R.id.empty_view);
        mRefresh = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                BaseListFragment.this.onRefresh();
            }
        });
        mXListView.setXListViewListener(this);
        mXListView.setOnItemClickListener(this);
        mXListView.setAdapter(setAdapter());
        return view;
    }

    /** The first page loads once the subclass has finished its view. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mXListView.refresh(this);
    }
}
