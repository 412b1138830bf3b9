/*
 * Shows one statistics tab: it fetches a JSON document from a sub-tab URL, turns it into a typed
 * list model according to its "template" field, and binds that model to a RecyclerView through the
 * adapter for that type. onCreate restores the RankingGsonModel, and onActivityCreated builds the
 * views, sets up the season button and sends the first content request. Every content load goes
 * through request(), whose listeners call parseResponse and then handleResponse. A "ranking_types"
 * answer opens a sidebar whose clicks send more content requests. The season button fetches a
 * season list once and caches it; choosing a season replaces the tab buttons and stores the season
 * name and URL per tab id. The requests share mUrl, the content width handed to adapters, and the
 * requesting flag.
 */
package com.quaderel.news.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.quaderel.news.BaseApplication;
import com.quaderel.news.R;
import app.ranking.EuroScoreAdapter;
import app.ranking.FifaAdapter;
import com.quaderel.news.stats.adapter.StatisticDataAdapter;
import app.ranking.RankingAdapter;
import app.ranking.RankingTypeAdapter;
import app.ranking.TeamScheduleAdapter;
import app.ui.football.ScheduleRoundsViewHolder;
import com.quaderel.news.stats.fragment.CommonDataFragment.Clearable;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.model.data.AggregateDataModel;
import com.quaderel.news.model.data.ContentAggregateModel;
import com.quaderel.news.model.data.ContentGroupDataModel;
import com.quaderel.news.model.data.ContentGroupModel;
import com.quaderel.news.model.data.ContentMatchModel;
import com.quaderel.news.model.data.DataModel;
import com.quaderel.news.model.data.DataScheduleModel;
import com.quaderel.news.model.data.DataTemplateModel;
import com.quaderel.news.model.data.DataUIModel;
import com.quaderel.news.model.data.EuroScoreModel;
import com.quaderel.news.model.data.EuroScoreTemplateModel;
import com.quaderel.news.model.data.EuroScoreUIModel;
import com.quaderel.news.model.data.FifaModel;
import com.quaderel.news.model.data.FifaTemplateModel;
import com.quaderel.news.model.data.FifaUIModel;
import com.quaderel.news.model.data.RankingTabModel;
import com.quaderel.news.model.data.RankingTypeModel;
import com.quaderel.news.model.data.RoundsTemplateModel;
import com.quaderel.news.model.data.RoundsUIModel;
import com.quaderel.news.model.data.StatisticDataModel;
import com.quaderel.news.model.data.StatisticTemplateModel;
import com.quaderel.news.model.data.StatisticUIModel;
import com.quaderel.news.model.gson.RankingGsonModel;
import com.quaderel.news.util.EmptyViewErrorManager;
import com.quaderel.news.util.GsonTypeHelper;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.DataScheduleChooseDialog;
import com.quaderel.news.view.DataSeasonChooseDialog;
import com.quaderel.news.view.DataTabButtonLayout;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.ProgressDialog;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;
import app.network.StringRequest;
import com.android.volley.toolbox.HttpHeaderParser;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import app.network.BaseRequest;

/**
 * Android calls onCreate before onActivityCreated, and every view lookup and request below relies
 * on mRankingGsonModel having been restored in onCreate. The fragment must be built with
 * getInstance so the model is present under the "COMMON_DATA" key.
 */
public class CommonDataFragment extends BaseFragment {

    private RecyclerView mTypeRecyclerView;
    private RecyclerView mRecyclerView;
    private DataTabButtonLayout mTitleLayout;
    private EmptyView mEmptyView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Holds the tab configuration: sub_tabs, season, label and id. If it is null or sub_tabs is
     * empty, onActivityCreated stops after showing the empty view, and no field set after that
     * check is initialised.
     */
    private RankingGsonModel mRankingGsonModel;
    /**
     * The sidebar takes a fifth of the screen. With a 1080 px screen, 1080 / 5 = 216 px.
     */
    private int mTypeRecyclerViewWidth;
    /**
     * This is the width handed to every content adapter. It is the full screen width, or the
     * screen width minus the sidebar while the sidebar is shown, so 1080 - 216 = 864 px in the
     * example above.
     */
    private int mContentRecyclerViewWidth;
    private int mScreenWidth;
    private long start;
    /**
     * mStart and mEnd are the start and end times of the latest content request. Both the network
     * parse step and the error listener pass them to AppUtils.logRequestTime.
     */
    private long mEnd;
    private long mStart;
    /**
     * mSeasonStart and mSeasonEnd are the same pair of times for the season-list request.
     */
    private long mSeasonEnd;
    private long mSeasonStart;
    /**
     * Holds the URL of the last content answer that arrived, whether cached or from the network.
     * request() resets it to null, so a pull-to-refresh made before any answer arrives only stops
     * the spinner.
     */
    private String mUrl;
    /**
     * This stub is inflated into the type sidebar the first time a "ranking_types" answer arrives.
     * A ViewStub can be inflated only once, which is why showTypeRecyclerView keeps the result in
     * mTypeRecyclerView.
     */
    private ViewStub mViewStub;
    private Button mSeasonBtn;

    /**
     * This flag is true only while a season request started by a click is pending. The response
     * listener clears it with getAndSet, and so does the dialog's cancel listener, so at most one
     * of the two acts.
     */
    private AtomicBoolean requesting = new AtomicBoolean(false);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration is undone in onDestroy. EventBus needs the public onEvent method
        // further down to accept this subscriber.
        EventBus.getDefault().register(this);
        Bundle bundle = null;
        // Saved state is checked first, so after the activity is recreated the saved model wins
        // over the original arguments. onSaveInstanceState and getInstance both use the same
        // "COMMON_DATA" key.
        if (savedInstanceState != null) {
            bundle = savedInstanceState;
        } else if (getArguments() != null) {
            bundle = getArguments();
        }
        if (bundle != null) {
            mRankingGsonModel = bundle.getParcelable("COMMON_DATA");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means no container layout parameters are applied to the
        // root view, and the view is not attached here. The fragment system attaches it.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_common_data, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mTypeRecyclerViewWidth = mScreenWidth / 5;
        mContentRecyclerViewWidth = mScreenWidth;
        mSeasonBtn = (Button) getView().findViewById(R.id.season);
        mEmptyView = (EmptyView) getView().findViewById(R.id.view_list_empty_layout);
        mEmptyView.setEmptyBackground(R.color.lib_color_bg5);
        mEmptyView.getTextView().setTextColor(getResources().getColor(R.color.lib_color_font6));
        // None of the views or listeners below are set up on this path, so later code that uses
        // mRecyclerView or mSwipeRefreshLayout relies on this check having passed.
        if (mRankingGsonModel == null ||
                mRankingGsonModel.sub_tabs == null ||
                mRankingGsonModel.sub_tabs.isEmpty()) {
            mEmptyView.onEmpty(getString(R.string.no_data));
            return;
        }
        mTitleLayout = (DataTabButtonLayout) getView().findViewById(R.id.common_data_title_layout);
        mRecyclerView = (RecyclerView) getView().findViewById(R.id.recycler_view);
        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mSwipeRefreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.swipe_refresh_layout);
        // A refresh reloads the last loaded URL with TYPE_REFRESH, which keeps the current list on
        // screen. If nothing has loaded yet, the spinner is stopped right away.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!TextUtils.isEmpty(mUrl)) {
                    request(mUrl, TYPE_REFRESH);
                } else {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        mViewStub = (ViewStub) getView().findViewById(R.id.type_recycler_view);
        mEmptyView.showLoading(true);
        // The season button is shown only when a season URL exists. It displays the season title,
        // or the current four-digit year from the device clock when there is no title.
        if (mRankingGsonModel.season != null) {
            if (!TextUtils.isEmpty(mRankingGsonModel.season.url)) {
                if (!TextUtils.isEmpty(mRankingGsonModel.season.title)) {
                    mSeasonBtn.setText(mRankingGsonModel.season.title);
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
                    String currentYear = sdf.format(new Date(System.currentTimeMillis()));
                    mSeasonBtn.setText(currentYear);
                }
                // This prefetch passes isClick false, so it shows no progress dialog. It fills
                // mSeasonList, and later clicks then open the dialog without a network round trip.
                requestSeason(mRankingGsonModel.season.url, false);
                mSeasonBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The model is checked again at click time because the listener can
                        // outlive the state it was created in.
                        if (mRankingGsonModel != null && mRankingGsonModel.season != null) {
                            requestSeason(mRankingGsonModel.season.url, true);
                        }
                    }
                });
            } else {
                mSeasonBtn.setVisibility(View.GONE);
            }
        } else {
            mSeasonBtn.setVisibility(View.GONE);
        }
        // A season name saved earlier for this tab id, under the key "" + id, replaces the button
        // text. If the stored name is empty, the text set above is kept.
        Map seasonName = AppSharePreferences.getSeasonNames(getActivity());
        if (seasonName != null) {
            String name = (String) seasonName.get("" + mRankingGsonModel.getId());
            if (TextUtils.isEmpty(name)) {
                name = mSeasonBtn.getText().toString();
            }
            mSeasonBtn.setText(name);
        }
        initTitleLayout();
        // A season URL saved through the season dialog takes precedence over the first sub-tab.
        // Type 0 is TYPE_TAB, so the request also hides the sidebar.
        Map titles = AppSharePreferences.getSeasonUrls(getActivity());
        if (titles != null && !TextUtils.isEmpty((CharSequence) titles.get("" + mRankingGsonModel.getId()))) {
            request((String) titles.get("" + mRankingGsonModel.getId()), 0);
        } else {
            // The guard at the top of this method ensures sub_tabs is not empty, so get(0) cannot
            // fail on an empty list.
            request(mRankingGsonModel.sub_tabs.get(0).url, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * This factory is the supported way to create the fragment. It stores the model under
     * "COMMON_DATA", which onCreate reads back.
     */
    public static CommonDataFragment getInstance(RankingGsonModel gsonModel){
        CommonDataFragment mCommonDataFragment = new CommonDataFragment();
        Bundle b = new Bundle();
        b.putParcelable("COMMON_DATA", gsonModel);
        mCommonDataFragment.setArguments(b);
        return mCommonDataFragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The model is written under the same key that onCreate checks first, so it survives a
        // recreation.
        outState.putParcelable("COMMON_DATA", mRankingGsonModel);
        super.onSaveInstanceState(outState);
    }

    /**
     * Clicks on the tab buttons go to mTitleClickListener. The season dialog later calls setupView
     * again with a different tab list.
     */
    private void initTitleLayout(){
        mTitleLayout.setListener(mTitleClickListener);
        mTitleLayout.setupView(mRankingGsonModel.sub_tabs);
        mTitleLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The three load modes. TYPE_TAB clears the content and hides the sidebar. TYPE_TYPE_TAB
     * clears the content and keeps the sidebar. TYPE_REFRESH keeps the current content and skips
     * the loading overlay.
     */
    private static final int TYPE_TAB = 0;
    private static final int TYPE_TYPE_TAB = 1;
    private static final int TYPE_REFRESH = 2;

    /**
     * This shorthand always cancels pending requests first.
     */
    private void request(final String url, final int type){
        request(url, type, true);
    }

    /**
     * Sends one content request. A cached copy goes to the cache listener, which calls
     * handleResponse with state true. A network answer goes to the main listener, which calls it
     * with state false. A not-modified reply and errors each have their own listener.
     */
    private void request(final String url, final int type, boolean cancel) {
        // A refresh shows no overlay because the list stays visible under the swipe spinner.
        if (type != TYPE_REFRESH) {
            mEmptyView.show(true);
            mEmptyView.showLoading(true);
        }
        // mUrl is only set again by an answer for this URL, so it never names a request that is
        // still pending.
        mUrl = null;
        mStart = System.currentTimeMillis();
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.currentTimeMillis();
                        // Every callback returns early once the fragment is detached, because they
                        // all need getActivity, getString or the views.
                        if (getActivity() == null) {
                            return;
                        }
                        // Storing the URL here lets the next pull-to-refresh reload the content
                        // that is now on screen.
                        mUrl = url;
                        DataUIModel model = parseResponse(response);
                        handleResponse(model, false);
                        if (mRankingGsonModel != null) {
                            // A per-label "shown" event is logged to both analytics SDKs, followed
                            // by a generic event for every successful network answer.
                            AppsFlyerLib.getInstance().trackEvent(getActivity(), "stats_tab_" + mRankingGsonModel.label + "_shown", null);
                            AppEventsLogger.newLogger(getActivity()).logEvent("stats_tab_" + mRankingGsonModel.label + "_shown");
                        }
                        AppsFlyerLib.getInstance().trackEvent(getActivity(), "stats_tab_shown", null);
                        AppEventsLogger.newLogger(getActivity()).logEvent("stats_tab_shown");
                    }
                },
                new BaseRequest.CacheListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (getActivity() == null) {
                            return;
                        }
                        // The cached copy is bound with state true. If it fails, handleResponse
                        // shows no toast and no empty view, and it leaves the refresh spinner
                        // running for the network answer to stop.
                        mUrl = url;
                        DataUIModel model = parseResponse(response);
                        handleResponse(model, true);
                    }
                },
                new BaseRequest.NotModifiedListener() {
                    @Override
                    public void onNotModify() {
                        if (getActivity() == null) {
                            return;
                        }
                        // When the server reports no change, the list already bound from the cache
                        // stays. The empty view is used only if nothing was bound.
                        if (isRecyclerViewHasData()) {
                            mEmptyView.show(false);
                        } else {
                            mEmptyView.onEmpty(getString(R.string.no_data));
                        }
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (getActivity() == null) {
                            return;
                        }
                        // The time is logged here because the network parse override does not run
                        // for failed requests.
                        mEnd = System.currentTimeMillis();
                        AppUtils.logRequestTime(getActivity(), mStart, mEnd, url);
                        // If content is already on screen, a failure only raises a toast, and only
                        // when the tab is visible. The data stays and the spinner stops.
                        if (isRecyclerViewHasData()) {
                            if (getUserVisibleHint()) {
                                AppUtils.showToast(getContext(), getResources().getString(R.string.request_fail));
                            }
                            if (mSwipeRefreshLayout.isRefreshing()) {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        } else {
                            // With no network, the retry button repeats exactly this call, with
                            // the same URL, type and cancel flag.
                            if (!AppUtils.isNetworkAvailable(getContext())) {
                                mEmptyView.showNothingData(0,
                                        getString(R.string.network_disable),
                                        getString(R.string.refresh_retry));
                                mEmptyView.setmOnRefresh(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        request(url, type, cancel);
                                    }
                                });
                            } else if (error.networkResponse != null && error.networkResponse.statusCode >= 500 && error.networkResponse.statusCode < 600) {
                                AppUtils.showErrorView(getContext(), getString(R.string.error_server_error_retry), new EmptyViewErrorManager(mEmptyView) {
                                    @Override
                                    public void onRefresh() {
                                        mEmptyView.show(true);
                                        mEmptyView.showLoading(true);
                                        request(url, TYPE_TYPE_TAB);
                                    }
                                }, R.drawable.no_network);
                            } else if (!TextUtils.isEmpty(AppUtils.getErrorMessage(error))) {
                                AppUtils.showErrorView(getContext(), getString(R.string.error_retry), new EmptyViewErrorManager(mEmptyView) {
                                    @Override
                                    public void onRefresh() {
                                        mEmptyView.show(true);
                                        mEmptyView.showLoading(true);
                                        request(url, TYPE_TYPE_TAB);
                                    }
                                }, R.drawable.no_network);
                            } else {
                                mEmptyView.onEmpty(getString(R.string.no_data));
                            }
                        }
                    }
                }
        ) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // Volley calls this step for network answers before delivering them, so a
                // successful request logs its time here and not in a listener.
                mEnd = System.currentTimeMillis();
                AppUtils.logRequestTime(getActivity(), mStart, mEnd, url);
                return super.parseNetworkResponse(response);
            }
        };
        // Pending requests are cancelled before the list is cleared. Type-list follow-ups pass
        // false so the answer that triggered them is not disturbed.
        if (cancel) {
            cancelRequests();
        }
        // Only a refresh keeps the old rows. Every other type empties the content adapter before
        // the answer arrives.
        if (type != TYPE_REFRESH) {
            clearRecyclerViewData();
        }
        stringRequest.setNeedCacheFirst(true);
        stringRequest.setShouldCache(true);
        // Only a tab switch hides the sidebar. A type click or a refresh leaves it in place.
        if (type == TYPE_TAB) {
            showTypeRecyclerView(false);
        }
        stringRequest.setHeaders(AppUtils.getRequestHeaders(getActivity()));
        addRequest(stringRequest);
    }

    /**
     * Moves the content area to the right of the sidebar or back to full width. It sets the width
     * and left margin on both the swipe layout and the empty view, so the overlay always covers
     * the same area as the list.
     */
    private void showTypeRecyclerView(boolean show) {
        if (show) {
            // The stub is inflated only on first use. After that the existing view is shown again,
            // because a stub cannot be inflated twice.
            if (mTypeRecyclerView == null) {
                mTypeRecyclerView = (RecyclerView) mViewStub.inflate();
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                // Auto-measure is turned off and the width is fixed to a fifth of the screen, so
                // the sidebar keeps the same width whatever its rows contain.
                linearLayoutManager.setAutoMeasureEnabled(false);
                mTypeRecyclerView.setLayoutManager(linearLayoutManager);
                ViewGroup.LayoutParams lp = mTypeRecyclerView.getLayoutParams();
                lp.width = mTypeRecyclerViewWidth;
            }
            if (mTypeRecyclerView.getVisibility() != View.VISIBLE) {
                mTypeRecyclerView.setVisibility(View.VISIBLE);
            }
            // With a 1080 px screen, the content gets 1080 - 216 = 864 px and a 216 px left
            // margin, which places it just right of the sidebar.
            mContentRecyclerViewWidth = mScreenWidth - mTypeRecyclerViewWidth;
            RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) mSwipeRefreshLayout.getLayoutParams();
            mLayoutParams.width = mContentRecyclerViewWidth;
            mLayoutParams.leftMargin = mTypeRecyclerViewWidth;
            RelativeLayout.LayoutParams eLayoutParams = (RelativeLayout.LayoutParams) mEmptyView.getLayoutParams();
            eLayoutParams.width = mContentRecyclerViewWidth;
            eLayoutParams.leftMargin = mTypeRecyclerViewWidth;
        } else {
            // Hiding only acts when the sidebar is visible, and it clears the sidebar's data if
            // its adapter implements Clearable.
            if (mTypeRecyclerView != null && mTypeRecyclerView.getVisibility() == View.VISIBLE) {
                if (mTypeRecyclerView.getAdapter() != null && mTypeRecyclerView.getAdapter() instanceof Clearable) {
                    ((Clearable) mTypeRecyclerView.getAdapter()).clear();
                }
                // Content width returns to the full screen and the margins to 0. Adapters only
                // pick up the new width on their next setData.
                mContentRecyclerViewWidth = mScreenWidth;
                mTypeRecyclerView.setVisibility(View.GONE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mSwipeRefreshLayout.getLayoutParams();
                lp.width = mContentRecyclerViewWidth;
                lp.leftMargin = 0;
                RelativeLayout.LayoutParams eLayoutParams = (RelativeLayout.LayoutParams) mEmptyView.getLayoutParams();
                eLayoutParams.width = mContentRecyclerViewWidth;
                eLayoutParams.leftMargin = 0;
            }
        }
    }

    /**
     * Read once, when StatisticDataAdapter is created. Reused adapters are not told when the
     * sidebar changes.
     */
    private boolean isSidebarVisible() {
        if (mTypeRecyclerView != null && mTypeRecyclerView.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    private void clearRecyclerViewData() {
        // Only adapters implementing Clearable are cleared. The recycled view pool is emptied
        // and the item cache size is set to 0, and nothing shown here raises it again.
        if (mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter() instanceof Clearable) {
            ((Clearable) mRecyclerView.getAdapter()).clear();
            mRecyclerView.getRecycledViewPool().clear();
            mRecyclerView.setItemViewCacheSize(0);
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * This check decides, in the error, not-modified and failure paths, whether to keep the
     * content with a toast or to show the empty view.
     */
    private boolean isRecyclerViewHasData() {
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null &&
                mRecyclerView.getAdapter().getItemCount() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Binds a parsed model. state is true for a cached copy and false for a network answer. Each
     * branch reuses the current content adapter if it has the same class and otherwise installs a
     * new one, always passing the current content width.
     */
    private void handleResponse(DataUIModel model, boolean state) {
        boolean handleSuccess = true;
        String errorMsg = null;
        // A null model comes from a JSON parse failure. Type 0 comes from a template none of the
        // branches recognised. Both are handled as a failed answer below.
        if (model != null && model.type != 0) {
            if (model.type == 1 && model.rankingModel != null && !model.rankingModel.isEmpty()) {
                handleSuccess = true;
                RankingAdapter rankingAdapter = null;
                if (mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter() instanceof RankingAdapter) {
                    rankingAdapter = (RankingAdapter) mRecyclerView.getAdapter();
                }
                if (rankingAdapter == null) {
                    rankingAdapter = new RankingAdapter(getContext(), model.rankingModel, mContentRecyclerViewWidth);
                    mRecyclerView.setAdapter(rankingAdapter);
                } else {
                    rankingAdapter.setData(model.rankingModel, mContentRecyclerViewWidth);
                    rankingAdapter.notifyDataSetChanged();
                }
                mEmptyView.show(false);
            } else if (model.type == 2 && model.personModel != null && !model.personModel.isEmpty() ||
                        model.type == 7 && model.personModel != null && !model.personModel.isEmpty()) {
                handleSuccess = true;
                StatisticDataAdapter personAdapter = null;
                if (mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter() instanceof StatisticDataAdapter) {
                    personAdapter = (StatisticDataAdapter) mRecyclerView.getAdapter();
                }
                if (personAdapter == null) {
                    personAdapter = new StatisticDataAdapter(getContext(), model.personModel, mContentRecyclerViewWidth, isSidebarVisible(), model.type);
                    mRecyclerView.setAdapter(personAdapter);
                } else {
                    personAdapter.setData(model.personModel, mContentRecyclerViewWidth, model.type);
                    personAdapter.notifyDataSetChanged();
                }
                mEmptyView.show(false);
            } else if (model.type == 3 && model.rankingModel != null && !model.rankingModel.isEmpty()) {
                // A one-row list whose only entry is null or has type 1 counts as empty. The
                // no_data text is then used as the toast message if content is already shown.
                if (model.rankingModel.size() == 1 && (model.rankingModel.get(0) == null || model.rankingModel.get(0).type == 1)) {
                    handleSuccess = false;
                    errorMsg = getContext().getString(R.string.no_data);
                } else {
                    handleSuccess = true;
                    TeamScheduleAdapter scheduleAdapter = null;
                    if (mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter() instanceof TeamScheduleAdapter) {
                        scheduleAdapter = (TeamScheduleAdapter) mRecyclerView.getAdapter();
                    }
                    if (scheduleAdapter == null) {
                        scheduleAdapter = new TeamScheduleAdapter(getContext(), mListener, model.rankingModel, mContentRecyclerViewWidth);
                        mRecyclerView.setAdapter(scheduleAdapter);
                    } else {
                        scheduleAdapter.updateData(model.rankingModel, mContentRecyclerViewWidth);
                        scheduleAdapter.notifyDataSetChanged();
                    }
                    mEmptyView.show(false);
                }
            } else if (model.type == 5 && model.fifaModel != null && !model.fifaModel.isEmpty()) {
                handleSuccess = true;
                FifaAdapter fifaAdapter = null;
                if (mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter() instanceof FifaAdapter) {
                    fifaAdapter = (FifaAdapter) mRecyclerView.getAdapter();
                }
                if (fifaAdapter == null) {
                    fifaAdapter = new FifaAdapter(getContext(), model.fifaModel, mContentRecyclerViewWidth);
                    mRecyclerView.setAdapter(fifaAdapter);
                } else {
                    fifaAdapter.setData(model.fifaModel, mContentRecyclerViewWidth);
                    fifaAdapter.notifyDataSetChanged();
                }
                mEmptyView.show(false);
            } else if (model.type == 6 && model.euroScoreModel != null && !model.euroScoreModel.isEmpty()) {
                handleSuccess = true;
                EuroScoreAdapter euroScoreAdapter = null;
                if (mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter() instanceof EuroScoreAdapter) {
                    euroScoreAdapter = (EuroScoreAdapter) mRecyclerView.getAdapter();
                }
                if (euroScoreAdapter == null) {
                    euroScoreAdapter = new EuroScoreAdapter(getContext(), model.euroScoreModel, mContentRecyclerViewWidth);
                    mRecyclerView.setAdapter(euroScoreAdapter);
                } else {
                    euroScoreAdapter.setData(model.euroScoreModel, mContentRecyclerViewWidth);
                    euroScoreAdapter.notifyDataSetChanged();
                }
                mEmptyView.show(false);
            } else if (model.type == 4 && model.rankingTypeModel != null && !model.rankingTypeModel.isEmpty()) {
                handleSuccess = true;
                showTypeRecyclerView(true);
                if (mTypeRecyclerView.getAdapter() != null && mTypeRecyclerView.getAdapter() instanceof RankingTypeAdapter) {
                    RankingTypeAdapter rankingTypeAdapter = (RankingTypeAdapter) mTypeRecyclerView.getAdapter();
                    // The sidebar is only rebuilt when the list of types changed. The content is
                    // reloaded only when the first type changed, as setData selects the first
                    // type again; in that case the first type is loaded.
                    if (!rankingTypeAdapter.isSameData(model.rankingTypeModel)) {
                        if (!rankingTypeAdapter.isFirstItemSame(model.rankingTypeModel)) {
                            RankingTypeModel rankingTypeModel = model.rankingTypeModel.get(0);
                            if (rankingTypeModel != null && !TextUtils.isEmpty(rankingTypeModel.url)) {
                                // cancel is false, so this request is queued without cancelling
                                // others.
                                request(rankingTypeModel.url, TYPE_TYPE_TAB, false);
                            } else {
                                if (getUserVisibleHint()) {
                                    AppUtils.showToast(getContext(), getResources().getString(R.string.request_fail));
                                }
                            }
                        }
                        // setData runs after the request is sent. The adapter's own selection
                        // logic decides which row is highlighted.
                        rankingTypeAdapter.setData(model.rankingTypeModel);
                        rankingTypeAdapter.notifyDataSetChanged();
                    }
                } else {
                    // On the first type list, the first type's URL is loaded and then the adapter
                    // is attached. If that first entry has no URL, only a toast is raised, and the
                    // sidebar still appears.
                    RankingTypeModel rankingTypeModel = model.rankingTypeModel.get(0);
                    if (rankingTypeModel != null && !TextUtils.isEmpty(rankingTypeModel.url)) {
                        request(rankingTypeModel.url, TYPE_TYPE_TAB, false);
                    } else {
                        if (getUserVisibleHint()) {
                            AppUtils.showToast(getContext(), getResources().getString(R.string.request_fail));
                        }
                    }
                    RankingTypeAdapter rankingTypeAdapter = new RankingTypeAdapter(getContext(), model.rankingTypeModel, mOnRankingTypeClickListener);
                    mTypeRecyclerView.setAdapter(rankingTypeAdapter);
                }
            } else {
                handleSuccess = false;
            }
        } else {
            handleSuccess = false;
        }
        // On failure, a network answer with nothing on screen shows the empty view. With content
        // shown, it raises a toast (the specific message if one was set) when the tab is visible.
        // A failed cached copy stays silent.
        if (!handleSuccess) {
            if (!state && !isRecyclerViewHasData()) {
                mEmptyView.onEmpty(getString(R.string.no_data));
            } else {
                if (getUserVisibleHint() && !state) {
                    AppUtils.showToast(getContext(), TextUtils.isEmpty(errorMsg) ? getResources().getString(R.string.request_fail) : errorMsg);
                }
            }
        }
        // Only a network answer stops the spinner, so a cached copy cannot end a refresh early.
        if (!state && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    public static interface DataListener {
        public void clearData();
    }
    
    /**
     * A type click clears the content but keeps the sidebar, and cancels any pending requests.
     */
    private RankingTypeAdapter.TypeClickListener mOnRankingTypeClickListener = new RankingTypeAdapter.TypeClickListener() {
        @Override
        public void onTypeClick(View view, String url) {
            request(url, TYPE_TYPE_TAB);
        }
    };

    /**
     * A schedule URL click turns the spinner on and reloads as a refresh, so the current rounds
     * stay visible until the answer replaces them. A tap on the rounds centre opens the round
     * chooser.
     */
    private ScheduleRoundsViewHolder.ScheduleRoundsListener mListener = new ScheduleRoundsViewHolder.ScheduleRoundsListener() {
        @Override
        public void onUrlClick(View itemView, String url) {
            mSwipeRefreshLayout.setRefreshing(true);
            request(url, TYPE_REFRESH);
        }

        @Override
        public void onRoundsCenterClick(View view, List<DataScheduleModel.ScheduleRoundsModel> rounds) {
            showChooseDialog(rounds);
        }
    };

    /**
     * The chosen round's URL is loaded as a refresh with the spinner on, in the same way as a URL
     * click.
     */
    private void showChooseDialog(List<DataScheduleModel.ScheduleRoundsModel> rounds){
        if (getActivity() == null) {
            return;
        }
        new DataScheduleChooseDialog(getActivity(), rounds) {
            @Override
            public void onConfirm(String url) {
                request(url, TYPE_REFRESH);
                mSwipeRefreshLayout.setRefreshing(true);
            }
        }.show();
    }

    /**
     * The dialog receives the button's current text so it can mark the selected season.
     */
    private void showSeasonDialog(List<RankingGsonModel> seasonList) {
        if (getActivity() == null) {
            return;
        }
        new DataSeasonChooseDialog(getActivity(), seasonList, mSeasonBtn.getText().toString()) {
            @Override
            public void onConfirm(String name, List<RankingTabModel> tabList) {
                // The choice takes effect only if the tab list is not empty and its first entry is
                // not null. Its first tab is loaded as TYPE_TAB, the tab buttons are rebuilt from
                // the list, and the name and URL are saved under the tab id that onActivityCreated
                // reads on the next start.
                if (tabList != null && tabList.size() > 0 && tabList.get(0) != null) {
                    request(tabList.get(0).url, TYPE_TAB);
                    mTitleLayout.setupView(tabList);
                    mSeasonBtn.setText(name);
                    AppSharePreferences.saveSeasonName(BaseApplication.getAppContext(), "" + mRankingGsonModel.getId(), name);
                    AppSharePreferences.saveSeasonUrl(BaseApplication.getAppContext(), "" + mRankingGsonModel.getId(), tabList.get(0).url);
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            }
        }.show();
    }

    // EventBus subscriber; bottom events need no handling here.
    public void onEvent(BaseVideoFragment.BaseNewsBottomEvent event){
    }

    /**
     * An empty URL is ignored, so the current content stays. Any other tab click loads as TYPE_TAB
     * and hides the sidebar.
     */
    private DataTabButtonLayout.OnDataTabClickListener mTitleClickListener = new DataTabButtonLayout.OnDataTabClickListener() {
        @Override
        public void onClicked(String url) {
            if (!TextUtils.isEmpty(url)) {
                request(url, TYPE_TAB);
            }
        }
    };

    /**
     * Season list cache. Once it holds at least one entry, requestSeason opens the dialog straight
     * away and never fetches again.
     */
    List<RankingGsonModel> mSeasonList;

    /**
     * Fetches the season list once. isClick true marks the fetch as user-started, which shows a
     * progress dialog and opens the season dialog when the list arrives.
     */
    private void requestSeason(final String url, final boolean isClick) {
        if (mSeasonList != null && mSeasonList.size() > 0) {
            showSeasonDialog(mSeasonList);
            return;
        }
        // Only a click sets the flag and shows progress. The silent prefetch only fills the cache.
        if (isClick) {
            requesting.set(true);
            showProgressDialog();
        }
        mSeasonStart = System.currentTimeMillis();
        GsonRequest<List<RankingGsonModel>> request = new GsonRequest<List<RankingGsonModel>>(
                Request.Method.GET,
                url,
                GsonTypeHelper.getRankingListType(),
                new Response.Listener<List<RankingGsonModel>>() {
                    @Override
                    public void onResponse(List<RankingGsonModel> seasonList) {
                        if (seasonList != null && seasonList.size() > 0) {
                            mSeasonList = seasonList;
                            // getAndSet(false) opens the dialog only if the user has not cancelled
                            // the progress dialog in the meantime, and at most once for each time
                            // the flag was set.
                            if (isClick && requesting.getAndSet(false)) {
                                showSeasonDialog(mSeasonList);
                            }
                        } else {
                            // An empty or null list counts as a failure. The progress dialog is
                            // dismissed either way.
                            if (getActivity() != null) {
                                AppUtils.showToast(getActivity(), getString(R.string.request_message_fail));
                            }
                        }
                        dissProgressDialog();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // When the fragment is detached, nothing happens, not even the progress
                        // dialog dismissal.
                        if (getActivity() != null) {
                            mSeasonEnd = System.currentTimeMillis();
                            AppUtils.logRequestTime(getActivity(), mSeasonStart, mSeasonEnd, url);
                            dissProgressDialog();
                            try {
                                ErrorEntity entity = AppUtils.getErrorEntity(error);
                                // The server's message is preferred, and the generic
                                // request_message_fail text is used when there is none. The try
                                // block keeps a failure in this lookup from escaping the callback.
                                String msg = entity != null && !TextUtils.isEmpty(entity.getMessage()) ? entity.getMessage() : getString(R.string.request_message_fail);
                                AppUtils.showToast(getActivity(), msg);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
        ) {
            @Override
            protected Response<List<RankingGsonModel>> parseNetworkResponse(NetworkResponse response) {
                // Same timing step as in the content request, but stored in the season fields.
                mSeasonEnd = System.currentTimeMillis();
                AppUtils.logRequestTime(getActivity(), mSeasonStart, mSeasonEnd, url);
                return super.parseNetworkResponse(response);
            }
        };
        request.setHeaders(AppUtils.getRequestHeaders(getActivity()));
        addRequest(request, getUniqueRequestTag());
    }

    /**
     * Created on first use and kept for the fragment's lifetime. Its cancel listener is attached
     * only once, at creation.
     */
    private ProgressDialog dialog;
    private DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            // Acts only while a clicked season fetch is pending. It cancels requests, takes a
            // fresh tag from initRequestTag for later requests, and clears the flag so the late
            // response does not open a dialog.
            if (requesting.get()) {
                cancelRequests();
                mRequestTag = initRequestTag();
                requesting.set(false);
            }
        }
    };

    private void showProgressDialog() {
        if (dialog == null) {
            dialog = new ProgressDialog(getActivity());
            dialog.setOnCancelListener(onCancelListener);
            // Touching outside does not dismiss it. Cancelling it by other means goes to
            // onCancelListener.
            dialog.setCanceledOnTouchOutside(false);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void dissProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Values of the top-level "template" field. parseResponse maps them to model types:
     * team_point_ranking to 1, person_ranking to 2, schedule to 3, ranking_types to 4, fifa_team
     * to 5, euro_score to 6 and team_statistic_ranking to 7.
     */
    private static final String JSON_PARSE_TEMPLATES = "team_point_ranking";
    private static final String JSON_PERSON_RANKING_TEMPLATES = "person_ranking";
    private static final String JSON_TEAM_STATISTIC_RANKING = "team_statistic_ranking";
    private static final String JSON_SCHEDULE_TEMPLATES = "schedule";
    private static final String JSON_RANKING_TYPE = "ranking_types";
    private static final String JSON_FIFA_TYPE = "fifa_team";
    private static final String JSON_EURO_SCORE = "euro_score";

    private Response parseResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            DataTemplateModel model = JSON.parseObject(json, DataTemplateModel.class);
            DataUIModel dataUIModel = new DataUIModel();
            if (JSON_PARSE_TEMPLATES.equals(model.template)) {
                List<RoundsUIModel> models = parseRoundsData(model.content);
                dataUIModel.setRankingModel(models);
                dataUIModel.setType(1);
            } else if (JSON_SCHEDULE_TEMPLATES.equals(model.template)) {
                List<RoundsUIModel> data = parseSchedule(model.content);
                dataUIModel.setRankingModel(data);
                dataUIModel.setType(3);
            } else if (JSON_PERSON_RANKING_TEMPLATES.equals(model.template)) {
                List<StatisticUIModel> models = parsePersonData(model.content, 0);
                dataUIModel.setPersonModel(models);
                dataUIModel.setType(2);
            } else if (JSON_TEAM_STATISTIC_RANKING.equals(model.template)) {
                List<StatisticUIModel> models = parsePersonData(model.content, 1);
                dataUIModel.setPersonModel(models);
                dataUIModel.setType(7);
            } else if (JSON_RANKING_TYPE.equals(model.template)) {
                List<RankingTypeModel> data = parseRankingType(model.content);
                dataUIModel.setRankingTypeModel(data);
                dataUIModel.setType(4);
            } else if (JSON_FIFA_TYPE.equals(model.template)) {
                List<FifaUIModel> data = parseFifa(model.content);
                dataUIModel.setFifaModel(data);
                dataUIModel.setType(5);
            } else if (JSON_EURO_SCORE.equals(model.template)) {
                List<EuroScoreUIModel> data = parseEuroScore(model.content);
                dataUIModel.setEuroScoreModel(data);
                dataUIModel.setType(6);
            }
            return Response.success(dataUIModel, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            je.printStackTrace();
            return Response.error(new ParseError(je));
        }
    }

    /**
     * Reads the top-level template and parses its "content" string with the matching parser. An
     * unrecognised template sets no type or list. A JSONException returns null, which
     * handleResponse treats as a failed answer.
     */
    private DataUIModel parseResponse(String json) {
        try {
            long currentTime = System.currentTimeMillis();
            DataTemplateModel model = JSON.parseObject(json, DataTemplateModel.class);
            DataUIModel dataUIModel = new DataUIModel();
            if (JSON_PARSE_TEMPLATES.equals(model.template)) {
                List<RoundsUIModel> models = parseRoundsData(model.content);
                dataUIModel.setRankingModel(models);
                dataUIModel.setType(1);
            } else if (JSON_SCHEDULE_TEMPLATES.equals(model.template)) {
                List<RoundsUIModel> data = parseSchedule(model.content);
                dataUIModel.setRankingModel(data);
                dataUIModel.setType(3);
            } else if (JSON_PERSON_RANKING_TEMPLATES.equals(model.template)) {
                List<StatisticUIModel> models = parsePersonData(model.content, 0);
                dataUIModel.setPersonModel(models);
                dataUIModel.setType(2);
            } else if (JSON_TEAM_STATISTIC_RANKING.equals(model.template)) {
                List<StatisticUIModel> models = parsePersonData(model.content, 1);
                dataUIModel.setPersonModel(models);
                dataUIModel.setType(7);
            } else if (JSON_RANKING_TYPE.equals(model.template)) {
                List<RankingTypeModel> data = parseRankingType(model.content);
                dataUIModel.setRankingTypeModel(data);
                dataUIModel.setType(4);
            } else if (JSON_FIFA_TYPE.equals(model.template)) {
                List<FifaUIModel> data = parseFifa(model.content);
                dataUIModel.setFifaModel(data);
                dataUIModel.setType(5);
            } else if (JSON_EURO_SCORE.equals(model.template)) {
                List<EuroScoreUIModel> data = parseEuroScore(model.content);
                dataUIModel.setEuroScoreModel(data);
                dataUIModel.setType(6);
            }
            return dataUIModel;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The content is itself JSON. Its "data" field is read as a string and parsed again as an
     * array. Any exception yields null, which handleResponse treats as a failed answer.
     */
    private List<RankingTypeModel> parseRankingType(String data) {
        List<RankingTypeModel> typeModels = null;
        try {
            String json = JSON.parseObject(data).getString("data");
            typeModels = JSON.parseArray(json, RankingTypeModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return typeModels;
    }

    /**
     * Builds a list with the header row first, followed by one row for each non-null entry.
     * Because the header is always added, a valid answer with no entries still gives a one-row
     * list, which counts as not empty. A null data array throws, and the catch turns that into
     * null.
     */
    private List<FifaUIModel> parseFifa(String data) {
        FifaTemplateModel model = null;
        try {
            model = JSON.parseObject(data, FifaTemplateModel.class);
            if (model != null) {
                List<FifaUIModel> list = new ArrayList<>();
                list.add(new FifaUIModel(model.header));
                for (FifaModel fifaModel : model.data) {
                    if (fifaModel != null) {
                        list.add(new FifaUIModel(fifaModel));
                    }
                }
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * Same shape as parseFifa: the header row first, then each non-null entry, with null on any
     * exception.
     */
    private List<EuroScoreUIModel> parseEuroScore(String data) {
        EuroScoreTemplateModel model = null;
        try {
            model = JSON.parseObject(data, EuroScoreTemplateModel.class);
            if (model != null) {
                List<EuroScoreUIModel> list = new ArrayList<>();
                list.add(new EuroScoreUIModel(model.header));
                for (EuroScoreModel euroScoreModel : model.data) {
                    if (euroScoreModel != null) {
                        list.add(new EuroScoreUIModel(euroScoreModel));
                    }
                }
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * The rounds row comes first, followed by one row for each match. If isVilid fails or the
     * content does not parse, the result is null.
     */
    private List<RoundsUIModel> parseSchedule(String data){
        try {
            DataScheduleModel roundsModel = JSON.parseObject(data, DataScheduleModel.class);
            if (roundsModel != null && roundsModel.isVilid()) {
                List<RoundsUIModel> uiModels = new ArrayList<>();
                uiModels.add(new RoundsUIModel(roundsModel.rounds, 1, 1));
                for (DataModel model : roundsModel.matches) {
                    uiModels.add(new RoundsUIModel(model, 1, 0));
                }
                return uiModels;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Flattens every round into rows through the overload below. Rounds that yield nothing are
     * skipped, and a description row of type 3 is appended last. With no rounds and no
     * description, the result is an empty list, which handleResponse treats as no data.
     */
    private List<RoundsUIModel> parseRoundsData(String data){
        try {
            RoundsTemplateModel roundsModel = JSON.parseObject(data, RoundsTemplateModel.class);
            List<RoundsUIModel> list = new ArrayList<>();
            if (roundsModel != null && roundsModel.rounds != null && !roundsModel.rounds.isEmpty()) {
                for (RoundsTemplateModel.RoundsModel rounds : roundsModel.rounds) {
                    List<RoundsUIModel> templates = parseRoundsData(rounds);
                    if (templates != null && !templates.isEmpty()) {
                        list.addAll(templates);
                    }
                }
            }
            if (roundsModel != null && !TextUtils.isEmpty(roundsModel.description)) {
                RoundsUIModel uiModel = new RoundsUIModel();
                uiModel.setType(3);
                uiModel.setTitle(roundsModel.description);
                list.add(uiModel);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Template values for each entry inside a team_point_ranking round. Rounds with any other
     * value yield an empty list.
     */
    private static final String JSON_TEAM_POINT_RANKING_AGGREGATE_TEMPLATES = "team_point_ranking_aggregate";
    private static final String JSON_TEAM_POINT_RANKING_MATCH_TEMPLATES = "team_point_ranking_match";
    private static final String JSON_TEAM_POINT_RANKING_REGULAR_TEMPLATES = "team_point_ranking_regular";
    private static final String JSON_TEAM_POINT_RANKING_GROUP_TEMPLATES = "team_point_ranking_group";

    /**
     * Converts one round into rows according to its own template. Each branch catches its own
     * exceptions, so a parse failure returns whatever rows were added before the failure.
     */
    private List<RoundsUIModel> parseRoundsData(RoundsTemplateModel.RoundsModel roundsModel){
        if (roundsModel == null || TextUtils.isEmpty(roundsModel.content) || TextUtils.isEmpty(roundsModel.template)) {
            return null;
        }
        List<RoundsUIModel> models = new ArrayList<>();
        // Aggregate rounds give a name row, then three rows for each valid pairing: the total
        // followed by both matches.
        if (JSON_TEAM_POINT_RANKING_AGGREGATE_TEMPLATES.equals(roundsModel.template)) {
            try {
                ContentAggregateModel aggregateModel = JSON.parseObject(roundsModel.content, ContentAggregateModel.class);
                if (aggregateModel != null && aggregateModel.isVilid()) {
                    // title
                    models.add(new RoundsUIModel(aggregateModel.name, 0, 0));
                    for (AggregateDataModel model : aggregateModel.data) {
                        if (model != null && model.isVilid()) {
                            models.add(new RoundsUIModel(model.total, 1, 1, 1));
                            models.add(new RoundsUIModel(model.match1, 1, 0, 0));
                            models.add(new RoundsUIModel(model.match2, 1, 0, 0));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (JSON_TEAM_POINT_RANKING_MATCH_TEMPLATES.equals(roundsModel.template)) {
            try {
                ContentMatchModel matchModel = JSON.parseObject(roundsModel.content, ContentMatchModel.class);
                if (matchModel != null && matchModel.isVilid()) {
                    // title
                    models.add(new RoundsUIModel(matchModel.name, 0, 0));
                    for (DataModel model : matchModel.data) {
                        if (model != null) {
                            models.add(new RoundsUIModel(model, 1, 0));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (JSON_TEAM_POINT_RANKING_REGULAR_TEMPLATES.equals(roundsModel.template)) {
            try {
                ContentMatchModel matchModel = JSON.parseObject(roundsModel.content, ContentMatchModel.class);
                if (matchModel != null && matchModel.isVilid()) {
                    // title
                    if (!TextUtils.isEmpty(matchModel.name)) {
                        models.add(new RoundsUIModel(matchModel.name, 0, 1));
                    }
                    models.add(new RoundsUIModel(matchModel.name, 4, 1));
                    int top = 0;
                    int end = 0;
                    // Both limits are parsed only when both are present, and otherwise both stay
                    // 0. If top parses and end does not, top keeps its value and end stays 0.
                    try {
                        if (!TextUtils.isEmpty(matchModel.top) && !TextUtils.isEmpty(matchModel.end)) {
                            top = Integer.parseInt(matchModel.top);
                            end = Integer.parseInt(matchModel.end);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    int size = matchModel.data.size();
                    int index = 0;
                    // Trace with size 10, top 2 and end 3: indices 0 and 1 get -1, indices 2 to 6
                    // get 0 (because 10 - index > 3), and indices 7 to 9 get 1. Here index
                    // advances only for non-null entries, while size counts every entry.
                    for (DataModel model : matchModel.data) {
                        if (model != null) {
                            RoundsUIModel uiModel = new RoundsUIModel(model, 2);
                            if (index < top) {
                                uiModel.setMatchLevelType(-1);
                            } else if (size - index > end) {
                                uiModel.setMatchLevelType(0);
                            } else {
                                uiModel.setMatchLevelType(1);
                            }
                            models.add(uiModel);
                            index++;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (JSON_TEAM_POINT_RANKING_GROUP_TEMPLATES.equals(roundsModel.template)) {
            try {
                ContentGroupModel groupModel = JSON.parseObject(roundsModel.content, ContentGroupModel.class);
                if (groupModel != null && groupModel.isVilid()) {
                    // title
                    models.add(new RoundsUIModel(groupModel.name, 0, 0));
                    // all groups
                    for (ContentGroupDataModel group : groupModel.data) {
                        if (group != null && group.isVilid()) {
                            models.add(new RoundsUIModel(group.name, 0, 1));
                            models.add(new RoundsUIModel(group.header, 4));
                            int top = 0;
                            int end = 0;
                            try {
                                if (!TextUtils.isEmpty(group.top) && !TextUtils.isEmpty(group.end)) {
                                    top = Integer.parseInt(group.top);
                                    end = Integer.parseInt(group.end);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            int size = group.data.size();
                            int index = 0;
                            for (DataModel model : group.data) {
                                if (model != null) {
                                    RoundsUIModel uiModel = new RoundsUIModel(model, 2);
                                    if (index < top) {
                                        uiModel.setMatchLevelType(-1);
                                    } else if (size - index > end) {
                                        uiModel.setMatchLevelType(0);
                                    } else {
                                        uiModel.setMatchLevelType(1);
                                    }
                                    models.add(uiModel);
                                }
                                // In groups, index advances for null entries too, so each level
                                // matches the raw position in group.data.
                                index++;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return models;
    }

    /**
     * type 0 (person ranking) builds rows of kind 2, and any other value builds rows of kind 3.
     * The header row comes first. Returns null if the template is not valid or parsing fails.
     */
    private List<StatisticUIModel> parsePersonData(String json, int type) {
        List<StatisticUIModel> list = null;
        try {
            StatisticTemplateModel statisticTemplateModel = JSON.parseObject(json, StatisticTemplateModel.class);
            if (statisticTemplateModel != null && statisticTemplateModel.isVilid()) {
                list = new ArrayList<>();
                list.add(new StatisticUIModel(statisticTemplateModel.header, type == 0 ? 2 : 3));
                int top = 0;
                try {
                    if (!TextUtils.isEmpty(statisticTemplateModel.top)) {
                        top = Integer.parseInt(statisticTemplateModel.top);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int index = 0;
                for (StatisticDataModel model : statisticTemplateModel.data) {
                    if (model != null) {
                        // With top 3, the first three non-null data rows get flag 1 and every
                        // later row gets 0. A top value that cannot be parsed leaves top at 0, so
                        // no row is flagged.
                        list.add(new StatisticUIModel(model, type == 0 ? 2 : 3, index < top ? 1 : 0));
                        index++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Each call returns a new unique tag. The season cancel listener uses this to replace
     * mRequestTag after cancelling.
     */
    @Override
    public String initRequestTag() {
        return getUniqueRequestTag();
    }
}
