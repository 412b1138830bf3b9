/*
 * Shows one feed tab as a list loaded from the tab model's api URL, with pull-to-refresh,
 * load-more paging, cached responses and an event-driven scroll-to-top refresh. onCreate reads the
 * tab model and index from the arguments. onActivityCreated posts a first load that, for a tab not
 * yet visible, draws cached bytes and leaves the network fetch to setUserVisibleHint. request
 * builds one GsonRequest with network, cache, not-modified and error listeners; the data ones feed
 * handleRequest, which replaces mData for type 0 (refresh) and appends for type 1 (load more).
 * mRequestRunning makes onRefresh and onLoadMore drop calls while a load they started is
 * unfinished, and each listener returns early once getActivity is null.
 */
package com.quaderel.news.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.quaderel.news.BaseApplication;
import com.quaderel.news.R;
import com.quaderel.news.adapter.NewsExternalAdapter;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.managers.UrlRouter;
import com.quaderel.news.model.FeedListModel;
import com.quaderel.news.model.FeedModel;
import com.quaderel.news.model.db.TabsDbModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.XListView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import app.network.BaseRequest;

public class NewsExternalFragment extends BaseFragment implements AdapterView.OnItemClickListener, XListView.OnXListViewListener {
    private TabsDbModel model;
    private View mView;
    private SwipeRefreshLayout mRefresh;
    private XListView mLv;
    private EmptyView mEmptyView;
    private NewsExternalAdapter mAdapter;
    /**
     * Set by onRefresh and onLoadMore; cleared by the network, not-modified and error listeners,
     * while the cache listener leaves it as is.
     */
    private AtomicBoolean mRequestRunning = new AtomicBoolean(false);
    private ArrayList<FeedListModel> mData = new ArrayList<>();
    /**
     * Taken from every non-null response, so a response without next sets it to null and the
     * footer goes to state 3.
     */
    private String nextUrl;
    /**
     * Tab index, matched against the event index in onEvent.
     */
    private int position;
    /**
     * False only after the first load was drawn from cache; the next visible hint then sends one
     * network request and sets it back to true.
     */
    private boolean mRefreshedAfterCreate = true;

    public static NewsExternalFragment newInstance(TabsDbModel model, int index) {
        NewsExternalFragment fragment = new NewsExternalFragment();
        Bundle args = new Bundle();
        args.putParcelable("model", model);
        args.putInt("position", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            model = bundle.getParcelable("model");
            position = bundle.getInt("position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_newsexternal, null);
        init();
        // The check keeps a second onCreateView on the same instance from registering twice, since
        // unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (model == null || TextUtils.isEmpty(model.api))
            return;

        // Posted so the first load runs on a later main-thread pass instead of inside
        // onActivityCreated.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only a hidden tab tries the cache; a visible tab, a missing cache or a parse
                // failure falls through to a network load with the spinner shown.
                if (!NewsExternalFragment.this.getUserVisibleHint()) {
                    byte[] cache = BaseApplication.getCachedBytes(model.api);
                    if (cache != null) {
                        try {
                            FeedModel cacheFeedModel = JSON.parseObject(cache, FeedModel.class);
                            if (cacheFeedModel != null) {
                                // Cached data is drawn as a type 0 cache result, which
                                // handleRequest skips if the adapter already has rows.
                                handleRequest(cacheFeedModel, 0, true);
                                mRefreshedAfterCreate = false;
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                mRefresh.setRefreshing(true);
                mRefreshedAfterCreate = true;
                request(model.api, 0);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {//可见
            MobclickAgent.onPageStart(TAG);
            if (!mRefreshedAfterCreate) {
                mRefresh.setRefreshing(true);
                mRefreshedAfterCreate = true;
                if (model != null && !TextUtils.isEmpty(model.api)) {
                    request(model.api, 0);
                }
            }
        } else {//不可见
            MobclickAgent.onPageEnd(TAG);
        }
    }

    private void init() {
        mRefresh = mView.findViewById(R.id.refresh);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                NewsExternalFragment.this.onRefresh();
            }
        });
        mEmptyView = mView.findViewById(R.id.view_list_empty_layout);
        mLv = mView.findViewById(R.id.list);

        mAdapter = new NewsExternalAdapter(getActivity());
        mLv.setPullRefreshEnable(false);
        mLv.setXListViewListener(this);
        mLv.setPullLoadEnable(2);
        mLv.setFooterReady(true);
        mLv.setAdapter(mAdapter);
        mLv.setOnItemClickListener(this);
    }

    private long mStart = 0;
    private long mEnd = 0;

    private void request(final String api, final int type) {
        // The loading state appears only on an empty list, so existing rows stay visible during a
        // refresh or load-more.
        if (mAdapter.getCount() == 0) {
            mEmptyView.show(true);
            mEmptyView.onLoading();
        }
        mEmptyView.setOnClickListener(null);
        mStart = System.currentTimeMillis();
        // Pending requests are cancelled before the new one is added.
        cancelRequests();
        GsonRequest<FeedModel> feedListModelRequest = new GsonRequest<FeedModel>(api, FeedModel.class, getHeader(), new Response.Listener<FeedModel>() {
            @Override
            public void onResponse(FeedModel response) {
                if (getActivity() == null)
                    return;
                mEnd = System.currentTimeMillis();
                mRefresh.setRefreshing(false);
                mRequestRunning.set(false);
                // Network results pass fromCache false, cache results pass true; handleRequest
                // treats the two differently.
                handleRequest(response, type, false);
                AppUtils.reportLoadTime(getActivity(), mStart, mEnd, api);
            }
        }, new BaseRequest.CacheListener<FeedModel>() {
            @Override
            public void onResponse(FeedModel response) {
                if (getActivity() == null)
                    return;
                handleRequest(response, type, true);
            }
        }, new BaseRequest.NotModifiedListener() {
            @Override
            public void onNotModify() {
                if (getActivity() == null)
                    return;
                mRequestRunning.set(false);
                mRefresh.setRefreshing(false);
                // Not modified keeps the current data and only settles the empty view: no_data
                // when there are no rows, hidden otherwise.
                if (mAdapter.getCount() <= 0) {
                    mEmptyView.show(true);
                    mEmptyView.onFailed(getString(R.string.no_data));
                } else {
                    if (mEmptyView.isShowing()) {
                        mEmptyView.show(false);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (getActivity() == null)
                    return;
                mEnd = System.currentTimeMillis();
                AppUtils.reportLoadTime(getActivity(), mStart, mEnd, api);
                mRequestRunning.set(false);
                mRefresh.setRefreshing(false);
                // Refresh failures toast the parsed error message, falling back to request_fail,
                // and show the failed state only on an empty list; load-more failures just stop
                // the footer, keeping nextUrl so the next attempt retries it.
                if (type == 0) {
                    try {
                        ErrorEntity error = AppUtils.parseError(volleyError);
                        AppUtils.showToast(error != null && !TextUtils.isEmpty(error.getMessage()) ? error.getMessage() : getString(R.string.request_fail));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mAdapter.getCount() <= 0) {
                        mEmptyView.show(true);
                        mEmptyView.onFailed(getString(R.string.request_fail));
                    }
                } else {
                    mLv.stopLoadMore();
                }
            }
        });
        initRequestTag();
        // Cache flags are set only for type 0 requests; load-more requests never enable them.
        if (type == 0) {
            feedListModelRequest.setNeedCacheFirst(true);
            feedListModelRequest.setShouldCache(true);
        }
        addRequest(feedListModelRequest);
    }

    private void handleRequest(FeedModel response, int type, boolean fromCache) {
        // Once rows exist, a first-page cache result is dropped so it cannot overwrite newer
        // network rows.
        if (getActivity() == null || (fromCache && type == 0 && mAdapter.getCount() > 0)) return;
        if (response != null) {
            nextUrl = response.next;
            // An empty feedlist leaves mData as is, so on refresh the old rows remain.
            if (response.feedlist != null && !response.feedlist.isEmpty()) {
                if (type == 0) {
                    mData.clear();
                }
                mData.addAll(response.feedlist);
                mAdapter.setData(mData);
            }
        }
        if (!TextUtils.isEmpty(nextUrl)) {
            // Example: a network load-more that returns no items while next is still set gives
            // footer state 3; the same with items, or from cache, gives state 1.
            if (type == 1 && !fromCache && (response == null || response.feedlist == null || response.feedlist.size() == 0)) {
                mLv.setPullLoadEnable(3);
            } else {
                mLv.setPullLoadEnable(1);
            }
        } else {
            mLv.setPullLoadEnable(3);
        }
        // Cache results always hide the empty view; network results show no_data when the adapter
        // is empty.
        if (fromCache) {
            mEmptyView.show(false);
        } else if (mAdapter.getCount() <= 0) {
            mEmptyView.show(true);
            mEmptyView.onFailed(getString(R.string.no_data));
        } else {
            if (mEmptyView.isShowing()) {
                mEmptyView.show(false);
            }
        }
    }

    @Override
    public void onRefresh() {
        if (mRequestRunning.get()) {
            mRefresh.setRefreshing(false);
            return;
        } else {
            mRequestRunning.set(true);
        }
        // Without an api URL the flag is cleared again, otherwise later refreshes and load-mores
        // would all be dropped.
        if (model == null || TextUtils.isEmpty(model.api)) {
            mRequestRunning.set(false);
            mRefresh.setRefreshing(false);
            return;
        }
        request(model.api, 0);
    }

    @Override
    public void onLoadMore() {
        if (mRequestRunning.get()) {
            mLv.stopLoadMore();
            return;
        } else {
            mRequestRunning.set(true);
        }
        request(nextUrl, 1);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 1 maps to mData index 0.
        position = position - 1;
        FeedListModel entity = mData.get(position);
        if (entity != null && !TextUtils.isEmpty(entity.getScheme())) {
            Intent detailIntent = UrlRouter.createIntent(getActivity(), entity.getScheme(), null, false);
            if (detailIntent != null) {
                startActivity(detailIntent);
            }
        }
    }

    public void onEvent(BaseVideoFragment.BaseNewsBottomEvent event) {
        // Only this tab reacts, and not while already refreshing: it scrolls to the top after
        // layout, shows the spinner and refreshes; if a load is running, onRefresh hides the
        // spinner again.
        if (event.index == position && !mRefresh.isRefreshing()) {
            mLv.post(new Runnable() {

                @Override
                public void run() {
                    mLv.setSelection(0);
                }
            });
            mRefresh.setRefreshing(true);
            onRefresh();
        }
    }
}
