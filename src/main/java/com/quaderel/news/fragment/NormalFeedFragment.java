/*
 * Shows a paged feed list for the type and id passed in the arguments, with pull-to-refresh and
 * loading more at the bottom. onRefresh builds the first-page URL and onLoadMore reuses the
 * server's nextUrl. Both go through request, whose listeners either replace or extend the shared
 * data list behind the adapter, then reset the footer, the empty view and the refresh or loading
 * flags. A layout listener records the largest top edge the refresh layout reaches. The scroll
 * listener uses that value so pull-to-refresh is enabled only when the list is scrolled to its
 * start. Tapping a row opens its URL through UrlRouter, or falls back to WebActivity.
 */
package com.quaderel.news.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.quaderel.news.R;
import com.quaderel.news.WebActivity;
import com.quaderel.news.config.ApiConfig;
import app.ranking.FeedAdapter;
import com.quaderel.news.managers.UrlRouter;
import com.quaderel.news.model.gson.FeedDatasGsonModel;
import com.quaderel.news.model.gson.FeedGsonModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.recyclerview.SimpleDividerItemDecoration;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 包含feed流 新闻的频道列表
 */
public class NormalFeedFragment extends BaseFragment {
    private static final String tag = "NormalFeedFragment";
    /**
     * Read from the arguments in onCreate and inserted into the first-page URL by onRefresh.
     */
    private String type;
    private String id;
    RecyclerView mListView;
    EmptyView mEmptyView;
    /**
     * The adapter is given this same list instance in onCreateView, so it is changed in place
     * (clear/addAll) and never reassigned.
     */
    private ArrayList<FeedGsonModel> data = new ArrayList<>();
    private FeedAdapter adapter;
    /**
     * Set by the scroll listener before it calls onLoadMore, and cleared only when a load-more
     * request answers or fails, so idle scroll events cannot start a second page request
     * meanwhile.
     */
    private boolean isLoading = false;
    /**
     * Reused on every scroll-state change instead of allocating a new Rect each time.
     */
    private Rect mRect = new Rect();
    private MyOnGlobalLayoutListener mOnGlobalLayoutListener = new MyOnGlobalLayoutListener(this);
    //记录swipeRefreshLayout出现过的最大top值
    private int listRectTop;
    /**
     * Holds the fragment through a WeakReference, so the view tree observer's reference to this
     * listener does not keep the fragment reachable.
     */
    private static class MyOnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private WeakReference<NormalFeedFragment> mRef;
        public MyOnGlobalLayoutListener(NormalFeedFragment fragment) {
            mRef = new WeakReference<NormalFeedFragment>(fragment);
        }
        @Override
        public void onGlobalLayout() {
            if (mRef != null && mRef.get() != null) {
                Rect rect = new Rect();
                mRef.get().swipeRefreshLayout.getGlobalVisibleRect(rect);
                // Keeps only the maximum: if the top is measured at 300 and later at 250,
                // listRectTop stays 300.
                if (mRef.get().listRectTop < rect.top) {
                    mRef.get().listRectTop = rect.top;
                }
            }
        }
    }
    /**
     * Overwritten by response.next on every non-null successful response, even when that is empty;
     * an empty value stops load-more in both the scroll listener and onLoadMore.
     */
    private String nextUrl;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout swipeRefreshLayout;
    public static NormalFeedFragment newInstance(String type, String id) {
        NormalFeedFragment fragment = new NormalFeedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type");
            id = getArguments().getString("id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_player_news, container, false);
        mListView = (RecyclerView) view.findViewById(R.id.list);
        mEmptyView = (EmptyView) view.findViewById(R.id.view_list_empty_layout);
        adapter = new FeedAdapter(getActivity(), data, listener);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mListView.setLayoutManager(layoutManager);
        mListView.setAdapter(adapter);
        mListView.addItemDecoration(new SimpleDividerItemDecoration(getActivity(), 1, 8.0F, 0xffeff1f4));
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                NormalFeedFragment.this.onRefresh();
                // The request is queued first, then the spinner is forced on; the response and
                // error listeners turn it off for refresh requests.
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        swipeRefreshLayout.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        mListView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Bottom check: with 21 adapter items and last visible position 20, 20 + 1 == 21,
                // so the next page loads once scrolling settles to idle.
                if (!isLoading && !TextUtils.isEmpty(nextUrl) && adapter.getItemCount() == layoutManager.findLastVisibleItemPosition() + 1
                        && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滑动到了底部
                    isLoading = true;
                    onLoadMore();
                } else if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    mListView.getGlobalVisibleRect(mRect);
                    if (mRect.top >= listRectTop) {
                        swipeRefreshLayout.setEnabled(true);
                        return;
                    }
                }
                swipeRefreshLayout.setEnabled(false);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll movement disables refresh until the next state change re-runs the
                // check above.
                swipeRefreshLayout.setEnabled(false);
            }
        });
        // The first page is requested each time the view is created, reusing the same data list.
        onRefresh();
        mEmptyView.showBottom(true);
        return view;
    }

    @Override
    public void onDestroy() {
        if (swipeRefreshLayout.getViewTreeObserver().isAlive()) {
            swipeRefreshLayout.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void onRefresh() {
        // For example, type "team" and id "12" give BASE_URL + "/team/feeds/12".
        String url = ApiConfig.BASE_URL + "/" + type + "/feeds/" + id;
        request(url, 0);
    }

    public void onLoadMore() {
        // Does nothing when there is no next page. Otherwise it sets adapter state 2 and redraws
        // before requesting the page, with mode 1.
        if (!TextUtils.isEmpty(nextUrl)) {
            adapter.setState(2);
            adapter.notifyDataSetChanged();
            request(nextUrl, 1);
        }
    }

    /**
     * Inside this method the parameter type (0 for refresh, 1 for load more) hides the type field,
     * and the listeners below read the parameter.
     */
    private void request(String url, final int type) {
        addRequest(new GsonRequest<>(
                url, FeedDatasGsonModel.class, AppUtils.getHeaders(getActivity()),
                new Response.Listener<FeedDatasGsonModel>() {
                    @Override
                    public void onResponse(FeedDatasGsonModel response) {
                        // Returns early if the fragment has no activity, before any view is
                        // touched or getString is called.
                        if (getActivity() == null) {
                            return;
                        }
                        if (response != null) {
                            nextUrl = response.next;
                            // An empty or null page leaves the current list untouched, even on
                            // refresh, so old items stay visible.
                            if (response.data != null && !response.data.isEmpty()) {
                                if (type == 0) {
                                    data.clear();
                                }
                                data.addAll(response.data);
                            }
                        }
                        // The footer is enabled either way; only the adapter state differs, 0 when
                        // another page exists and 3 when none does.
                        if (!TextUtils.isEmpty(nextUrl)) {
                            adapter.setFooterEnabled(true);
                            adapter.setState(0);
                        } else {
                            adapter.setFooterEnabled(true);
                            adapter.setState(3);
                        }
                        adapter.notifyDataSetChanged();

                        // If the adapter has no items, the empty view shows the no-data text;
                        // otherwise a visible empty view is hidden.
                        if (adapter.getItemCount() <= 0) {
                            mEmptyView.show(true);
                            mEmptyView.onFailed(getString(R.string.no_data));
                        } else if (mEmptyView.isShowing()) {
                            mEmptyView.show(false);
                        }
                        // Refresh responses stop the spinner and post StopRefreshEvent on the
                        // default EventBus; load-more responses release isLoading instead.
                        if (type == 0) {
                            swipeRefreshLayout.setRefreshing(false);
                            EventBus.getDefault().post(new MainFeedFragment.StopRefreshEvent());
                        } else {
                            isLoading = false;
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) {
                    return;
                }
                Logger.print(tag, error.getMessage());
                // On error, data and nextUrl are kept, the footer returns to state 0 and the empty
                // view gets the no-data text.
                adapter.setFooterEnabled(true);
                adapter.setState(0);
                adapter.notifyDataSetChanged();
                mEmptyView.onFailed(getString(R.string.no_data));
                if (type == 0) {
                    swipeRefreshLayout.setRefreshing(false);
                    EventBus.getDefault().post(new MainFeedFragment.StopRefreshEvent());
                } else {
                    isLoading = false;
                }
            }
        }));
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked row's adapter position selects its item; a null item means a non-item
            // row.
            FeedGsonModel gsonModel = adapter.getItem(mListView.getChildAdapterPosition(v));
            if (gsonModel == null) {
                // A null item whose row has view type 100 starts loading the next page; other null
                // rows are ignored.
                if (adapter.getItemViewType(mListView.getChildAdapterPosition(v)) == 100) {
                    onLoadMore();
                }
                return;
            }
            if (!TextUtils.isEmpty(gsonModel.url)) {
                Intent intent;
                // Items of type "assistantmessage" are routed with their type, title and a false
                // flag, and carry message_id; all others use the shorter buildIntent overload.
                if (gsonModel.type.equals("assistantmessage")) {
                    intent = UrlRouter.buildIntent(getActivity(), gsonModel.type, gsonModel.url, null, gsonModel.title, false);
                    intent.putExtra("message_id", gsonModel.id);
                } else {
                    intent = UrlRouter.buildIntent(getActivity(), gsonModel.url, null, true);
                }
                if (intent != null) {
                    // Adds the first channel's id only when the channel list is non-empty and its
                    // first entry is non-null.
                    if (gsonModel.channels != null && !gsonModel.channels.isEmpty() && gsonModel.channels.get(0) != null) {
                        intent.putExtra("channel_id", gsonModel.channels.get(0).id);
                    }
                    startActivity(intent);
                } else {
                    // When UrlRouter returns no intent, the URL opens in WebActivity.
                    if (!TextUtils.isEmpty(gsonModel.url)) {
                        Intent intent2 = new Intent(getActivity(), WebActivity.class);
                        intent2.putExtra("url", gsonModel.url);
                        startActivity(intent2);
                    }
                }
            }

        }
    };
}
