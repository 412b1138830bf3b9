/*
 * Shows a subscription feed as one list that mixes heading rows, account rows and article rows.
 * request(true) loads the tab index, cache first, and request(false) follows the nextUrl saved
 * from the previous response. Both cached and network responses pass through handleNewsRequest: a
 * refresh rebuilds the whole row list, and a load-more appends one page. onItemClick picks a
 * target screen from each row's itemType and fields. A RefreshEvent posted on the default EventBus
 * triggers a fresh load; the fragment registers for it in init and unregisters in onDestroy.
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
import android.widget.LinearLayout;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.ColumnActivity;
import com.quaderel.news.FeedNewsMyFollowActivity;
import com.quaderel.news.MainActivity;
import com.quaderel.news.NewsDetailActivity;
import com.quaderel.news.R;
import com.quaderel.news.SpecialActivity;
import com.quaderel.news.WebActivity;
import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.adapter.FeedNewsListAdapter;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.managers.UrlRouter;
import com.quaderel.news.model.BaseFeedNewsModel;
import com.quaderel.news.model.NewsSubscriptionListModel;
import com.quaderel.news.model.db.TabsDbModel;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.service.AppService;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.XListView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import app.network.BaseRequest;

public class SubscriptionNewsFragment extends BaseFragment implements AdapterView.OnItemClickListener, XListView.OnXListViewListener {
    private SwipeRefreshLayout mRefresh;
    private EmptyView mEmptyView;
    private XListView mLv;
    private FeedNewsListAdapter adapter;
    private LinearLayout mSearchLayout;
    private List<NewsGsonModel> list;
    private TabsDbModel model;
    private int position;
    private View view;
    /**
     * Set by every item click and read in onResume, so rows that changed while another screen was
     * open (for example, read state) are redrawn on return.
     */
    private AtomicBoolean mNeedNotify = new AtomicBoolean(false);
    private AtomicBoolean requestRunning = new AtomicBoolean(false);
    private boolean isFollow;
    /**
     * Next-page URL taken from the latest response of either kind; when it is empty, load-more
     * stops without sending a request.
     */
    private String nextUrl;

    /**
     * Builds the fragment with the tab model and position in its arguments bundle; onCreate reads
     * them back under the same keys.
     */
    public static SubscriptionNewsFragment newInstance(TabsDbModel model, int position) {
        SubscriptionNewsFragment fragment = new SubscriptionNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("model", model);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        model = bundle.getParcelable("model");
        position = bundle.getInt("position");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_subscriptionnews, null);
        init();
        // Starts a refresh every time the view is created, so a recreated view reloads its data,
        // cache first.
        request(true);
        return view;
    }

    private void init() {
        // onCreateView, and so init, can run again for the same fragment instance, so the check
        // keeps it from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRefresh = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                SubscriptionNewsFragment.this.onRefresh();
            }
        });

        mEmptyView = (EmptyView) view.findViewById(R.id.view_list_empty_layout);
        mLv = (XListView) view.findViewById(R.id.list);

        list = new ArrayList<>();
        adapter = new FeedNewsListAdapter(getActivity());
        // Refresh by pulling comes only from the SwipeRefreshLayout, so the list's own
        // pull-refresh is turned off and the list keeps just its load-more footer.
        mLv.setPullRefreshEnable(false);
        mLv.setXListViewListener(this);
        mLv.setPullLoadEnable(2);
        mLv.setFooterReady(true);
        mLv.setAdapter(adapter);
        mLv.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null && mNeedNotify.get()) {
            adapter.notifyDataSetChanged();
            mNeedNotify.set(false);
        }
    }

    private void request(final boolean isRefresh) {
        String url;
        if (isRefresh) {
            url = ApiConfig.BASE_URL + "/tab/tab_index";
        } else {
            // With no next page known, the footer is set to the same state that handleNewsRequest
            // uses for an empty page, and no request is sent.
            if (TextUtils.isEmpty(nextUrl)) {
                mLv.setPullLoadEnable(3);
                return;
            }
            url = nextUrl;
        }
        final AtomicBoolean hasCache = new AtomicBoolean(false);
        // The cache listener can deliver stored data before the network listener fires; both call
        // handleNewsRequest, and the isCache flag lets it keep the cache from overwriting a list
        // that is already filled.
        GsonRequest<BaseFeedNewsModel> request = new GsonRequest<>(url, BaseFeedNewsModel.class,
                AppUtils.getRequestHeaders(getActivity()), new Response.Listener<BaseFeedNewsModel>() {
            @Override
            public void onResponse(BaseFeedNewsModel baseFeedNewsModel) {
                handleNewsRequest(baseFeedNewsModel, isRefresh, false);
            }
        }, new BaseRequest.CacheListener<BaseFeedNewsModel>() {
            @Override
            public void onResponse(BaseFeedNewsModel baseFeedNewsModel) {
                hasCache.set(true);
                handleNewsRequest(baseFeedNewsModel, isRefresh, true);
            }
        }, new BaseRequest.NotModifiedListener() {
            @Override
            public void onNotModify() {
                // A not-modified reply leaves the shown rows as they are and only stops the
                // indicator that matches the request type.
                if (isRefresh) {
                    mRefresh.setRefreshing(false);
                } else {
                    mLv.stopLoadMore();
                }
                requestRunning.set(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mRefresh.setRefreshing(false);
                // Builds the toast from the server's error message and falls back to a generic
                // string; the try keeps a failure here, such as getString on a detached fragment,
                // from skipping the indicator reset below.
                try {
                    ErrorEntity errorEntity = AppUtils.getErrorEntity(volleyError);
                    String errorMsg;
                    if (errorEntity == null || TextUtils.isEmpty(errorEntity.getMessage())) {
                        errorMsg = getString(R.string.request_fail);
                    } else {
                        errorMsg = errorEntity.getMessage();
                    }
                    AppUtils.showToast(getActivity(), errorMsg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isRefresh) {
                    mRefresh.setRefreshing(false);
                    // After a failed refresh, load-more is turned back on only if rows from an
                    // earlier load are still shown.
                    if (adapter.getCount() > 0) {
                        mLv.setPullLoadEnable(1);
                    }
                } else {
                    mLv.stopLoadMore();
                }
                requestRunning.set(false);
            }
        });
        // Only the first page is cached and shown from cache first; later pages always come from
        // the network.
        if (isRefresh) {
            request.setShouldCache(true);
            request.setNeedCacheFirst(true);
        } else {
            request.setShouldCache(false);
            request.setNeedCacheFirst(false);
        }
        addRequest(request);
    }

    /**
     * Turns one feed response into adapter rows; the cache flag decides whether the refresh
     * spinner stops and whether the data may be shown at all.
     */
    public void handleNewsRequest(BaseFeedNewsModel result, boolean isRefresh, boolean isCache) {
        if (!isCache) {
            // A cached response is followed by a network one, so the spinner keeps running until
            // the real reply arrives.
            mRefresh.setRefreshing(false);
        }
        // cached data is only shown while the list is still empty
        if (isCache && adapter.getCount() > 0) {
            return;
        }
        if (result == null || result.data == null) {
            mLv.stopLoadMore();
            mLv.setPullLoadEnable(3);
            adapter.notifyDataSetChanged();
            return;
        }
        // Overwritten by every accepted response, cached or not, so load-more always continues
        // from the most recent page link.
        nextUrl = result.data.next;
        if (isRefresh) {
            list.clear();
            // A refresh always begins the list with an itemType 9 row, which onItemClick ignores.
            NewsGsonModel subscription = new NewsGsonModel();
            subscription.itemType = 9;
            list.add(subscription);

            // isFollow remembers whether the last refresh returned ret_type 2; onEvent uses it to
            // decide whether to reload.
            if (result.data.ret_type == 2) {
                isFollow = true;
            } else {
                isFollow = false;
            }

            // section title of the account list
            NewsGsonModel pushBar = new NewsGsonModel();
            pushBar.itemType = 0;
            // titleType copies ret_type only for the values 1 and 2; onItemClick makes a heading
            // clickable only with those two values.
            if (result.data.ret_type == 1) {
                pushBar.titleType = 1;
            } else if (result.data.ret_type == 2) {
                pushBar.titleType = 2;
            }
            if (result.data.account_list != null && result.data.account_list.getList() != null) {
                pushBar.title = result.data.account_list.getTitle();
                pushBar.jump_title = result.data.account_list.getJump_title();
                pushBar.jump_url = result.data.account_list.getJump_url();
                pushBar.jump_scheme = result.data.account_list.getJump_scheme();
                list.add(pushBar);

                // With ret_type 1, the whole account list goes into one itemType 1 row. With
                // ret_type 2, each account becomes its own itemType 2 row.
                if (result.data.ret_type == 1) {
                    NewsGsonModel subscrible = new NewsGsonModel();
                    subscrible.itemType = 1;
                    subscrible.hotToDayModel = result.data.account_list.getList();
                    list.add(subscrible);
                } else if (result.data.ret_type == 2) {
                    for (int i = 0; i < result.data.account_list.getList().size(); i++) {
                        NewsGsonModel item =
                                result.data.account_list.getList().get(i);
                        item.itemType = 2;
                        list.add(item);
                    }

                    // Adds an itemType 8 row only when a jump scheme is present and there are more
                    // than four accounts; for example, 5 accounts give 5 rows plus this one, and 4
                    // accounts give no extra row.
                    if (!TextUtils.isEmpty(result.data.account_list.getJump_scheme())
                            && result.data.account_list.getList().size() > 4) {//more
                        NewsGsonModel more = new NewsGsonModel();
                        more.itemType = 8;
                        list.add(more);
                    }
                }
            }
            // The article section gets its own itemType 0 heading, with no titleType set here,
            // followed by all of the returned articles.
            if (result.data.article_list != null && result.data.article_list.list != null) {
                NewsGsonModel listTitle = new NewsGsonModel();
                listTitle.itemType = 0;
                listTitle.title = result.data.article_list.title;
                listTitle.jump_title = result.data.article_list.jump_title;
                listTitle.jump_url = result.data.article_list.jump_url;
                listTitle.jump_scheme = result.data.article_list.jump_scheme;
                list.add(listTitle);
                list.addAll(result.data.article_list.list);
            }

            mEmptyView.show(false);
            mLv.setPullLoadEnable(1);
            adapter.setList(list);
        } else {
            // An empty or missing page ends paging: the footer stops and load-more is switched to
            // its final state.
            if (result.data.list == null || result.data.list.isEmpty()) {
                mLv.stopLoadMore();
                mLv.setPullLoadEnable(3);
                adapter.notifyDataSetChanged();
                return;
            }
            list.addAll(result.data.list);
            mLv.setPullLoadEnable(1);
            adapter.setList(list);
        }
    }

    @Override
    public void onRefresh() {
        request(true);
    }

    @Override
    public void onLoadMore() {
        request(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
        mNeedNotify.set(true);
        // The adapter is read at position - 1, so a click at list position 3 reads adapter item 2;
        // a null item ends the handler.
        NewsGsonModel model = adapter.getItem(position - 1);
        if (model == null) return;
        Intent i = null;
        // Only a heading row with titleType 1 or 2 navigates, through its jump scheme, and it does
        // nothing when the scheme gives no intent.
        if (model.itemType == 0) {
            if (model.titleType != 1 && model.titleType != 2) {
                return;
            }
            i = UrlRouter.getSchemeIntent(getActivity(), model.jump_scheme, null, true);

            if (i == null) {
                return;
            }
        } else if (model.itemType == 1) {
            return;
        } else if (model.itemType == 2) {
            // click accountList item
        } else if (model.itemType == 8) {
            i = new Intent(getActivity(), FeedNewsMyFollowActivity.class);
            i.putExtra("id", model.user_id);
        } else if (model.itemType != 9) {
            // Redirect articles open in WebActivity and are marked with scheme_msg_read, so the
            // mark-read call at the end is skipped for them.
            if (model.redirect) {
                i = new Intent(getActivity(), WebActivity.class);
                i.putExtra("url", model.url);
                i.putExtra("title", model.title);
                i.putExtra("newsId", model.id);
                i.putExtra("scheme_msg_read", true);
            } else {
                if (BaseVideoFragment.pagePosition == 0) {
                    UrlRouter.fromHeadline = true;
                }
                if (!TextUtils.isEmpty(model.url)) {
                    // For a non-redirect article, an http or https URL opens the detail screen and
                    // any other URL goes through the scheme router. With no URL, the channel
                    // chooses SpecialActivity ("special" or "scover") or ColumnActivity ("ccover",
                    // case ignored). If nothing matched, the detail screen is used.
                    if (model.url.startsWith("http://") || model.url.startsWith("https://")) {
                        i = NewsDetailActivity.getIntent(getActivity(), model.id, model.url, model.title, model.quickview, model.source_url, model.display_url);
                        i.putExtra("scheme_msg_read", true);
                    } else {
                        i = UrlRouter.getSchemeIntent(getActivity(), model.url, model.title, true);
                        if (i != null) {
                            i.putExtra("newsId", model.id);
                        }
                    }
                } else if ("special".equals(model.channel) || "scover".equals(model.channel)) {
                    i = new Intent(getActivity(), SpecialActivity.class);
                    i.putExtra("NEWS_ID_KEY", model.id);
                } else if ("ccover".equalsIgnoreCase(model.channel)) {
                    i = new Intent(getActivity(), ColumnActivity.class);
                    i.putExtra("NEWS_ID_KEY", model.id);
                }
                if (i == null) {
                    i = NewsDetailActivity.getIntent(getActivity(), model.id, model.url, model.title, model.quickview, model.source_url, model.display_url);
                    i.putExtra("scheme_msg_read", true);
                }
                i.putExtra("NEWSDATA_TITLE_KEY", model.title);
                i.putExtra("IS_LOCAL_MESSAGE", true);
                if (BaseVideoFragment.pagePosition == 0) {
                    i.putExtra("headline", true);
                }
            }
            //跳转商城的设置
            if (i != null && i.getBooleanExtra("goToMall", false)) {
                EventBus.getDefault().post(new MainActivity.GoToMallEvent());
                BaseApplication.markNewsRead(this.getContext(), model.id);
                return;
            }
            if (model.isAd) {
                // this.model is the fragment's tab model, which the local item variable hides; the
                // report sends the tab's id together with the item's ad id and position.
                AppService.reportAd(getContext(), String.valueOf(model.getAd_id()), "tab", String.valueOf(model.getPosition()), String.valueOf(this.model.id), "click");
            }
        }

        if (i == null) {
            return;
        }
        startActivity(i);

        // Targets that carry the scheme_msg_read flag skip this call; every other target marks the
        // item read right after it is started.
        if (!i.getBooleanExtra("scheme_msg_read", false)) {
            BaseApplication.markNewsRead(this.getContext(), model.id);
        }
    }

    /**
     * Called by the EventBus for each posted RefreshEvent; the fragment reloads if its last
     * refresh was in follow mode or if the event's type is 3.
     */
    public void onEvent(RefreshEvent event) {
        if (isFollow || event.type == 3) {
            request(true);
        }
    }

    public static class RefreshEvent {
        public int type;
        public NewsSubscriptionListModel model;
        public boolean followResult;

        public RefreshEvent(int type, NewsSubscriptionListModel model, boolean followResult) {
            this.type = type;
            this.model = model;
            this.followResult = followResult;
        }
    }
}
