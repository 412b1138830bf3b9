/*
 * Shows one news tab as a swipe-to-refresh, load-more list backed by a paged JSON feed. The
 * fragment is created with a tab model and a position index, keeps both across recreation, and on
 * view creation sends a first-page request whose cached and network answers both flow into
 * handleNewsRequest. That method rewrites the adapter, tracks the next page URL, and through
 * showSetting lazily inflates either the list stub or the setting stub, so _listview and
 * swipeRefreshLayout stay null until a first answer arrives. Row clicks are routed to web, detail,
 * special, column or subscription screens, and EventBus events let other code trigger a reload or
 * a scroll-to-top refresh.
 */
package com.quaderel.news.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.ColumnActivity;
import com.quaderel.news.NewsDetailActivity;
import com.quaderel.news.R;
import com.quaderel.news.SpecialActivity;
import com.quaderel.news.SubscriptionAddActivity;
import com.quaderel.news.SubscriptionEditActivity;
import com.quaderel.news.WebActivity;
import com.quaderel.news.adapter.CommonNewsAdapter;
import com.quaderel.news.managers.UrlRouter;
import com.quaderel.news.model.db.TabsDbModel;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.model.gson.NewsListGsonModel;
import com.quaderel.news.service.AppService;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.NewsHeadGalleryView;
import com.quaderel.news.view.XListView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import error.ErrorMessageHelper;
import com.android.volley.request.GsonRequest;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import app.network.BaseRequest;

public class NewsFeedFragment extends BaseFragment implements AdapterView.OnItemClickListener, XListView.OnXListViewListener {
    /**
     * Stubs looked up in init(); showSetting inflates each of them at most once.
     */
    ViewStub mListViewStub;
    ViewStub mSetting;

    /**
     * Intent extra, set to true when the setting button opens SubscriptionAddActivity.
     */
    public static final String EXTRA_SUBSCRIPTION_SETTING = "subscription_setting";
    private TabsDbModel model;

    /**
     * Pending-reload flag: set by RefreshEvent, consumed in onResume to request the first page
     * again, and cleared when any response or error is handled.
     */
    private boolean refresh;
    private View settingLayout;
    /**
     * Index this fragment was created with; a BaseNewsBottomEvent acts only when its index equals
     * this value.
     */
    private int position;

    /**
     * Inflated list stub, or null until showSetting(false) first runs; init resets it to null for
     * each new view.
     */
    private View listLayout;

    /**
     * onCreate reads these arguments only when there is no saved state, and onSaveInstanceState
     * writes the same two keys, so both paths fill model and position alike.
     */
    public static NewsFeedFragment newInstance(TabsDbModel model, int position) {
        NewsFeedFragment newsFragment = new NewsFeedFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("model", model);
        bundle.putInt("position", position);
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is preferred over arguments; if neither holds a model, model stays null and
        // onCreateView builds no adapter and sends no request.
        if (savedInstanceState != null) {
            model = savedInstanceState.getParcelable("model");
            position = savedInstanceState.getInt("position");
        } else {
            if (getArguments() != null) {
                Bundle bundle = getArguments();
                model = bundle.getParcelable("model");
                position = bundle.getInt("position");
            }
        }
        // Registered once per instance and unregistered in onDestroy; the onEvent methods below
        // receive posts while registered.
        EventBus.getDefault().register(this);
    }

    private EmptyView mMainEmptyView;
    private View view;

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        view = paramLayoutInflater.inflate(R.layout.fragment_newsfeed, null);
        mMainEmptyView = (EmptyView) view.findViewById(R.id.empty);
        // Without a model there is no API URL, so the view keeps only its empty view and nothing
        // is loaded.
        if (model != null) {
            TAG = TAG + model.label;
            adapter = new CommonNewsAdapter(getActivity(), this);
            adapter.setTabId(model.id);
            init();
            // Type 0 loads the first page; the list is not inflated yet and appears only when
            // handleNewsRequest calls showSetting.
            request(NewsFeedFragment.this, 0);
        }
        return this.view;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        bundle.putParcelable("model", model);
        bundle.putInt("position", position);
        super.onSaveInstanceState(bundle);
    }

    /**
     * Clears the layout references because a recreated view has fresh, uninflated stubs; stale
     * references would point into the old hierarchy and make showSetting skip inflation.
     */
    private void init() {
        mListViewStub = (ViewStub) view.findViewById(R.id.listview_stub);
        mSetting = (ViewStub) view.findViewById(R.id.setting);
        listLayout = null;
        settingLayout = null;
    }

    private CommonNewsAdapter adapter;
    private XListView _listview;
    private EmptyView mEmptyView;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Wires the inflated list: the adapter is also the recycler listener, this fragment takes
     * load-more callbacks and clicks, and the list's own pull refresh is turned off while the
     * SwipeRefreshLayout listener drives refreshes.
     */
    private void initListView(View view) {
        mEmptyView = (EmptyView) view.findViewById(R.id.view_list_empty_layout);
        _listview = (XListView) view.findViewById(R.id.list);
        _listview.setRecyclerListener(adapter);
        _listview.setXListViewListener(this);
        _listview.setOnItemClickListener(this);
        _listview.setPullRefreshEnable(false);
        // Load-more mode 2 while the adapter is empty, 1 otherwise; handleNewsRequest later
        // switches it to 1 or 3 depending on whether a next page URL exists.
        _listview.setPullLoadEnable(adapter.getCount() == 0 ? 2 : 1);
        _listview.setFooterReady(true);
        _listview.setAdapter(adapter);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Runs the first-page request, which already starts the spinner once
                // swipeRefreshLayout is set; the explicit setRefreshing keeps it shown.
                NewsFeedFragment.this.onRefresh();
                swipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    /**
     * Binds the setting button to open SubscriptionAddActivity with EXTRA_SUBSCRIPTION_SETTING,
     * then hides the list and shows this layout.
     */
    private void initSettingView(View currentView) {
        View settingButton = currentView.findViewById(R.id.setting);
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), SubscriptionAddActivity.class);
                i.putExtra(EXTRA_SUBSCRIPTION_SETTING, true);
                startActivity(i);
            }
        });
        if (listLayout != null) {
            listLayout.setVisibility(View.GONE);
        }
        currentView.setVisibility(View.VISIBLE);
    }

    /**
     * Delegates to XListView with this fragment as listener; _listview is null until a first
     * answer has inflated the list.
     */
    public void refresh() {
        this._listview.refresh(this);
    }

    @Override
    public void onRefresh() {
        // Load-more goes back to mode 2 before page one is reloaded; handleNewsRequest then sets
        // the mode again from the new nextUrl.
        this._listview.setPullLoadEnable(2);
        request(NewsFeedFragment.this, 0);
    }

    @Override
    public void onLoadMore() {
        // Type 1 requests nextUrl and appends the result to the rows.
        request(NewsFeedFragment.this, 1);
    }

    /**
     * Next page URL from the last answer; set to null after an empty or null response, which makes
     * load-more fall back to model.api.
     */
    private String nextUrl;

    /**
     * Set on each row click and cleared in onResume, where it causes one adapter redraw, e.g. so
     * an item just marked read is drawn again.
     */
    private AtomicBoolean mNeedNotify = new AtomicBoolean(false);

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        mNeedNotify.set(true);
        // The click position is shifted by one before indexing the adapter: list position 1 reads
        // adapter item 0.
        NewsGsonModel news = adapter.getItem(i - 1);
        if (news != null) {
            // 广告点击事件
            if (news.isAd) {
                // Reports the ad click, passing its ad id, its position and the tab id as strings.
                AppService.reportAdEvent(getContext(), String.valueOf(news.getAd_id()),
                        "tab",
                        String.valueOf(news.getPosition()),
                        String.valueOf(model.id),
                        "click");
            }
            Intent intent = null;
            // Redirect items open WebActivity and return early, so they get none of the extras
            // below and never reach markNewsRead.
            if (news.redirect) {
                intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", news.url);
                intent.putExtra("newsId", news.id);
                intent.putExtra("scheme_msg_read", true);
                startActivity(intent);
                return;
            }
            // Routing order: an http or https URL opens NewsDetailActivity and any other non-empty
            // URL goes through UrlRouter; with no URL the item type and channel choose the screen,
            // e.g. channel "scover" opens SpecialActivity and "CCOVER" opens ColumnActivity, since
            // only the column check ignores case.
            if (!TextUtils.isEmpty(news.url)) {
                if (news.url.startsWith("http://") || news.url.startsWith("https://")) {
                    intent = NewsDetailActivity.getIntent(getActivity(), news.id, news.url, news.title,
                                                          news.quickview, news.source_url, news.display_url);
                } else {
                    intent = UrlRouter.buildIntent(getActivity(), news.url, news.title, true);
                }
            } else {
                if (news.itemType == 7) {
                    intent = new Intent(getActivity(), SubscriptionEditActivity.class);
                } else if ("special".equals(news.channel) || "scover".equals(news.channel)) {
                    intent = new Intent(getActivity(), SpecialActivity.class);
                } else if ("ccover".equalsIgnoreCase(news.channel)) {
                    intent = new Intent(getActivity(), ColumnActivity.class);
                }
            }

            // Fallback when no branch matched or UrlRouter returned null: route the stored default
            // URL instead.
            if (intent == null) {
                intent = UrlRouter.buildIntent(getActivity(), AppSharePreferences.getDefaultUrl(getActivity()), news.title, true);
            }
            // Last resort is the detail screen, flagged with scheme_msg_read true.
            if (intent == null) {
                intent = NewsDetailActivity.getIntent(getActivity(), news.id, news.url, news.title, news.quickview,
                                                      news.source_url, news.display_url);
                intent.putExtra("scheme_msg_read", true);
            }
            intent.putExtra("IS_LOCAL_MESSAGE", true);
            intent.putExtra("NEWS_ID_KEY", String.valueOf(news.id));
            intent.putExtra("NEWSDATA_TITLE_KEY", news.title);
            intent.putExtra("template", news.getTemplate());
            intent.putExtra("body", news.getBody());
            startActivity(intent);
            // Only intents without scheme_msg_read true mark the news read here; the last-resort
            // detail intent carries the flag and is therefore skipped.
            if (!intent.getBooleanExtra("scheme_msg_read", false)) {
                BaseApplication.markNewsRead(getContext(), news.id);
            }
        }
    }

    /**
     * Start and end times of a request, passed to AppUtils.recordRequestTime on network success
     * and on error.
     */
    private long mStart;
    private long mEnd;

    /**
     * Sends a feed request: type 0 reloads the first page from model.api with caching, any other
     * type loads the next page without caching. Answers go to handleNewsRequest, and each listener
     * checks getActivity so no view is touched after the fragment is detached.
     */
    private void request(final NewsFeedFragment fragment, final int type) {
        // The spinner is started before the activity check, and only for first-page loads.
        if (swipeRefreshLayout != null) {
            if (type == 0) {
                swipeRefreshLayout.setRefreshing(true);
            }
        }
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }

        String url;
        // Example: type 1 with nextUrl "p2" requests "p2"; type 1 with nextUrl null requests
        // model.api; type 0 always requests model.api.
        if (type == 0) {
            url = model.api;
        } else {
            if (TextUtils.isEmpty(nextUrl)) {
                url = model.api;
            } else {
                url = nextUrl;
            }
        }
        Map<String, String> headers = AppUtils.getRequestHeaders(fragment.getActivity());
        if (type == 0) {
            refreshing = true;
        }

        mStart = System.currentTimeMillis();

        // Captured for the listeners so timing is recorded against the URL actually requested.
        final String finalUrl = url;

        final AtomicBoolean hasCache = new AtomicBoolean(false);

        GsonRequest<NewsListGsonModel> request = new GsonRequest<>(url, NewsListGsonModel.class,
                                                                   headers,
                                                                   new Response.Listener<NewsListGsonModel>() {
                                                                       @Override
                                                                       public void onResponse(
                                                                         NewsListGsonModel newsListGsonModel) {

                                                                           // Network answer: handled as not cached, which stops
                                                                           // the spinner or the load-more footer, then the
                                                                           // round trip time is recorded.
                                                                           if (getActivity() != null) {
                                                                               mEnd = System.currentTimeMillis();
                                                                               mMainEmptyView.show(false);
                                                                               handleNewsRequest(newsListGsonModel, type,
                                                                                                 false);
                                                                               hideRefresh();
                                                                               AppUtils.recordRequestTime
                                                                                 (getActivity
                                                                                   (),
                                                                                                                                                          mStart,
                                                                                                                                                          mEnd,
                                                                                                                                                          finalUrl);
                                                                           }

                                                                       }
                                                                   },
                                                                   new BaseRequest.CacheListener<NewsListGsonModel>() {
                                                                       @Override
                                                                       public void onResponse(
                                                                         NewsListGsonModel newsListGsonModel) {

                                                                           // Cached answer: isCached true shows the data but
                                                                           // leaves the spinner and load-more footer running
                                                                           // for the network answer.
                                                                           if (getActivity() != null) {
                                                                               mMainEmptyView.show(false);
                                                                               handleNewsRequest(newsListGsonModel, type,
                                                                                                 true);
                                                                           }
                                                                       }
                                                                   },
                                                                   new BaseRequest.NotModifiedListener() {
                                                                       @Override
                                                                       public void onNotModify() {
                                                                           // Not-modified answer: the rows on screen stay as
                                                                           // they are and only the spinner or load-more footer
                                                                           // is stopped.
                                                                           if (getActivity() != null) {
                                                                               mMainEmptyView.show(false);
                                                                               if (type == 0) {
                                                                                   hideRefresh();
                                                                               } else {
                                                                                   NewsFeedFragment.this._listview
                                                                                     .stopLoadMore();
                                                                               }
                                                                           }
                                                                       }
                                                                   },
                                                                   new Response.ErrorListener() {
                                                                       @Override
                                                                       public void onErrorResponse(VolleyError volleyError) {
                                                                           // The pending-reload flag is cleared first, so
                                                                           // onResume does not send the request again right
                                                                           // after a failure.
                                                                           NewsFeedFragment.this.refresh = false;
                                                                           if (getActivity() != null) {
                                                                               mEnd = System.currentTimeMillis();
                                                                               AppUtils.recordRequestTime(
                                                                                 getActivity(), mStart,
                                                                                 mEnd,
                                                                                 finalUrl);

                                                                               mMainEmptyView.show(false);
                                                                               refreshing = false;
                                                                               if (fragment == null || fragment
                                                                                 .getActivity() == null) {
                                                                                   return;
                                                                               }
                                                                               // Load-more failures show the error message from
                                                                               // ErrorMessageHelper; first-page failures show the
                                                                               // generic retry toast below.
                                                                               if (type != 0 && !hasCache
                                                                                 .get()) {
                                                                                   AppUtils.showToast(
                                                                                     fragment
                                                                                       .getActivity(),
                                                                                     ErrorMessageHelper
                                                                                       .getMessage
                                                                                         (volleyError, fragment
                                                                                           .getActivity()));
                                                                               }
                                                                               // After a failed reload the footer goes back to mode
                                                                               // 1 if rows are still shown.
                                                                               if (type == 0) {
                                                                                   hideRefresh();
                                                                                   if (fragment.adapter.getCount() > 0
                                                                                       && fragment._listview != null) {
                                                                                       fragment._listview.setPullLoadEnable(1);
                                                                                   }
                                                                                   AppUtils.showToast(
                                                                                     getActivity(),
                                                                                     getString(R
                                                                                                 .string
                                                                                                 .request_failed_retrynodata));
                                                                               } else {
                                                                                   if (fragment._listview != null) {
                                                                                       fragment._listview
                                                                                         .stopLoadMore();
                                                                                   }
                                                                               }
                                                                           }
                                                                       }
                                                                   }
        );

        // First-page answers are stored and the cached copy is asked for first, so the cache
        // listener can fill the list before the network replies; load-more pages are not cached.
        if (type == 0) {
            request.setShouldCache(true);
            request.setNeedCacheFirst(true);
        } else {
            request.setShouldCache(false);
            request.setShouldCache(false);
        }
        addRequest(request);
    }

    /**
     * Applies an answer to the adapter: type 0 replaces the rows, other types append, and isCached
     * marks cache data. It handles three cases: a null answer, an answer with no articles, and an
     * answer with articles.
     */
    private void handleNewsRequest(NewsListGsonModel newsListModel, int type, boolean isCached) {
        refreshing = false;
        refresh = false;
        if (getActivity() == null) {
            return;
        }
        // Null answer: a reload clears the list, and nextUrl is dropped so no further page is
        // offered.
        if (newsListModel == null) {
            if (type == 0) {
                adapter.clearData();
            }
            if (adapter.getCount() < 1) {
                if (mEmptyView != null) {
                    mEmptyView.show(false);
                }
            }
            nextUrl = null;
        } else if (newsListModel.articles == null || newsListModel.articles.isEmpty()) {
            if (type == 0) {
                adapter.clearData();
                showSetting(newsListModel.init);
                if (!newsListModel.init) {
                    //auto add setting item
                    NewsGsonModel news = new NewsGsonModel();
                    news.itemType = 7;
                    newsListModel.articles = new ArrayList<>();
                    newsListModel.articles.add(0, news);
                    adapter.clearAndAddDatas(newsListModel.articles);
                }
                if (mEmptyView != null) {
                    mEmptyView.show(false);
                }
            }
            nextUrl = null;
        } else {
            // Articles on reload: a type 7 item is put in front of the page; e.g. articles [a, b]
            // with next "p2" leave the adapter as [type 7, a, b] and nextUrl "p2".
            if (type == 0) {
                showSetting(newsListModel.init);
                if (mEmptyView != null) {
                    mEmptyView.show(false);
                }

                nextUrl = newsListModel.next;
                NewsGsonModel news = new NewsGsonModel();
                news.itemType = 7;
                newsListModel.articles.add(0, news);
                adapter.clearAndAddDatas(newsListModel.articles);
            } else {
                // Load-more appends the page without the extra item, and nextUrl moves to the new
                // page's next.
                if (mEmptyView != null) {
                    mEmptyView.show(false);
                }
                nextUrl = newsListModel.next;
                adapter.addDatas(newsListModel.articles);
            }
        }
        // The footer mode follows nextUrl: 1 while a next page exists, 3 once it is empty or null.
        adapter.setCacheShowing(isCached);
        adapter.notifyDataSetChanged();
        if (_listview != null) {
            if (!TextUtils.isEmpty(nextUrl)) {
                _listview.setPullLoadEnable(1);
            } else {
                _listview.setPullLoadEnable(3);
            }
        }
        // Only non-cached answers stop the spinner or footer; a cached answer leaves them running
        // for the network answer.
        if (!isCached) {
            if (type == 0) {
                hideRefresh();
            } else {
                if (_listview != null) {
                    _listview.stopLoadMore();
                }
            }
        }
    }


    /**
     * Switches between the setting layout (bSetting true) and the list, inflating each ViewStub at
     * most once because a stub can be inflated only a single time; the other layout, if already
     * inflated, is hidden.
     */
    private void showSetting(boolean bSetting) {
        if (bSetting) {
            if (settingLayout == null) {
                settingLayout = mSetting.inflate();
                initSettingView(settingLayout);
            }
            if (listLayout != null) {
                listLayout.setVisibility(View.GONE);
            }
            settingLayout.setVisibility(View.VISIBLE);
            return;
        }
        if (listLayout == null) {
            listLayout = mListViewStub.inflate();
            initListView(listLayout);
        }
        if (settingLayout != null) {
            settingLayout.setVisibility(View.GONE);
        }
        listLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Set true when a first-page request starts and false when an answer or error is handled.
     */
    private boolean refreshing;

    /**
     * Null-safe, since swipeRefreshLayout exists only after the list has been inflated.
     */
    private void hideRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        // On return, redraws the rows once after a click and reloads page one if a RefreshEvent
        // arrived while away.
        super.onResume();
        if (adapter != null && mNeedNotify.get()) {
            adapter.notifyDataSetChanged();
            mNeedNotify.set(false);
        }
        if (refresh) {
            request(NewsFeedFragment.this, 0);
        }
    }

    private Handler handler = new Handler();

    @Override
    public void onDestroy() {
        // Stops the list and spinner, empties the swipe layout's parent (which removes the swipe
        // layout itself), frees adapter memory and unregisters from EventBus, matching the
        // register call in onCreate.
        super.onDestroy();
        if (_listview != null) {
            _listview.stopLoadMore();
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.clearAnimation();
            if (swipeRefreshLayout.getParent() != null) {
                ((ViewGroup) swipeRefreshLayout.getParent()).removeAllViews();
            }
        }
        if (adapter != null) {
            adapter.cleanMemory();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Lets a gallery that claims a touch turn swipe-to-refresh off, and back on when it releases;
     * the setting is left alone while a refresh is running.
     */
    private NewsHeadGalleryView.ViewPagerInterceptTouchEventListener viewPagerInterceptTouchEventListener = new
      NewsHeadGalleryView
        .ViewPagerInterceptTouchEventListener() {

        @Override
        public void onIntercept(boolean handle) {
            if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setEnabled(!handle);
            }
        }
    };

    /**
     * Scroll-to-top refresh for the tab whose index matches: swipeRefreshLayout and _listview are
     * both set in initListView, so the null check also covers _listview; the selection is posted
     * to the view's message queue.
     */
    public void onEvent(BaseVideoFragment.BaseNewsBottomEvent event) {
        // the list layout may not be inflated yet
        if (event.index == position && swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
            _listview.post(new Runnable() {
                @Override
                public void run() {

                    _listview.setSelection(0);
                }
            });
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    /**
     * Only marks the reload as pending; the request runs on the next onResume, and the event's
     * needRefresh value is not read.
     */
    public void onEvent(RefreshEvent event) {
        refresh = true;
    }

    /**
     * Posted through EventBus, it marks each registered NewsFeedFragment for reload.
     */
    public static class RefreshEvent {
        boolean needRefresh;
    }
}
