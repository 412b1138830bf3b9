/*
 * Shows one tab's news list in an XListView wrapped in a SwipeRefreshLayout, loading pages from
 * the tab model's api URL with Volley GsonRequests. A refresh (type 0) starts from model.api and
 * asks for the cached copy first; a load-more (type 1) follows the nextUrl saved from the previous
 * response. Every answer passes through handHot, which flattens day-grouped contents for "hot"
 * tabs, and then handleNewsRequest, which replaces or appends adapter data, updates the footer and
 * clears requestRunning, the flag that keeps one list request in flight at a time. EventBus events
 * from the pager, the bottom bar and MainActivity show, hide or refresh the tab. For the tab whose
 * id is 1, they also re-merge hot news, feed items and ads into the adapter's list in a fixed
 * order, and a runnable polls match info every 30 seconds while the tab is visible.
 */
package com.quaderel.news.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.quaderel.news.BaseApplication;
import com.quaderel.news.ColumnActivity;
import com.quaderel.news.MainActivity;
import com.quaderel.news.MainActivity.MainRefreshEvent;
import com.quaderel.news.NewsDetailActivity;
import com.quaderel.news.R;
import com.quaderel.news.SpecialActivity;
import com.quaderel.news.WebActivity;
import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.adapter.LatestNewsAdapter;
import com.quaderel.news.entity.MatchEntity;
import com.quaderel.news.managers.UrlRouter;
import com.quaderel.news.model.HotNewsModel;
import com.quaderel.news.model.NewsFeedModel;
import com.quaderel.news.model.db.TabsDbModel;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.model.gson.NewsListGsonModel;
import com.quaderel.news.service.AppService;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.DateUtil;
import com.quaderel.news.util.Logger;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.NewsHeadGalleryView;
import com.quaderel.news.view.XListView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import error.ErrorMessageHelper;
import com.android.volley.request.GsonRequest;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import app.network.BaseRequest;

public class NewsLatestFragment extends BaseFragment implements AdapterView.OnItemClickListener, XListView.OnXListViewListener {

    /**
     * Keys shared by the factory arguments and the saved instance state, so onCreate can read
     * either bundle the same way; the "recommend" key is written inline rather than as a constant.
     */
    private static final String ARG_MODEL = "model";
    private static final String ARG_POSITION = "position";
    private static final String ARG_EXTRA = "extra";
    /**
     * Set before request() in onRefresh and onLoadMore. It is cleared by a network result in
     * handleNewsRequest, by onNotModify and by the error listener, but not by a cache result, so
     * the guard stays up until the network answers.
     */
    private final AtomicBoolean requestRunning = new AtomicBoolean(false);
    private int position;
    private String extra;
    private TabsDbModel model;
    private LatestNewsAdapter adapter;
    private XListView mXListView;
    private EmptyView mEmptyView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView mSearchHintTextView; 
    /**
     * Raised on every item click and consumed in onResume, so the list redraws once when the user
     * comes back from the opened screen.
     */
    private final AtomicBoolean mNeedNotify = new AtomicBoolean(false);
    /**
     * Taken from response.next on both refresh and load-more; when empty, a load-more falls back
     * to model.api and the footer is set to 3.
     */
    private String nextUrl;
    private String mHotKeyword;
    /**
     * Feed items from requestFeed still waiting to be merged into the list by timestamp; joinFeed
     * removes each item it inserts.
     */
    private List<NewsGsonModel> mFeeds;
    /**
     * Ids of every feed item in the last feed response, used to drop non-top articles that the
     * feed will supply; joinFeed also removes ids matched against top items.
     */
    private List<Long> mFeedIds;
    /**
     * Ads pulled out of the list by resetAds and waiting for joinAd; an ad whose slot lies past
     * the end of the list stays here until a later merge.
     */
    private List<NewsGsonModel> mAds;
    /**
     * Day string of the last hot group seen by handHot, compared on load-more so a page that
     * continues the same day gets no second date header.
     */
    private String mLatestHotNewsDate;
    private boolean mIsAddedAfterRefresh;
    private boolean mHasMatch;
    /**
     * True only for tab id 1 between activity creation and the first finished refresh; that
     * refresh skips requestMatchInfo, because the match runnable posted in onResume already
     * requests it, and later refreshes call it themselves.
     */
    private boolean isFirstRequest = false;

    private boolean mRecommend;

    /**
     * Stamped when a list request is built and when its answer or error arrives, then passed to
     * AppUtils.reportRequestTime with the URL.
     */
    private long mStart;
    private long mEnd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the arguments; onSaveInstanceState writes the same four keys, so a
        // recreated fragment keeps its tab, position, extra and recommend flag.
        if (savedInstanceState != null) {
            model = savedInstanceState.getParcelable(ARG_MODEL);
            position = savedInstanceState.getInt(ARG_POSITION);
            extra = savedInstanceState.getString(ARG_EXTRA);
            mRecommend = savedInstanceState.getBoolean("recommend");
        } else if (getArguments() != null) {
            final Bundle args = getArguments();
            model = args.getParcelable(ARG_MODEL);
            position = args.getInt(ARG_POSITION);
            extra = args.getString(ARG_EXTRA);
            mRecommend = args.getBoolean("recommend");
        }

        // Without a model no adapter is built and the fragment never registers with EventBus;
        // onActivityCreated then skips setupViews, which leaves the view fields null.
        if (model != null) {
            // Appending the tab label makes log lines from different tab instances
            // distinguishable.
            TAG += model.label;
            // The touch listener lets a gallery inside the list switch swipe-to-refresh off while
            // it is being dragged.
            adapter = new LatestNewsAdapter(getActivity(), viewPagerInterceptTouchEventListener);
            adapter.setTabId(model.id);

            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.news_latest_layout, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // setupViews must come first, because the posted refresh below uses mXListView and
        // swipeRefreshLayout.
        if (model != null) {
            setupViews();

            if (model.id == 1) {
                isFirstRequest = true;
            }

            // Posting defers the first refresh to a later main-thread pass, once onActivityCreated
            // has returned, and shows the spinner alongside it.
            mMainHandler.post(new Runnable() {

                @Override
                public void run() {
                    refresh();
                    swipeRefreshLayout.setRefreshing(true);
                }

            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking is paired with onPageEnd in onPause under the same class-name key.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        if (model != null) {
            if (model.id == 1) {
                // Starts the 30-second match polling for tab id 1; onPause removes the runnable
                // again, so polling runs only while the fragment is resumed or until a hide event.
                mMainHandler.post(mMatchRunnable);
            }

            if (adapter != null) {

                // The flag set by onItemClick triggers one notifyDataSetChanged and is then
                // cleared.
                if (mNeedNotify.get()) {
                    adapter.notifyDataSetChanged();
                    mNeedNotify.set(false);
                }

                adapter.onShow();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        if (model != null && model.id == 1) {
            mMainHandler.removeCallbacks(mMatchRunnable);
        }

        if (adapter != null) {
            adapter.onHide();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // mXListView is null only when setupViews never ran, and swipeRefreshLayout is set in the
        // same method, so this guard covers both.
        if (mXListView != null) {
            swipeRefreshLayout.setRefreshing(false);
            mXListView.stopLoadMore();
        }

        if (adapter != null) {
            adapter.stopPlay();
            adapter.stopGame();
        }

        // Pending ads and feed items are dropped with the view; resetAds rebuilds mAds from the
        // list and requestFeed refills mFeeds.
        if (mAds != null) {
            mAds.clear();
            mAds = null;
        }

        if (mFeeds != null) {
            mFeeds.clear();
            mFeeds = null;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no event handler runs against a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * This factory sets recommend but no extra, so the tab gets an empty extra: it tracks the
     * main_headline event names and uses the "news_tab_" prefix.
     */
    public static NewsLatestFragment newInstance(final TabsDbModel model, final int position, final boolean recommend) {
        final NewsLatestFragment fragment = new NewsLatestFragment();
        final Bundle args = new Bundle();
        args.putParcelable(ARG_MODEL, model);
        args.putInt(ARG_POSITION, position);
        args.putBoolean("recommend", recommend);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This factory sets extra but no recommend flag; an extra of "all" selects the all_article
     * event names, and any other non-empty value selects highlight_article.
     */
    public static NewsLatestFragment newInstance(final TabsDbModel model, final int position, String extra) {
        final NewsLatestFragment fragment = new NewsLatestFragment();
        final Bundle args = new Bundle();
        args.putParcelable(ARG_MODEL, model);
        args.putInt(ARG_POSITION, position);
        args.putString(ARG_EXTRA, extra);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Writes the same keys that onCreate reads back, so a recreated fragment restores the same
        // tab.
        outState.putParcelable(ARG_MODEL, model);
        outState.putInt(ARG_POSITION, position);
        outState.putString(ARG_EXTRA, extra);
        outState.putBoolean("recommend", mRecommend);
        super.onSaveInstanceState(outState);
    }
    
    /**
     * Handles the bottom-bar event only for the tab at the event's index and only when no refresh
     * spinner is showing. It scrolls to the top, shows the spinner, and calls onRefresh 800 ms
     * later through refreshDelay.
     */
    public void onEvent(BaseVideoFragment.BaseNewsBottomEvent event) {
        if (event.index == position) {

            if (!swipeRefreshLayout.isRefreshing()) {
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
    }
    
    public void onEvent(BaseVideoFragment.BaseNewsPagerEvent event) {
        // Only the tab at the event's index is shown. It refreshes when the event asks for it or
        // when the list is empty, and never while a request is running: a tab with content
        // refreshes after 800 ms behind a spinner, and an empty tab refreshes at once.
        if (event.index == position) {
            if (adapter != null) {
                adapter.onShow();
            }

            if (model.id == 1) {
                mMainHandler.post(mMatchRunnable);
            }

            if ((event.needRefresh || adapter.getCount() <= 0) && !requestRunning.get()) {
                if (adapter.getCount() > 0) {
                    swipeRefreshLayout.setRefreshing(true);
                    refreshDelay();
                } else {
                    onRefresh();
                }
            }
        } else if (adapter != null) {
            adapter.onHide();

            if (model.id == 1) {
                mMainHandler.removeCallbacks(mMatchRunnable);
            }
        }
    }

    public void onEvent(MainRefreshEvent event) {
        // Rebuilds the merged list in place for tab id 1 when it has content and no refresh is
        // showing. Hot news go in first; ads are then taken out so feed positions are computed on
        // a list without ads; articles duplicated by the feed are dropped; feed items are inserted
        // by timestamp; ads go back at their slots.
        if (model != null && model.id == 1) {
            if (adapter != null && adapter.getCount() > 0 && !swipeRefreshLayout.isRefreshing()) {
                joinHotNews(adapter.getData());
                resetAds(adapter.getData());
                removeDuplicateNewsFromFeeds(adapter.getData());
                joinFeed(adapter.getData());
                joinAd(adapter.getData());
                adapter.notifyDataSetChanged();
             }
        }
    }

    /**
     * Applies to every tab regardless of index: hidden stops the adapter and match polling, and
     * visible restarts them, with polling restarted only for tab id 1.
     */
    public void onEvent(BaseVideoFragment.BaseNewsHiddenEvent event) {
        if (event != null && event.hidden) {
            if (adapter != null) {
                adapter.onHide();
            }

            mMainHandler.removeCallbacks(mMatchRunnable);
        } else {
            if (adapter != null) {
                adapter.onShow();
            }

            if (model != null && model.id == 1) {
                mMainHandler.post(mMatchRunnable);
            }
        }
    }

    private void setupViews() {
        // getView() is non-null here only because setupViews runs from onActivityCreated, after
        // onCreateView has inflated the layout.
        final View rootView = getView();
        mXListView = (XListView) rootView.findViewById(R.id.latest_news_listdata);
        mEmptyView = (EmptyView) rootView.findViewById(R.id.view_list_empty_layout);
        mXListView.setRecyclerListener(adapter);
        mXListView.setEmptyView(mEmptyView);
        mXListView.setXListViewListener(this);
        mXListView.setOnItemClickListener(this);
        // XListView's own pull-to-refresh is off; the SwipeRefreshLayout below provides the
        // refresh gesture and routes it to onRefresh.
        mXListView.setPullRefreshEnable(false);
        // The footer mode starts at 2 for an empty adapter and 1 otherwise; handleNewsRequest
        // later switches between 1 and 3 depending on nextUrl.
        mXListView.setPullLoadEnable(adapter.getCount() == 0 ? 2 : 1);
        mXListView.setFooterReady(true);
        mXListView.setAdapter(adapter);


        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                NewsLatestFragment.this.onRefresh();
            }
        });

        mXListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Calls adapter.onShow whenever the first row is visible, so scrolling back to the
                // top re-triggers the adapter's show handling.
                if (firstVisibleItem == 0) {
                    adapter.onShow();
                }
            }

        });
    }

    public void refresh() {
        mXListView.refresh(this);
    }

    @Override
	public void onItemClick( AdapterView<?> parent,  View view, int position, long id) {
        // Set before any checks, so even a click on a date header row makes onResume redraw the
        // list.
        mNeedNotify.set(true);
        // Click positions are one ahead of adapter indices, so position 1 maps to adapter item 0.
        final NewsGsonModel item = adapter.getItem(position - 1);
        //加上判断 item.ishotDate() 只让 newsDetail响应
        if (item!=null && !item.isHotDate()){
        	// Ad clicks are reported with the ad's id, its position and the tab id before
        	// navigation.
        	if(item.isAd){
            	AppService.reportAd(getContext(),String.valueOf(item.getAd_id()),"tab",String.valueOf(item.getPosition()),String.valueOf(model.id),"click");
            }
            Intent intent = null;
            // Redirect items open in WebActivity and carry scheme_msg_read, so the fragment does
            // not mark them read itself below.
            if (item.redirect) {
                intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", item.url);
                intent.putExtra("title", item.title);
                intent.putExtra("newsId", item.id);
                intent.putExtra("scheme_msg_read", true);
            } else {
            	// pagePosition 0 sets UrlRouter.fromHeadline here and adds the "headline" extra
            	// further down.
            	if (BaseVideoFragment.pagePosition==0){
                	UrlRouter.fromHeadline = true;
                }
                if(!TextUtils.isEmpty(item.url)){
                	 if (!item.url.startsWith("http://")&&!item.url.startsWith("https://")){
                		 intent = UrlRouter.getIntent(getActivity(), item.url, item.title ,true);
                	 }else{
                		 intent = NewsDetailActivity.getIntent(getActivity(), item.id, item.url, item.title, item.quickview, item.source_url, item.display_url);
                 		 intent.putExtra("scheme_msg_read", true);	 
                	 }
                	
                }else{
                	// Without a URL the channel decides the screen: "special" or "scover" (matched
                	// case-sensitively) opens SpecialActivity, and "ccover" (matched in any case)
                	// opens ColumnActivity.
                	if ("special".equals(item.channel) || "scover".equals(item.channel)){
                        intent = new Intent(getActivity(), SpecialActivity.class);
                    } else if ("ccover".equalsIgnoreCase(item.channel)){
                        intent = new Intent(getActivity(), ColumnActivity.class);
                    } 
                }              

                // Any item that reached no screen above, such as one with no URL and another
                // channel, falls back to NewsDetailActivity.
                if(intent == null){
                	intent = NewsDetailActivity.getIntent(getActivity(), item.id, item.url, item.title, item.quickview, item.source_url, item.display_url);
                	intent.putExtra("scheme_msg_read", true);
                }
              
                intent.putExtra("NEWSDATA_TITLE_KEY", item.title);
                intent.putExtra("IS_LOCAL_MESSAGE", true);
                if (BaseVideoFragment.pagePosition==0){
                	intent.putExtra("headline", true);
                }
            }
            if (model != null) {
                // Here position is the clicked row, not the field: tab id 5, row 3 and label
                // Sports give "5?position=3&label=Sports".
                intent.putExtra("Referer", model.id + "?position=" + position + "&label=" + model.label);
            }
            intent.putExtra("extra", extra);
            intent.putExtra("template", item.getTemplate());
            intent.putExtra("body", item.getBody());
            intent.putExtra("NEWS_ID_KEY", String.valueOf(item.id));
            intent.putExtra("hide_bottom_bar", item.getHide_bottom_bar());
            startActivity(intent);
            
            // Intents built here for NewsDetailActivity or WebActivity carry scheme_msg_read, so
            // this marks the item read only for SpecialActivity, ColumnActivity and any UrlRouter
            // intent without that extra.
            if (!intent.getBooleanExtra("scheme_msg_read", false)) {
                BaseApplication.markNewsRead(getContext(), item.id);
            }
            
            // Click analytics are recorded only for the tab at index 0, using the field rather
            // than the clicked row.
            if (this.position == 0) {
                if (TextUtils.isEmpty(extra)) {
                    AppUtils.trackEvent("main_headline_article_click");
                } else if (extra.equals("all")) {
                    AppUtils.trackEvent("all_article_click");
                } else {
                    AppUtils.trackEvent("highlight_article_click");
                }
            }
        }
    }

    

    @Override
    public void onRefresh() {
        // A refresh attempted while any list request runs only hides the spinner; otherwise the
        // flag is raised before request() so a second trigger is turned away.
        if (requestRunning.get()) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            requestRunning.set(true);
            request(this, 0);

            if(TextUtils.isEmpty(extra)){
            	AppUtils.trackEvent("main_headline_article_refresh");
		    }
		    else if(extra.equals("all")){
		    	AppUtils.trackEvent("all_article_refresh");
		    }
		    else{		
		    	AppUtils.trackEvent("highlight_article_refresh");
		    }
        }
    }

    @Override
    public void onLoadMore() {
        // Same guard for load-more: a busy fragment just closes the footer spinner.
        if (requestRunning.get()) {
            mXListView.stopLoadMore();
        } else {
            requestRunning.set(true);
            request(this, 1);

            if(TextUtils.isEmpty(extra))
		    {
		    	AppUtils.trackEvent("main_headline_article_loadmore");
		    }
		    else if(extra.equals("all"))
		    {
		    	AppUtils.trackEvent("all_article_loadmore");
		    }
		    else
		    {		
		    	AppUtils.trackEvent("highlight_article_loadmore");
		    }
        }
    }

    /**
     * Builds and queues one list request; type 0 is a refresh and any other value is a load-more.
     * Each listener returns early once the fragment is detached from its activity.
     */
    private void request(final NewsLatestFragment fragment, final int type) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }

        final String url;
        // A refresh always restarts from model.api; a load-more follows nextUrl and falls back to
        // model.api when no next link is known.
        if (type == 0) {
            url = model.api;
        } else {
            if (TextUtils.isEmpty(nextUrl)) {
                url = model.api;
            } else {
                url = nextUrl;
            }
        }
        Logger.log(TAG, "request:" + url);

        // Created per request; the cache listener sets it, and the error listener then skips the
        // error toast for a load-more that already showed cached data.
        final AtomicBoolean hasCache = new AtomicBoolean(false);
        Map header = AppUtils.getRequestHeaders(fragment.getActivity());
        mStart = System.currentTimeMillis();
        GsonRequest<NewsListGsonModel> gsonRequest = new GsonRequest<NewsListGsonModel>(url, NewsListGsonModel.class, header, new Response.Listener<NewsListGsonModel>() {

            @Override
            public void onResponse( NewsListGsonModel response) {
            	mEnd = System.currentTimeMillis();
                if (fragment == null || fragment.getActivity() == null) {
                    return;
                }
                // Event names are composed from the prefix, label and kind: an empty extra, label
                // Sports and a refresh give "news_tab_Sports_show_refresh", and the overall event
                // is "news_tab__shown".
                String prefix = TextUtils.isEmpty(extra) ? "news_tab_" : "video_tab_";
                String who = type == 0 ? "refresh" : "loadmore";
                
                    if (model != null) {
                    	AppsFlyerLib.getInstance().trackEvent(getActivity(), prefix + model.label+"_show_"+who, null);
                    	AppEventsLogger.newLogger(getActivity()).logEvent(prefix + model.label+"_show_"+who);
                    }
                AppsFlyerLib.getInstance().trackEvent(getActivity(), prefix + "_shown", null);
                AppEventsLogger.newLogger(getActivity()).logEvent(prefix + "_shown");
                // A network result is passed with isCacheResult false, which stops the spinner and
                // clears requestRunning.
                handleNewsRequest(response, type, false);

                AppUtils.reportRequestTime(getActivity(), mStart, mEnd, url);
            }
        }, new BaseRequest.CacheListener<NewsListGsonModel>() {
            @Override
            public void onResponse(final NewsListGsonModel response) {
                if (fragment == null || fragment.getActivity() == null) {
                    return;
                }
                // Cached data is rendered, but requestRunning stays set until the network answer,
                // not-modified or error arrives.
                hasCache.set(true);
                handleNewsRequest(response, type, true);
            }
        }, new BaseRequest.NotModifiedListener() {
            @Override
            public void onNotModify() {
                if (fragment == null || fragment.getActivity() == null) {
                    return;
                }
                // Not-modified finishes the request like a network result but leaves the list as
                // it is.
                if (type == 0) {
                    if (model.id == 1 && !isFirstRequest) {
                        requestMatchInfo();
                    }
                    isFirstRequest = false;
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    mXListView.stopLoadMore();
                }
                requestRunning.set(false);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(final VolleyError error) {
                if (fragment == null || fragment.getActivity() == null) {
                    return;
                }
                // A failed load-more shows the error text only when no cached copy was shown; a
                // failed refresh always shows the fixed retry message instead.
                if (type != 0 && !hasCache.get()) {
                    mMainHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            AppUtils.showToast(fragment.getActivity(), ErrorMessageHelper.getMessage(error, fragment.getActivity()));
                        }
                    });
                }
                if (type == 0) {
                    fragment.swipeRefreshLayout.setRefreshing(false);
                    // After a failed refresh, a list that still has items keeps load-more open
                    // with mode 1.
                    if (fragment.adapter.getCount() > 0) {
                        fragment.mXListView.setPullLoadEnable(1);
                    }
                    AppUtils.showToast(getActivity(), getString(R.string.request_failed_retrynodata));
                } else {
                    fragment.mXListView.stopLoadMore();
                }
                fragment.requestRunning.set(false);
                
                mEnd = System.currentTimeMillis();
                AppUtils.reportRequestTime(getActivity(), mStart, mEnd, url);
            }
        });

        // Only refreshes are cached and request the cached copy first, which arrives through the
        // CacheListener; load-more pages are neither stored nor read from cache.
        if (type == 0) {
            mIsAddedAfterRefresh = false;
            gsonRequest.setShouldCache(true);
            gsonRequest.setNeedCacheFirst(true);
        } else {
            gsonRequest.setShouldCache(false);
            gsonRequest.setNeedCacheFirst(false);
        }
        
        addRequest(gsonRequest);

        // Runs right after queueing on the calling thread, so for tab id 1 the stored feed items
        // are dropped before the refresh answer is handled whenever AppUtils.shouldClearFeeds says
        // so.
        if (model.id == 1 && type == 0) {
            if (AppUtils.shouldClearFeeds(getContext())) {
                if (mFeeds != null) {
                    mFeeds.clear();
                }
                mFeeds = null;
            }
        }
    }

    /**
     * Applies one list response to the adapter. It replaces the data on refresh and appends on
     * load-more, sets the footer from nextUrl, and for non-cache results stops the spinner or
     * footer and clears requestRunning.
     */
    private void handleNewsRequest(final NewsListGsonModel response, final int type, final boolean isCacheResult) {
        if (getActivity() == null) {
            return;
        }

        // a cached refresh result is only shown while the list is still empty
        if (isCacheResult) {
            if ((type == 0) && (adapter.getCount() > 0)) {
                return;
            }
        }
        // handHot runs before the emptiness check because, for hot tabs, it can replace articles
        // with the rows built from contents.
        if(response!=null){
        	handHot(response,type);
        }

        // An empty or missing page shows the empty view only when nothing is listed and keeps
        // nextUrl unchanged; the footer is then set again from that older nextUrl below.
        if (response == null || response.articles == null || response.articles.isEmpty()) {
            if (adapter.getCount() == 0) {
                mEmptyView.onEmpty();
            }
            mXListView.setPullLoadEnable(3);
           
        }  else {
            mHotKeyword = response.hotwords;

            if (type == 0) {
                nextUrl = response.next;
                // With recommend items the list starts with two null rows, otherwise one; joinFeed
                // and joinAd count from index 2 on top of these leading slots.
                if (response.recommend != null && !response.recommend.isEmpty()) {
                    response.articles.add(0, null);
                    adapter.setHeadlineList(response.recommend);
                
                }
                if (response.menus != null) {
                    adapter.setupNewsMenu(response.menus);
                
                } else {
                    adapter.setupNewsMenu(null);
                
                }
                mHasMatch = false;
                response.articles.add(0, null);
                // A refresh replaces all rows, while a load-more appends to the existing ones.
                adapter.clearAndAddDatas(response.articles);
            
            } else {
                nextUrl = response.next;
                adapter.addDatas(response.articles);
            
            }
        }

        adapter.notifyDataSetChanged();

        // A known next link keeps load-more open with mode 1, and no link closes it with mode 3.
        if (!TextUtils.isEmpty(nextUrl)) {
            mXListView.setPullLoadEnable(1);
        } else {
            mXListView.setPullLoadEnable(3);
        }

        // Cached results skip this tail, so the spinner and requestRunning stay up for the network
        // answer.
        if (!isCacheResult) {

	        if (type == 0) {
	            if (model.id == 1 && !isFirstRequest) {
                    requestMatchInfo();
		        }
		        isFirstRequest = false;
		        swipeRefreshLayout.setRefreshing(false);
	        } else {
	            mXListView.stopLoadMore();
	        }
	        requestRunning.set(false);
	    
		}
    }
    

    /**
     * Does work only for tabs whose type is "hot" and whose response has contents. Each day group
     * becomes a date header row followed by that day's articles, so days A (two articles) and B
     * (one) give headerA, a1, a2, headerB, b1. On load-more, a group whose day equals the last one
     * seen gets no header. The articles are replaced only when at least one row was built.
     */
    private void handHot( NewsListGsonModel response,final int type) {
    	String hotDate = null;
    	if("hot".equals(model.type) && response.contents!=null &&!response.contents.isEmpty()){
    		List<NewsGsonModel> itemList = new ArrayList<NewsGsonModel>();
    		for (HotNewsModel contents:response.contents) {
    			 if (contents!=null){
    				hotDate = contents.day;
    	    		if(!TextUtils.isEmpty(hotDate)){
    	    			// on load more, skip the date header if it continues the last shown day
    	    			if(!hotDate.equals(mLatestHotNewsDate) || type !=1){
    	    				NewsGsonModel display = new NewsGsonModel();
    	    				String date = DateUtil.formatHotDate(BaseApplication.getAppContext(), hotDate);
    				    	display.setHotDate(date);
    		    			itemList.add(display);
     	    			}
    	    		}
		    		if(contents.articles!=null && !contents.articles.isEmpty()){
		    			itemList.addAll(contents.articles);
		    		}
    			}
    		}
    		if(!itemList.isEmpty()){
    			response.setArticles(itemList);
    		}
    		// hotDate holds the day of the last non-null group; when that day is empty, the stored
    		// date stays as it was.
    		if(!TextUtils.isEmpty(hotDate)){
    			mLatestHotNewsDate = hotDate;
    		}
    	}
	}
    

    /**
     * Match polling loop: it removes any pending copy, requests match info and reposts itself 30
     * seconds later, so posting it from both onResume and a pager event still leaves one pending
     * copy. It stops once the fragment is detached.
     */
    private final Runnable mMatchRunnable = new Runnable() {

        @Override
        public void run() {
            if (mMainHandler != null && getActivity() != null) {
                mMainHandler.removeCallbacks(mMatchRunnable);
                requestMatchInfo();
                mMainHandler.postDelayed(mMatchRunnable, 30 * 1000);
            }
        }
    };

    private void requestMatchInfo() {
        // Match info applies only to tab id 1; a non-empty result fills the adapter's match map,
        // and an empty or null one clears it.
        if (model == null || model.id != 1) {
            return;
        }

        Map header = AppUtils.getRequestHeaders(getActivity());

        String url = ApiConfig.API_URL + "/data/index?app=";

        GsonRequest<List<MatchEntity>> indexRequest = new GsonRequest<List<MatchEntity>>(url, new TypeReference<List<MatchEntity>>() {

        }, header, new Response.Listener<List<MatchEntity>>() {
            @Override
            public void onResponse( List<MatchEntity> response) {
                if (getActivity() == null || getActivity() == null) {
                    return;
                }
                if (response != null && !response.isEmpty()) {
                    adapter.setMatchMap(response);
                } else {
                    adapter.setMatchMap(null);
                }
            }
        }, new BaseRequest.CacheListener<List<MatchEntity>>() {
            @Override
            public void onResponse( List<MatchEntity> response) {
                if (getActivity() == null) {
                    return;
                }
                if (response != null && !response.isEmpty()) {
                    adapter.setMatchMap(response);
                } else {
                    adapter.setMatchMap(null);
                }
            }
        }, new BaseRequest.NotModifiedListener() {
            @Override
            public void onNotModify() {
                Logger.log(TAG, "");
                Logger.log(TAG, "");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) {
                    return;
                }
                Logger.log(TAG, error);
            }
        });
        // Match responses are cached, so the cache listener can fill the map before the network
        // answers.
        indexRequest.setShouldCache(true);

        addRequest(indexRequest);
    }

    /**
     * Flags every non-null stored ad with setAd(true).
     */
    private void markAds() {
        if (mAds != null && !mAds.isEmpty()) {
            for (NewsGsonModel item : mAds) {
                if (item != null) {
                    item.setAd(true);
                }
            }
        }
    }

    @Override
    public String initRequestTag() {
        return getUniqueRequestTag();
    }

    /**
     * Swipe-to-refresh is switched off while the gallery intercepts touches and on again
     * afterwards, but the state is left alone while a refresh spinner is showing.
     */
    private NewsHeadGalleryView.ViewPagerInterceptTouchEventListener viewPagerInterceptTouchEventListener = new NewsHeadGalleryView.ViewPagerInterceptTouchEventListener() {

        @Override
        public void onIntercept(boolean isIntercept) {
            if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setEnabled(!isIntercept);
            }
        }
    };

    /**
     * The hot news helpers below call into MainActivity only while the host is a MainActivity that
     * is not finishing. Otherwise they fall back to defaults: not hot, null list, empty, a
     * dividing line of -1, and no action.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean isMainActivityEnable() {
        return getActivity() != null && !getActivity().isFinishing() && (getActivity() instanceof MainActivity);
    }

    private boolean isHotNews(long newsId) {
        if (isMainActivityEnable()) {
            return ((MainActivity) getActivity()).isHotNews(newsId);
        }
        return false;
    }

    private List<NewsGsonModel> getHotNews() {
        if (isMainActivityEnable()) {
            return ((MainActivity) getActivity()).getHotNews();
        }
        return null;
    }

    private boolean isHotNewsEmpty() {
        if (isMainActivityEnable()) {
            return ((MainActivity) getActivity()).isHotNewsEmpty();
        }
        return true;
    }

    private long getHotDividingLine() {
        if (isMainActivityEnable()) {
            return ((MainActivity) getActivity()).getHotDividingLine();
        }
        return -1;
    }

    private void setHotDividingLine(long hotDividingLine) {
        if (isMainActivityEnable()) {
            ((MainActivity) getActivity()).setHotDividingLine(hotDividingLine);
        }
    }

    private void checkIfNeedRequestHotNews() {
        if (isMainActivityEnable()) {
            ((MainActivity) getActivity()).checkIfNeedRequestHotNews();
        }
    }

    /**
     * Loads feed items, stores them with their ids, and merges them only when no refresh is
     * showing and hot news are present or disabled. On error the stored ads are still re-merged.
     */
    private void requestFeed() {

        GsonRequest<NewsFeedModel> request = new GsonRequest<NewsFeedModel>(ApiConfig.FEED_API_URL + "feed/lists", new TypeReference<NewsFeedModel>() { }, AppUtils.getRequestHeaders(getContext()),
                new Response.Listener<NewsFeedModel>() {
                    @Override
                    public void onResponse(final NewsFeedModel response) {
                        if (getActivity() == null) {
                            return;
                        }
                        
                        if (response != null && response.data != null && response.data.getList() != null) {
                            mFeeds = response.data.getList();

                            if (mFeeds != null && !mFeeds.isEmpty()) {
                                mFeedIds = new ArrayList<Long>();
                                for (NewsGsonModel item : mFeeds) {
                                    if (item != null) {
                                        mFeedIds.add(item.id);
                                    }
                                }
                            } else {
                                mFeedIds = null;
                            }
                        } else {
                            mFeeds = null;
                            mFeedIds = null;
                        }

                        if (!swipeRefreshLayout.isRefreshing() && 
                                (!isHotNewsEmpty() || !AppUtils.isHotNewsEnabled(getContext()))) {
                            resetAds(adapter.getData());
                            removeDuplicateNewsFromFeeds(adapter.getData());
                            joinFeed(adapter.getData());
                            joinAd(adapter.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (!swipeRefreshLayout.isRefreshing() && 
                                (!isHotNewsEmpty() || !AppUtils.isHotNewsEnabled(getContext()))) {
                            resetAds(adapter.getData());
                            joinAd(adapter.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });

        addRequest(request);
    }

    /**
     * Moves every ad out of the list into mAds in list order, so later merges work on regular rows
     * and joinAd can put the ads back.
     */
    private void resetAds(List<NewsGsonModel> articles) {
        if (articles != null && !articles.isEmpty()) {
            NewsGsonModel item = null;
            Iterator<NewsGsonModel> iter = articles.iterator();
            while (iter.hasNext()) {
                item = iter.next(); 
                if (item != null && item.isAd) {
                    iter.remove();

                    if (mAds == null) {
                        mAds = new ArrayList<NewsGsonModel>();
                    }
                    mAds.add(item);
                }
            }
        }
    }

    /**
     * Merges hot news into the list. A hot top item stays and its copy is removed from the list
     * getHotNews returned; a hot non-top article is removed. The block is inserted before the
     * first regular article.
     */
    private void joinHotNews(List<NewsGsonModel> articles) {
        List<NewsGsonModel> hotNews = getHotNews();
        if (hotNews != null && !hotNews.isEmpty() && articles != null && !articles.isEmpty()) {
            int j = 0; 
            NewsGsonModel item = null;
            for (Iterator<NewsGsonModel> iter = articles.iterator(); iter.hasNext();) {
                item = iter.next();
                if (item == null) {
                	continue;
                }
                if (item.isTop()) {
                    if (isHotNews(item.id)) {
                        removeDuplicateNews(hotNews, item.id);
                    }
                } else {
                    if (isHotNews(item.id)) {
                        iter.remove();
                    }
                }
            }
            
            // The size is read after the removals, and the loop breaks right after addAll, so the
            // inserted block never shifts the indices being scanned.
            j = articles.size();

            long timestamp = -1;
            for (int i = 0; i < j; i ++) {
                item = articles.get(i); 
                if (item == null || item.isTop() || item.isAd) {
                    continue;
                }
                
                timestamp = item.getSortTimestamp();
                
                // With no dividing line set, the first regular article fixes it, using the current
                // time when that article has no timestamp. Otherwise the block lands before the
                // first article no newer than the line: with a line of 1000 and timestamps 1500,
                // 1200 and 900, it goes before 900.
                if (getHotDividingLine() <= 0) {
                    if (timestamp <= 0) {
                        timestamp = System.currentTimeMillis();
                    }
                    setHotDividingLine(timestamp);
                    articles.addAll(i, hotNews);
                    mIsAddedAfterRefresh = true;
                    break;
                } else if (getHotDividingLine() >= timestamp) {
                    articles.addAll(i, hotNews);
                    mIsAddedAfterRefresh = true;
                    break;
                }
            }
        }
    }

    /**
     * Re-inserts each ad at index position + 2 when that index is inside the list; ads are handled
     * in mAds order, and each insert shifts the rows behind it. Position 3 in a list of 10 goes to
     * index 5, a slot at or past the end waits in mAds, and null ads or a negative slot are
     * dropped.
     */
    private void joinAd(List<NewsGsonModel> articles) {
        if (mAds != null && !mAds.isEmpty() && 
                articles != null && !articles.isEmpty()) {
            NewsGsonModel item = null;
            for (Iterator<NewsGsonModel> iter = mAds.iterator(); iter.hasNext();) {
                item = iter.next();
                if (item == null) {
                    iter.remove();
                    continue;
                }
                
                if (item.position + 2 >= 0 ) {
	                if (item.position + 2 < articles.size()) {
	                    articles.add(item.position + 2, item);
	                    iter.remove();
	                }
                } else {
                	iter.remove();
                }
            }
        }
    }

    /**
     * The first pass walks the top items from index 2 and stops at the first regular row. A top
     * item also present in the feed is removed from mFeeds and mFeedIds and takes the feed's label
     * and color when both are non-empty.
     */
    private void joinFeed(List<NewsGsonModel> articles) {
        if (mFeeds != null && !mFeeds.isEmpty() && 
                articles != null && !articles.isEmpty()) {
            int size = articles.size();
            NewsGsonModel item = null;
            NewsGsonModel temp = null;
            for (int i = 2; i < size; i++) {
                item = articles.get(i); 
                if (item == null) {
                    continue;
                } else if (!item.isTop()) {
                    break;
                }
                
                if (hasExistNews(mFeeds, item.id)) {
                    temp = removeDuplicateNews(mFeeds, item.id);
                    if (mFeedIds != null) {
                        mFeedIds.remove(Long.valueOf(item.id));
                    }
                    
                    if (temp != null && !TextUtils.isEmpty(temp.label)
                            && !TextUtils.isEmpty(temp.label_color)) {
                        item.setLabel(temp.label);
                        item.setLabel_color(temp.label_color);
                    }
                }
            }

            if (mFeeds != null && !mFeeds.isEmpty()) {
                NewsGsonModel item1 = null;
                NewsGsonModel item2 = null;
                // Each feed item goes before the first regular article with an older timestamp, so
                // a feed item at 500 lands before the article at 400 among 800, 600 and 400. The
                // size is re-read for every feed item because each insert grows the list, and
                // items placed nowhere stay in mFeeds.
                for (Iterator<NewsGsonModel> iter = mFeeds.iterator(); iter.hasNext();) {
                    item1 = iter.next();
                    if (item1 == null) {
                        iter.remove();
                        continue;
                    }
                    long timestamp = item1.getSortTimestamp();
                    for (int i = 2, j = articles.size(); i < j; i++) {
                        item2 = articles.get(i); 
                        if (item2 == null 
                                || item2.isTop()
                                || item2.isHot
                                || item2.getSortTimestamp() == 0 
                                || item2.isAd) {
                            continue;
                        }
                        // insert the feed item before the first older regular article
                        if (timestamp > item2.getSortTimestamp()) {
                            articles.add(i, item1);
                            iter.remove();
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes the first item with the id and returns it. When nothing matches, item is left
     * holding the last element visited, so joinFeed checks hasExistNews before using the result.
     */
    private NewsGsonModel removeDuplicateNews(List<NewsGsonModel> articles, long newsId) {
        return removeDuplicateNews(articles, newsId, true);
    }

    /**
     * With compareIsOnTop false, top items are never matched, so pinned articles survive duplicate
     * removal.
     */
    private NewsGsonModel removeDuplicateNews(List<NewsGsonModel> articles, long newsId, boolean compareIsOnTop) {
        NewsGsonModel item = null;
        for (Iterator<NewsGsonModel> iter = articles.iterator(); iter.hasNext();) {
            item = iter.next();
            if (item != null 
                    && item.id == newsId 
                    && (compareIsOnTop || !item.isTop())) {
                iter.remove();
                break;
            }
        }
        return item;
    }

    /**
     * Drops at most one non-top article per feed id and stops as soon as the list becomes empty.
     */
    private void removeDuplicateNewsFromFeeds(List<NewsGsonModel> articles) {
        if (mFeedIds != null && !mFeedIds.isEmpty()) {
            for (Long id : mFeedIds) {
                long newsId = id;
                if (articles != null && !articles.isEmpty()) {
                    removeDuplicateNews(articles, newsId, false);
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Same duplicate removal keyed on the hot news ids; the loop stops at the first null hot
     * entry.
     */
    private void removeDuplicateNewsFromHotNews(List<NewsGsonModel> articles) {
        List<NewsGsonModel> hotNews = getHotNews();
        if (hotNews != null && !hotNews.isEmpty()) {
            for (NewsGsonModel hot : hotNews) {
                if (hot != null && articles != null && !articles.isEmpty()) {
                    removeDuplicateNews(articles, hot.id, false);
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Linear scan by id over non-null items; a null or empty list returns false.
     */
    public boolean hasExistNews(List<NewsGsonModel> articles, long newsId) {
        if (articles != null && !articles.isEmpty()) {
            NewsGsonModel item = null;
            for (Iterator<NewsGsonModel> iter = articles.iterator(); iter.hasNext();) {
                item = iter.next();
                if (item != null 
                        && item.id == newsId) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Runs onRefresh after 800 ms; both callers show the spinner first, so the refresh gesture is
     * visible before the request starts.
     */
    private void refreshDelay() {
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        }, 800);
    }

    /**
     * Reaches its fragment only through a SoftReference, so the listener never holds the fragment
     * strongly; its onGlobalLayout only resolves that reference.
     */
    private static class MyOnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private SoftReference<NewsLatestFragment> mRef;

        public MyOnGlobalLayoutListener(NewsLatestFragment fragment) {
            mRef = new SoftReference<NewsLatestFragment>(fragment);
        }

        @Override
        public void onGlobalLayout() {
            if (mRef != null) {
                NewsLatestFragment fragment = mRef.get(); 
                if (fragment == null) {
                    return ;
                }
            }
        } 
    }

}
