/*
 * Shows a narrow column of subscription tabs beside a list of news items for the selected tab.
 * onCreate reads an optional starting tab index, registers with EventBus, builds the views and
 * requests the tab list. When the tabs arrive, the index is clamped and onTabSelected loads the
 * first page of that tab's content. Scrolling to the end fetches further pages through nextUrl,
 * with isLoading blocking overlapping requests. EventBus events update the follow flag on items
 * already shown. mTabIndex, nextUrl, isLoading and mList are shared by the listeners, the request
 * callbacks and the tab adapter.
 */
package com.quaderel.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.adapter.SubscriptionNewsAdapter;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.fragment.SubscriptionNewsFragment;
import com.quaderel.news.model.NewsSubscriptionListModel;
import com.quaderel.news.model.NewsSubscriptionModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.EmptyViewErrorManager;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.MyRecyclerView;
import com.quaderel.news.view.SearchView;
import com.quaderel.news.view.TitleView;
import com.quaderel.news.view.XListView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed更多界面
 */
public class FeedNewsMoreActivity extends BaseActivity implements XListView.OnXListViewListener {
    private static final String TAG = "FeedNewsMoreActivity";
    /**
     * Intent extra key written by start(Context, int) and read in onCreate.
     */
    public static final String JUMP_ID_NAME = "jump_position";
    private ListView mListView;
    private EmptyView mEmptyView;
    private EmptyView mContentEmptyView;
    private SearchView mSearchView;
    private MyRecyclerView mRecyclerView;
    //下标
    private int mTabIndex = 0;
    private LayoutInflater layoutInflater;
    /**
     * Items currently shown; the same instance is handed to the adapter, cleared and refilled on a
     * refresh and appended to on a page load.
     */
    private List<NewsSubscriptionListModel> mList;
    /**
     * Starts empty so tabAdapter reports zero rows until the server list replaces it.
     */
    private List<NewsSubscriptionListModel> mTabList = new ArrayList<>();
    private SubscriptionNewsAdapter mAdapter;
    /**
     * Kept as a field so the scroll listener can ask for the last visible position.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Set when a next-page request starts and cleared when it ends, so the scroll trigger fires at
     * most one page request at a time.
     */
    private boolean isLoading = false;
    //下一页地址
    private String nextUrl;

    //启动Feed更多界面
    public static void start(Context context) {
        // Without the extra, mTabIndex keeps its default of 0 and the first tab opens.
        Intent intent = new Intent(context, FeedNewsMoreActivity.class);
        context.startActivity(intent);
    }

    //启动Feed更多界面
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, FeedNewsMoreActivity.class);
        // Out-of-range positions are not rejected here; they are reset to 0 once the tab list
        // arrives.
        intent.putExtra(JUMP_ID_NAME, position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_news_more);
        if (getIntent().hasExtra(JUMP_ID_NAME)) {
            mTabIndex = getIntent().getIntExtra(JUMP_ID_NAME, 0);
        }
        // Registration is paired with unregister in onDestroy; events are delivered to onEvent.
        EventBus.getDefault().register(this);
        initView();
        // Runs after initView because its callbacks use the empty views and adapters created
        // there.
        requestTabs();
    }

    private void initView() {
        layoutInflater = LayoutInflater.from(this);
        mTitleView = (TitleView) findViewById(R.id.titlebar_layout);
        mTitleView.setTitle(getString(R.string.subscription));
        mTitleView.setLeftButton(R.drawable.return_btn_style);
        mTitleView.setTitleViewListener(new TitleView.BaseTitleViewListener() {
            @Override
            public void onLeftClicked() {
                finish();
            }

            @Override
            public void onRightClicked() {

            }
        });
        mListView = (ListView) findViewById(R.id.listview);
        mEmptyView = (EmptyView) findViewById(R.id.view_list_empty_layout);
        mSearchView = (SearchView) findViewById(R.id.view_search);
        mSearchView.setSearchFeedHint(getResources().getString(R.string.feed_tab_search_hint));
        mSearchView.setGravity(Gravity.LEFT);
        mListView.setAdapter(tabAdapter);
        mListView.setOnItemClickListener(mTabOnItemClickListener);
        // Created before the adapter so the adapter and this activity share one list.
        mList = new ArrayList<>();
        mRecyclerView = (MyRecyclerView) findViewById(R.id.listview_content);
        mContentEmptyView = (EmptyView) findViewById(R.id.emptyview_content);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new SubscriptionNewsAdapter(this, mList, mOnItemClick);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when scrolling has stopped, nothing is loading and the last item is
                // visible: with 20 items the last visible position must be 19.
                if (!isLoading && mAdapter.getItemCount() == layoutManager.findLastVisibleItemPosition() + 1 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!TextUtils.isEmpty(nextUrl)) {
                        // Set before the request so further idle scroll events cannot queue a
                        // second page.
                        isLoading = true;
                        mAdapter.setLoadMoreEnable(true);
                        // The footer state is 2 while a page loads; later code sets 0 after a page
                        // or error and 3 when no next page exists.
                        mAdapter.setLoadMoreState(2);
                        mAdapter.notifyDataSetChanged();
                        onLoadMore();
                    }
                }
            }
        });
        // Splits the screen width one fifth to four fifths: at 1080 px the tabs get 216 px and the
        // content 864 px.
        int width = getResources().getDisplayMetrics().widthPixels;
        mListView.getLayoutParams().width = width / 5;
        mRecyclerView.getLayoutParams().width = width * 4 / 5;
        mContentEmptyView.getLayoutParams().width = width * 4 / 5;
    }

    private void requestTabs() {
        String url = ApiConfig.baseUrl + "/account/tab_lists";
        GsonRequest<NewsSubscriptionModel> gsonRequest = new GsonRequest<>(url, NewsSubscriptionModel.class, AppUtils.getHeaders(getApplicationContext()), new Response.Listener<NewsSubscriptionModel>() {
            @Override
            public void onResponse(NewsSubscriptionModel response) {
                handleTabsResponse(response);
            }

            private void handleTabsResponse(NewsSubscriptionModel model) {
                // The tab empty view is hidden whether or not tabs came back.
                mEmptyView.show(false);
                if (model != null && model.data != null && model.data.tab_list != null && !model.data.tab_list.isEmpty()) {
                    mTabList = model.data.tab_list;
                    // Clamps the starting index, so asking for position 5 with 3 tabs opens tab 0.
                    if (mTabIndex < 0 || mTabIndex >= mTabList.size()) {
                        mTabIndex = 0;
                    }
                    onTabSelected(mTabIndex);
                } else {
                    // With no tabs the content list is never requested.
                    mEmptyView.onEmpty();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mEmptyView.show(false);
                // The retry hook on the empty view repeats the tab request.
                AppUtils.handleError(FeedNewsMoreActivity.this, error, new EmptyViewErrorManager(mEmptyView) {
                    @Override
                    public void onRefresh() {
                        requestTabs();
                    }
                });
            }
        });
        addRequest(gsonRequest);
    }

    /**
     * tab列表点击监听
     */
    private AdapterView.OnItemClickListener mTabOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Tapping the tab already selected does not reload its content.
            if (mTabIndex != i) {
                onTabSelected(i);
            }
        }
    };

    /**
     * 数据列表点击监听
     */
    private View.OnClickListener mOnItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Maps the tapped row back to its adapter position to fetch its model.
            int position = mRecyclerView.getChildAdapterPosition(view);
            NewsSubscriptionListModel model = mAdapter.getItem(position);
            if (model != null) {
                TextUtils.isEmpty(model.getUser_id());
            }
        }
    };

    /**
     * tab列表点击方法
     */
    private void onTabSelected(int position) {
        // Updated before notifying so getView highlights the new tab; the notify also makes the
        // adapter pick up a freshly replaced mTabList.
        mTabIndex = position;
        tabAdapter.notifyDataSetChanged();
        // A null tab entry shows the empty message instead of sending a request.
        if (mTabList.get(mTabIndex) != null) {
            requestContent(true, mTabList.get(mTabIndex).url);
        } else {
            mContentEmptyView.onEmpty(context.getResources().getString(R.string.feed_news_empty));
        }
    }

    /**
     * 请求feed新闻列表
     *
     * @param isNeedEmptyView 是否需要显示空view
     * @param url             本次有效的请求链接
     */
    private void requestContent(final boolean isNeedEmptyView, String url) {
        // A refresh uses the tab URL passed in and shows the loading state; a page load with no
        // nextUrl marks the end and returns without a request; otherwise nextUrl replaces the url
        // argument.
        if (isNeedEmptyView) {
            // 需要显示emptyView的是本次请求就是刷新操作
            mContentEmptyView.onLoading();
            mContentEmptyView.show(true);
            isLoading = false;
        } else if (TextUtils.isEmpty(nextUrl)) {
            // 加载的情况下，无下一页链接
            mAdapter.setLoadMoreState(3);
            isLoading = false;
            mEmptyView.show(false);
            mAdapter.notifyDataSetChanged();
            return;
        } else {
            url = nextUrl;
        }
        // Captures the tab at send time so the response can tell whether the user has switched
        // tabs since.
        final int tabIndex = mTabIndex;
        GsonRequest<NewsSubscriptionModel> gsonRequest = new GsonRequest<>(url, NewsSubscriptionModel.class, AppUtils.getHeaders(getApplicationContext()), new Response.Listener<NewsSubscriptionModel>() {
            @Override
            public void onResponse(NewsSubscriptionModel response) {
                handleContentResponse(response);
            }

            private void handleContentResponse(NewsSubscriptionModel model) {
                // A page response for a tab no longer selected is dropped, for example page 2 of
                // tab 1 arriving after tab 2 was picked; refresh responses are not filtered here.
                if (!isNeedEmptyView && tabIndex != mTabIndex) {
                    return;
                }
                mContentEmptyView.show(false);
                isLoading = false;
                handleNewsRequest(model, isNeedEmptyView);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Footer state and isLoading are reset so the user can scroll again to retry.
                mAdapter.setLoadMoreState(0);
                isLoading = false;
                mContentEmptyView.show(false);
                // A failed refresh offers a retry on the content empty view, using the tab
                // selected at retry time; a failed page load shows a toast with the server message
                // or a generic fallback.
                if (isNeedEmptyView) {
                    AppUtils.handleError(FeedNewsMoreActivity.this, error, new EmptyViewErrorManager(mContentEmptyView) {
                        @Override
                        public void onRefresh() {
                            requestContent(true, mTabList.get(mTabIndex).url);
                        }
                    });
                } else {
                    String message;
                    ErrorEntity entity = AppUtils.parseError(error);
                    if (entity != null && !TextUtils.isEmpty(entity.getMessage())) {
                        message = entity.getMessage();
                    } else {
                        message = getString(R.string.request_fail);
                    }
                    AppUtils.showToast(getApplicationContext(), message);
                }
            }
        });
        addRequest(gsonRequest);
    }

    /**
     * 处理新闻列表请求结果
     */
    private void handleNewsRequest(NewsSubscriptionModel model, boolean isNeedEmptyView) {
        // nextUrl is updated from any valid response, even one with an empty list.
        if (model != null && model.data != null && model.data.list != null) {
            //记录下一页链接
            nextUrl = model.data.next;
            if (isNeedEmptyView) {
                // Refresh replaces the list; an empty first page leaves the list empty and shows
                // the empty message.
                if (model.data.list.isEmpty()) {
                    mList.clear();
                    mAdapter.setData(mList);
                    mContentEmptyView.onEmpty(context.getResources().getString(R.string.feed_news_empty));
                } else {
                    mList.clear();
                    mList.addAll(model.data.list);
                    mAdapter.setData(mList);
                }
            } else {
                // A page load only appends; an empty page leaves the list unchanged.
                if (!model.data.list.isEmpty()) {
                    mList.addAll(model.data.list);
                    mAdapter.setData(mList);
                }
            }
            isLoading = false;
            // The footer shows state 3 when the server gave no next page and 0 when more can load.
            if (TextUtils.isEmpty(nextUrl)) {
                mAdapter.setLoadMoreState(3);
            } else {
                mAdapter.setLoadMoreState(0);
            }
            mAdapter.notifyDataSetChanged();
            if (isNeedEmptyView) {
                // After a refresh, for instance a tab switch, the list starts from the top instead
                // of keeping the old scroll offset.
                mRecyclerView.scrollToPosition(0);
            }
        } else {
            // On a malformed response a refresh shows the empty message, while a page load marks
            // the end; nextUrl is left as it was in both cases.
            if (isNeedEmptyView) {
                mContentEmptyView.onEmpty(context.getResources().getString(R.string.feed_news_empty));
            } else {
                isLoading = false;
                mAdapter.setLoadMoreState(3);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Reads mTabList directly, so any change to that list must be followed by
     * notifyDataSetChanged.
     */
    private BaseAdapter tabAdapter = new BaseAdapter() {
        @Override
        public Object getItem(int i) {
            return getTabModel(i);
        }

        @Override
        public int getCount() {
            return mTabList == null ? 0 : mTabList.size();
        }

        public NewsSubscriptionListModel getTabModel(int i) {
            return mTabList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            TextView textView;
            if (view == null) {
                // Inflated with no parent, so the layout's root must be a TextView or this cast
                // fails.
                textView = (TextView) layoutInflater.inflate(R.layout.item_feed_news_more_tab, null);
            } else {
                textView = (TextView) view;
            }
            NewsSubscriptionListModel model = getTabModel(i);
            // Only the row at mTabIndex gets the selected background and title color.
            if (i == mTabIndex) {
                textView.setBackgroundResource(R.drawable.subscription_tab_bg1);
                textView.setTextColor(getResources().getColor(R.color.title));
            } else {
                textView.setBackgroundResource(R.drawable.subscription_tab_bg);
                textView.setTextColor(0xff666666);
            }
            // TextView.setTextSize(float) takes scaled pixels, so this is 12 sp.
            textView.setTextSize(12);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            // An empty or null name is shown as an empty string.
            textView.setText(TextUtils.isEmpty(model.getName()) ? "" : model.getName());
            return textView;
        }
    };

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // requestContent swaps in nextUrl itself; passing it here changes nothing, and an empty
        // nextUrl marks the end.
        requestContent(false, nextUrl);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Refreshes the first page of the current tab; before tabs load, get on the empty initial
        // list would throw IndexOutOfBoundsException.
        requestContent(true, mTabList.get(mTabIndex).url);
    }

    /**
     * EventBus calls this by its onEvent name. It stops at the first item with the same non-null
     * user id: type 1 marks it followed and type 2 unfollowed, both only if followResult is true;
     * type 0 changes nothing.
     */
    public void onEvent(SubscriptionNewsFragment.RefreshEvent event) {
        if (event != null && event.model != null) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getUser_id() != null && mList.get(i).getUser_id().equals(event.model.getUser_id())) {
                    if (event.type == 0) {
                        break;
                    } else if (event.type == 1) {
                        if (event.followResult) {
                            mList.get(i).setHas_follow(true);
                        }
                        break;
                    } else if (event.type == 2) {
                        if (event.followResult) {
                            mList.get(i).setHas_follow(false);
                        }
                        break;
                    }
                }
            }
            // Runs even when no item matched, redrawing the whole list.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a finished activity; it pairs with the register
        // call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
