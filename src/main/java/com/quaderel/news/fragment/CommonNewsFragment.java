/*
 * Shows one news tab as a scrolling list of articles loaded from the tab's API URL and drawn by
 * CommonNewsAdapter. onActivityCreated either fills a hidden tab from cached bytes or starts a
 * live refresh. onRefresh and onLoadMore both go through request, and its network, cache,
 * not-modified and error callbacks lead into handleNewsRequest. That method regroups "hot" tabs by
 * day through handHot, replaces or appends articles, splices pending ads in at their positions and
 * sets the footer mode from the next-page URL. Pager events posted on EventBus refresh the tab
 * whose position matches, and item clicks pick a destination screen through a chain of fallbacks.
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
import com.quaderel.news.ColumnActivity;
import com.quaderel.news.MainActivity;
import com.quaderel.news.NewsDetailActivity;
import com.quaderel.news.R;
import com.quaderel.news.SpecialActivity;
import com.quaderel.news.WebActivity;
import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.adapter.CommonNewsAdapter;
import com.quaderel.news.managers.UrlRouter;
import com.quaderel.news.model.HotNewsModel;
import com.quaderel.news.model.db.TabsDbModel;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.model.gson.NewsListGsonModel;
import com.quaderel.news.service.AppService;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.DateUtil;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.XListView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import error.ErrorMessageHelper;
import com.android.volley.request.GsonRequest;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import app.network.BaseRequest;

public class CommonNewsFragment extends BaseFragment implements AdapterView.OnItemClickListener, XListView.OnXListViewListener {
    /**
     * Tab descriptor: api is the first-page URL, and id and label go into the adapter, analytics
     * names and the Referer extra. Every load path checks it and does nothing when it is null.
     */
    private TabsDbModel model;
    /**
     * Index of this tab in the pager, which EventBus events are matched against.
     */
    private int position;
    private CommonNewsAdapter adapter;
    private XListView mXListView;
    private EmptyView mEmptyView;
    /**
     * Next-page URL from the latest response. Load-more requests it, and whether it is empty
     * decides the footer mode.
     */
    private String nextUrl;
    /**
     * Timestamps taken around the latest request and passed to request-time reporting.
     */
    private long mStart, mEnd;
    /**
     * True from the moment a refresh request is sent until any response or error arrives.
     * Bottom-tab events are ignored while it is set.
     */
    private boolean refreshing;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * False only after a hidden tab was filled from cache, so that the first time it becomes
     * visible it runs a real refresh.
     */
    private boolean mRefreshedAfterCreate = true;
    /**
     * Ads from the last refresh that have not yet been inserted. joinAd removes each one as it
     * places it.
     */
    private List<NewsGsonModel> mAds;
    /**
     * Whether the last refresh carried ads. When true, the list is redrawn as the tab becomes
     * visible.
     */
    private boolean mHasAds;
    /**
     * Day of the last group that handHot saw, so a load-more page that continues the same day gets
     * no repeated header.
     */
    private String mLatestHotNewsDate;
    /**
     * Set by an item click so that onResume redraws the list once when the user comes back.
     */
    private AtomicBoolean mNeedNotify = new AtomicBoolean(false);
    private String extra;
    /**
     * Becomes true in onActivityCreated once the views exist. Pager events that arrive earlier are
     * ignored because they would touch views that are not set up yet.
     */
    private AtomicBoolean ifDbInited = new AtomicBoolean(false);

    /**
     * Stores the tab and its position as arguments for onCreate to read. extra stays null, so
     * analytics names use the news_tab_ prefix.
     */
    public static CommonNewsFragment newInstance(TabsDbModel model, int position) {
        CommonNewsFragment newsFragment = new CommonNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("model", model);
        bundle.putInt("position", position);
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    /**
     * Same as the other factory, plus extra. A non-empty extra switches analytics names to the
     * video_tab_ prefix and is forwarded to every screen this tab opens.
     */
    public static CommonNewsFragment newInstance(TabsDbModel model, int position, String extra) {
        CommonNewsFragment newsFragment = new CommonNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("model", model);
        bundle.putInt("position", position);
        bundle.putString("extra", extra);
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Saved state wins over the arguments, and onSaveInstanceState writes the same three keys.
        if (bundle != null) {
            model = bundle.getParcelable("model");
            position = bundle.getInt("position");
            extra = bundle.getString("extra");

        } else if (getArguments() != null) {
            Bundle arguments = getArguments();
            model = arguments.getParcelable("model");
            position = arguments.getInt("position");
            extra = arguments.getString("extra");
        }
        // The adapter and the EventBus registration exist only when a model was supplied.
        if (model != null) {
            // Appending the label gives each tab its own page name in the start and end analytics
            // calls.
            TAG += model.label;
            adapter = new CommonNewsAdapter(getActivity(), this);
            adapter.setTabId(model.id);
            ifDbInited.set(false);
            EventBus.getDefault().register(this);
        }
    }

    /**
     * When the event targets this tab and no refresh is in flight, scrolls to the top, shows the
     * spinner and refreshes after the 800 ms delay in refreshDelay.
     */
    public void onEvent(BaseVideoFragment.BaseNewsBottomEvent event) {
        if (position == event.index && !refreshing) {
            mXListView.post(new Runnable() {
                @Override
                public void run() {
                    mXListView.smoothScrollToPosition(0);
                }
            });

            swipeRefreshLayout.setRefreshing(true);
            refreshDelay();
        }
    }

    /**
     * Acts only once views are ready. A tab that has items refreshes only when needRefresh is set,
     * showing the spinner and waiting 800 ms first. An empty tab refreshes at once even if
     * needRefresh is false.
     */
    public void onEvent(BaseVideoFragment.BaseNewsPagerEvent event) {
        if (event.index == position && ifDbInited.get()) {
            if (event.needRefresh || adapter.getCount() <= 0) {
                if (adapter.getCount() > 0) {
                    swipeRefreshLayout.setRefreshing(true);
                    refreshDelay();
                } else {
                    onRefresh();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the pager attaches the returned view.
        return inflater.inflate(R.layout.common_news_layout, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
        // Attaches the real adapter, replacing the null one set inside setupViews.
        mXListView.setAdapter(adapter);
        if (model != null) {
            ifDbInited.set(true);
            // Runs on the main handler after this callback returns.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Only a hidden tab is filled from cached bytes. A visible tab, a cache miss,
                    // a null parse result or a JSONException all fall through to a live refresh
                    // with the spinner shown.
                    if (!getUserVisibleHint()) {
                        byte[] data = BaseApplication.getCachedBytes(model.api);
                        if (data != null) {
                            NewsListGsonModel gsonModel = null;
                            try {
                                gsonModel = JSON.parseObject(data, NewsListGsonModel.class);
                                if (gsonModel != null) {
                                    handHot(gsonModel, 0);
                                    handleNewsRequest(gsonModel, 0, true);
                                    // Marks the cache-only fill so that setUserVisibleHint runs a
                                    // real refresh when the tab is first shown.
                                    mRefreshedAfterCreate = false;
                                    return;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    swipeRefreshLayout.setRefreshing(true);
                    mRefreshedAfterCreate = true;
                    refresh();
                }
            });
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("model", model);
        outState.putInt("position", position);
        outState.putString("extra", extra);
        super.onSaveInstanceState(outState);
    }

    private void setupViews() {
        View rootView = getView();
        mXListView = (XListView) rootView.findViewById(R.id.list);
        mEmptyView = (EmptyView) rootView.findViewById(R.id.view_list_empty_layout);

        // The adapter is also the recycler listener, so it sees rows as they are recycled.
        mXListView.setRecyclerListener(adapter);
        mXListView.setEmptyView(mEmptyView);
        mXListView.setXListViewListener(this);
        mXListView.setOnItemClickListener(this);

        // The footer starts in mode 2 and is reset to 2 on each refresh. handleNewsRequest later
        // picks mode 1 when a next page exists and mode 3 when not.
        mXListView.setPullLoadEnable(2);
        mXListView.setFooterReady(true);
        mXListView.setAdapter(null);

        // The list's own pull-to-refresh is off; pull gestures come through swipeRefreshLayout and
        // are routed to onRefresh.
        mXListView.setPullRefreshEnable(false);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                CommonNewsFragment.this.onRefresh();
                swipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null checks cover a fragment destroyed before its views were created.
        if (mXListView != null) {
            mXListView.stopLoadMore();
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Set before the lookup, so even clicks on header rows cause a redraw on resume.
        mNeedNotify.set(true);
        // The clicked position is shifted down by one before the adapter lookup. Date header rows
        // and missing items do nothing.
        NewsGsonModel orgnModel = adapter.getItem(position - 1);
        if (orgnModel == null || orgnModel.isHotDate()) {
            return;
        }
        // Ad clicks are reported with the ad id, its position in the list and the tab id.
        if (orgnModel.isAd) {
            AppService.reportAdEvent(this.getContext(), String.valueOf(orgnModel.getAd_id()), "tab", String.valueOf(orgnModel.getPosition()), String.valueOf(model.id), "click");
        }
        Intent intent = null;
        // Redirect items go straight to the web screen and skip the extras and read marking below.
        if (orgnModel.redirect) { // 网页直接跳转
            intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("url", orgnModel.url);
            intent.putExtra("newsId", orgnModel.id);
            intent.putExtra("scheme_msg_read", true);
            startActivity(intent);
            return;
        }
        // The destination is chosen in this order: an http or https URL opens the detail screen,
        // and any other non-empty URL goes through UrlRouter. With no URL, the special or scover
        // channels open SpecialActivity and ccover (case-insensitive) opens ColumnActivity. After
        // that come the fallback URL from preferences and finally the detail screen.
        if (!TextUtils.isEmpty(orgnModel.url) && (orgnModel.url.startsWith("http://") || orgnModel.url.startsWith("https://"))) {
            intent = NewsDetailActivity.getIntent(getActivity(), orgnModel.id, orgnModel.url, orgnModel.title, orgnModel.quickview, orgnModel.source_url, orgnModel.display_url);
        } else {
            if (!TextUtils.isEmpty(orgnModel.url)) {
                intent = UrlRouter.route(getActivity(), orgnModel.url, orgnModel.title, true);
            } else {
                if ("special".equals(orgnModel.channel) || "scover".equals(orgnModel.channel)) {
                    intent = new Intent(getActivity(), SpecialActivity.class);
                } else if ("ccover".equalsIgnoreCase(orgnModel.channel)) {
                    intent = new Intent(getActivity(), ColumnActivity.class);
                }
            }
        }
        if (intent == null) { // 服务器没有下发url 或者 原生跳转失败
            intent = UrlRouter.route(getActivity(), AppSharePreferences.getFallbackUrl(getActivity()), orgnModel.title, true);
        }
        if (intent == null) {   // 原生跳转失败 直接打开详情页
            intent = NewsDetailActivity.getIntent(getActivity(), orgnModel.id, orgnModel.url, orgnModel.title, orgnModel.quickview, orgnModel.source_url, orgnModel.display_url);
            intent.putExtra("scheme_msg_read", true);
        }
        // An intent flagged goToMall is never started. Instead an event asks the main activity to
        // switch to the mall, and the item is marked read.
        if (intent != null && intent.getBooleanExtra("goToMall", false)) {
            EventBus.getDefault().post(new MainActivity.GoToMallEvent());
            BaseApplication.markNewsRead(getContext(), orgnModel.id);
        } else {
            intent.putExtra("IS_LOCAL_MESSAGE", true);
            intent.putExtra("NEWS_ID_KEY", String.valueOf(orgnModel.id));
            intent.putExtra("NEWSDATA_TITLE_KEY", orgnModel.title);
            if (model != null) {
                // Here position is the clicked row, because the parameter hides the field. For
                // example, tab id 5, row 2 and label "tech" give "5?position=2&label=tech".
                intent.putExtra("Referer", model.id + "?position=" + position + "&label=" + model.label);
            }
            intent.putExtra("extra", extra);
            startActivity(intent);
            // Intents that carry scheme_msg_read are not marked read in this method.
            if (!intent.getBooleanExtra("scheme_msg_read", false)) {
                BaseApplication.markNewsRead(getContext(), orgnModel.id);
            }
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always asks for the first page (type 0) and resets the footer to mode 2.
        mXListView.setPullLoadEnable(2);
        request(this, 0);
    }

    @Override
    public void onLoadMore() {
        // Type 1 requests nextUrl, or the first page again if no next URL is known.
        request(this, 1);
    }

    public void refresh() {
        // Hands off to the list view with this fragment as its listener.
        mXListView.refresh(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws only once after a click, then clears the flag.
        if (adapter != null && mNeedNotify.get()) {
            adapter.notifyDataSetChanged();
            mNeedNotify.set(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible, a tab that was filled only from cache refreshes once. Any other tab
        // just redraws if it holds ads. Hiding the tab ends its analytics page.
        if (isVisibleToUser) {
            MobclickAgent.onPageStart(TAG);
            if (!mRefreshedAfterCreate) {
                swipeRefreshLayout.setRefreshing(true);
                mRefreshedAfterCreate = true;
                refresh();
            } else {
                if (adapter != null && mHasAds) {
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            MobclickAgent.onPageEnd(TAG);
        }
    }

    // 请求数据
    private void request(final CommonNewsFragment fragment, final int type) {
        // Does nothing when the fragment is detached or has no model.
        if (fragment != null && fragment.getActivity() != null && model != null) {
            String url;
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
            // Read only by the error listener, where it decides whether a load-more failure shows
            // a toast.
            final AtomicBoolean hasCache = new AtomicBoolean(false);
            mStart = System.currentTimeMillis();
            GsonRequest<NewsListGsonModel> request = new GsonRequest<NewsListGsonModel>(url, NewsListGsonModel.class, headers, new Response.Listener<NewsListGsonModel>() {
                @Override
                public void onResponse(NewsListGsonModel response) {
                    // Responses that arrive after the fragment detached are dropped.
                    if (getActivity() == null) {
                        return;
                    }
                    mEnd = System.currentTimeMillis();
                    // For example, with empty extra, label "sports" and type 0, the event is
                    // "news_tab_sports_show_refresh". The general event is "news_tab__shown", with
                    // two underscores because the prefix already ends in one.
                    String prefix;
                    if (TextUtils.isEmpty(extra)) {
                        prefix = "news_tab_";
                    } else {
                        prefix = "video_tab_";
                    }
                    String postfix;
                    if (type == 0) {
                        postfix = "refresh";
                    } else {
                        postfix = "loadmore";
                    }
                    if (model != null) {

                        AppsFlyerLib.getInstance().trackEvent(getActivity(), prefix + model.label + "_show_" + postfix, null);
                        AppEventsLogger.newLogger(getActivity()).logEvent(prefix + model.label + "_show_" + postfix);
                    }
                    AppsFlyerLib.getInstance().trackEvent(getActivity(), prefix + "_shown", null);
                    AppEventsLogger.newLogger(getActivity()).logEvent(prefix + "_shown");


                    handleNewsRequest(response, type, false);
                    AppUtils.reportRequestTime(getActivity(), mStart, mEnd, url);
                }
            }, new BaseRequest.CacheListener<NewsListGsonModel>() {
                @Override
                public void onResponse(NewsListGsonModel response) {
                    if (getActivity() != null) {
                        handleNewsRequest(response, type, true);
                    }
                }
            }, new BaseRequest.NotModifiedListener() {
                @Override
                public void onNotModify() {
                    if (getActivity() != null) {
                        if (type == 0) {
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            mXListView.stopLoadMore();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (getActivity() != null) {
                        refreshing = false;
                        if (fragment == null || fragment.getActivity() == null) {
                            return;
                        }
                        // A load-more failure toasts the error text and stops the footer. A
                        // refresh failure stops the spinner, switches the footer to mode 1 if
                        // items are already shown and toasts a fixed retry message.
                        if (type != 0 && !hasCache.get()) {
                            AppUtils.showToast(fragment.getActivity(), ErrorMessageHelper.getMessage(error, fragment.getActivity()));
                        }

                        if (type == 0) {
                            fragment.swipeRefreshLayout.setRefreshing(false);
                            if (fragment.adapter.getCount() > 0) {
                                fragment.mXListView.setPullLoadEnable(1);
                            }

                            AppUtils.showToast(getActivity(), getString(R.string.request_failed_retrynodata));
                        } else {
                            fragment.mXListView.stopLoadMore();
                        }

                        mEnd = System.currentTimeMillis();
                        AppUtils.reportRequestTime(getActivity(), mStart, mEnd, url);
                    }
                }
            });
            // Refreshes are cached and read from cache first, so the cache listener can draw
            // before the network answers. Load-more pages are not cached.
            if (type == 0) {
                request.setShouldCache(true);
                request.setNeedCacheFirst(true);
            } else {
                request.setShouldCache(false);
                request.setShouldCache(false);
            }
            addRequest(request);
        }
    }

    private void report(String url) {
        // Duration is in milliseconds, and ct is sent in seconds. For example, mStart 1000 and
        // mEnd 3500 give 2500, so ct=2.5. A trace is sent only when the switch reads "true" and
        // the duration exceeds the threshold.
        float duration = mEnd - mStart;
        if (AppSharePreferences.getTraceSwitch(getActivity()).equals("true") && duration > AppSharePreferences.getTraceThreshold(getActivity())) {
            String report_url = ApiConfig.BASE_URL + "/trace/?st=" + mStart + "&et=" + mEnd + "&ct=" + duration / 1000 + "&url=" + url;
            AppService.reportTrace(getActivity(), report_url);
        }
    }

    /**
     * Only for "hot" tabs. Flattens each day group into a date header row followed by that day's
     * articles, and these replace response.articles. On a load-more page, a group whose day equals
     * mLatestHotNewsDate gets no header. For example, if the last page ended on day D and the next
     * holds D then E, the rows are D's articles, then header E, then E's articles.
     */
    private void handHot(NewsListGsonModel response, int type) {
        if ("hot".equals(model.type) && response.contents != null && !response.contents.isEmpty()) {
            List<NewsGsonModel> hotNewsLists = new ArrayList<>();
            String date = null;
            for (HotNewsModel hotNewsModel : response.contents) {
                if (hotNewsModel == null) {
                    continue;
                }
                date = hotNewsModel.day;
                if (!TextUtils.isEmpty(date) && !(date.equals(mLatestHotNewsDate) && type == 1)) { // 加时间标识
                    NewsGsonModel dateModel = new NewsGsonModel();
                    dateModel.setHotDate(DateUtil.formatHotDate(BaseApplication.getAppContext(), date));
                    hotNewsLists.add(dateModel);
                }
                if (hotNewsModel.articles != null && !hotNewsModel.articles.isEmpty()) { // 加热点新闻
                    hotNewsLists.addAll(hotNewsModel.articles);
                }
            }
            // If nothing was produced, the response keeps its original articles.
            if (!hotNewsLists.isEmpty()) {
                response.setArticles(hotNewsLists);
            }
            // Records the day of the last non-null group, but only if that day is non-empty.
            if (!TextUtils.isEmpty(date)) { // 记录
                mLatestHotNewsDate = date;
            }
        }
    }

    private void handleNewsRequest(NewsListGsonModel response, int type, boolean isCache) {
        // Cleared first, even if the fragment has detached.
        refreshing = false;
        if (getActivity() == null) {
            return;
        }
        if (response != null) {
            handHot(response, type);

        }
        if (response != null && response.articles != null && !response.articles.isEmpty()) {
            // Only refresh responses replace the ad list; load-more keeps any pending ads.
            if (type == 0) { // 下拉刷新直接数据替换
                nextUrl = response.next;
                adapter.clearAndAddDatas(response.articles);
                mAds = response.ad;
                if (mAds != null && !mAds.isEmpty()) {
                    mHasAds = true;
                } else {
                    mHasAds = false;
                }
                markAds();
            } else {
                nextUrl = response.next;

                adapter.addDatas(response.articles);
            }
        } else {
            // An empty response shows the empty view only when the list holds nothing; items
            // already shown stay.
            if (adapter.getCount() < 1) {
                mEmptyView.onEmpty();
            }
        }
        // Runs after every response, so an ad placed beyond the current list length is inserted
        // once enough pages have loaded.
        joinAd(adapter.getData());
        adapter.setCacheShowing(isCache);
        adapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(nextUrl)) {
            mXListView.setPullLoadEnable(1);
        } else {
            mXListView.setPullLoadEnable(3);
        }
        // Cache results leave the indicators running because a network result follows.
        if (!isCache) {
            if (type == 0) {
                swipeRefreshLayout.setRefreshing(false);
            } else {
                mXListView.stopLoadMore();
            }
        }
    }

    private void markAds() {
        // Flags each ad so item clicks report it as an ad.
        if (mAds != null && !mAds.isEmpty()) {
            for (NewsGsonModel adsModel : mAds) {
                if (adsModel != null) {
                    adsModel.setAd(true);
                }
            }
        }
    }

    /**
     * Inserts each pending ad at its own position index. temp is the same list object as mAds, so
     * removals shrink the field. Null ads, ads with a negative position and ads already inserted
     * are dropped. Each insert shifts later items, so positions count earlier ads. For example,
     * with 10 items and ads at 3 and 12, the first insert makes 11 items, and 12 stays pending
     * because it is not less than 11.
     */
    private void joinAd(List<NewsGsonModel> allItems) {
        if (mAds != null && !mAds.isEmpty() && allItems != null && !allItems.isEmpty()) {
            List<NewsGsonModel> temp = mAds;
            for (Iterator<NewsGsonModel> iterator = temp.iterator(); iterator.hasNext(); ) {
                NewsGsonModel ads = iterator.next();
                if (ads == null) {
                    iterator.remove();
                } else {
                    if (ads.position < 0) {
                        iterator.remove();
                    } else {
                        if (ads.position < allItems.size()) {
                            allItems.add(ads.position, ads);
                            iterator.remove();
                        }
                    }
                }
            }
        }
    }

    private void refreshDelay() {
        // Gives the spinner 800 ms on screen before the refresh request starts.
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        }, 800L);
    }

    @Override
    public String initRequestTag() {
        return getUniqueRequestTag();
    }

}
