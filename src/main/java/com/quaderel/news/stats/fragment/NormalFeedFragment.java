/*
 * Shows a news feed for one type and id in a refreshable list. The adapter is built on the list
 * returned by getFeedList, the same list the empty checks below read, so updates appear through
 * notifyDataSetChanged. onViewCreated attaches the view, shows loading and opens the feed. A pull
 * calls openFeed again, and resting at the list's end calls refreshFeed. The RefreshListView
 * methods stop the spinner and switch the empty view, and onDestroyView detaches the view.
 */
package com.quaderel.news.stats.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaderel.news.stats.R;
import com.quaderel.news.view.EmptyView;

import app.presenter.NewsFeedPresenter;
import app.ranking.FeedAdapter;
import app.stats.view.RefreshListView;

/**
 * The news tab of a team's or a coach's page: the feed of the channel ("team", "player" or
 * "coach" and its id), pulled to refresh and paged at the bottom.
 */
public class NormalFeedFragment extends Fragment implements RefreshListView {

    private static final String TAG = "NormalFeedFragment";

    private final NewsFeedPresenter mPresenter = new NewsFeedPresenter(TAG);
    private String mType;
    private String mId;
    private SwipeRefreshLayout mRefreshLayout;
    private EmptyView mEmptyView;
    private FeedAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    public static NormalFeedFragment newInstance(String type, String id) {
        NormalFeedFragment fragment = new NormalFeedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getString("type");
            mId = getArguments().getString("id");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stats_normal_feed, container, false);
        RecyclerView list = view.findViewById(R.id.feed_list);
        mEmptyView = view.findViewById(R.id.view_list_empty_layout);
        mRefreshLayout = view.findViewById(R.id.feed_refresh);
        // The layout manager is kept in a field because the scroll listener asks it for the last
        // visible row.
        mLayoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(mLayoutManager);
        mAdapter = new FeedAdapter(getContext(), mPresenter.getFeedList(), null);
        list.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.openFeed(mType, mId);
            }
        });
        // The next page loads when the list stops with its last row shown.
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Example: with 20 rows, the listener fires once the list rests with position 19
                // visible. With no rows, findLastVisibleItemPosition returns
                // RecyclerView.NO_POSITION (-1), so -1 + 1 == 0 also matches.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && mLayoutManager.findLastVisibleItemPosition() + 1 == mAdapter.getItemCount()) {
                    mPresenter.refreshFeed();
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is attached before openFeed so the presenter has a view to report to;
        // onDestroyView detaches it before the views go away.
        mPresenter.attachView(this);
        mEmptyView.onLoading();
        mPresenter.openFeed(mType, mId);
    }

    @Override
    public void onDestroyView() {
        mPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void showSwipeRefreshLayout(boolean isRefresh) {
        mRefreshLayout.setRefreshing(isRefresh);
    }

    @Override
    public void showEmptyView(int pos) {
        mRefreshLayout.setRefreshing(false);
        mAdapter.notifyDataSetChanged();
        if (mPresenter.getFeedList().isEmpty()) {
            mEmptyView.onEmpty();
        } else {
            mEmptyView.show(false);
        }
    }

    @Override
    public void showError(int pos) {
        mRefreshLayout.setRefreshing(false);
        // A failure replaces the screen only when nothing is shown yet; if rows are already
        // loaded, they stay and only the spinner stops.
        if (mPresenter.getFeedList().isEmpty()) {
            mEmptyView.onFailed(getString(R.string.match_tab_error));
        }
    }

    @Override
    public void showLoadMore(int page) {
        // The page value is handed to the adapter as its state, then the whole list is redrawn.
        mAdapter.setState(page);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMessageToast(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessageToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
