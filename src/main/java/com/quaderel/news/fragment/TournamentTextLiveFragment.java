/*
 * Shows a match's live text commentary in a pull-to-refresh list and polls the server for it every
 * ten seconds. onResume posts mRunnable, which sends the request and reschedules itself on
 * mHandle. The response listener compares each body with a copy kept in shared preferences, parses
 * only changed bodies, and then either fills the adapter or shows an empty-state text chosen by
 * match status and coverage. Polling stops on a "Played" status, when an image is opened, and in
 * onDestroy. The scroll listener and the listRectTop argument decide whether the swipe-to-refresh
 * gesture is allowed.
 */
package com.quaderel.news.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.quaderel.news.BaseApplication;
import com.quaderel.news.R;
import com.quaderel.news.ShowPicActivity;
import com.quaderel.news.config.UrlConfig;
import com.quaderel.news.adapter.TextLiveAdapter;
import com.quaderel.news.model.TextLiveDataModel;
import com.quaderel.news.model.TextLiveModel;
import com.quaderel.news.model.TextLivePhraseModel;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.MyRecyclerView;
import com.quaderel.news.view.XListView;
import com.quaderel.news.view.chat.IChatGraphicViewListener;
import com.quaderel.news.view.recyclerview.ScrollSpeedLinearLayoutManger;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import error.ErrorMessageHelper;
import app.network.StringRequest;

import java.util.List;

public class TournamentTextLiveFragment extends BaseFragment implements XListView.OnXListViewListener{
    /**
     * Stays -1 when no id argument is given; request then only stops the spinner and sends
     * nothing.
     */
    private long mMatchId = -1;
    /**
     * Base bottom padding for the empty view, to which changePadding adds its offset.
     */
    private int collapsingHeight;
    private View mView;
    private TextLiveAdapter mAdapter;
    private MyRecyclerView myRecyclerView;
    private EmptyView mEmptyView;
    private ScrollSpeedLinearLayoutManger layoutManager;
    private Rect mRect = new Rect();
    /**
     * Screen y that the list's visible top must reach before swipe-to-refresh is enabled; it comes
     * from the arguments or the two-argument setCollapsingHeight.
     */
    private int listRectTop;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Handler mHandle = new Handler();
    private String mMatchStatus;
    /**
     * Set to true in init and applied to the list whenever the fragment becomes visible.
     */
    private boolean isNestedScrollingEnabled;
    /**
     * Used both as the poll interval and as the request timeout, in milliseconds.
     */
    private static final int DELAY = 10000;
    /**
     * Bounds of the latest request, passed to AppUtils.logRequestTime; a new poll overwrites
     * mStart even if an older request is still pending.
     */
    private long mStart,mEnd;

    /**
     * The bundle keys must match the ones init reads back from getArguments.
     */
    public static TournamentTextLiveFragment newIntance(long id, int collapsingHeight, int listRectTop, String status) {
        TournamentTextLiveFragment fragment = new TournamentTextLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        bundle.putInt("collapsingHeight", collapsingHeight);
        bundle.putInt("listRectTop",listRectTop);
        bundle.putString("status",status);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Removing pending callbacks before postDelayed keeps a single chain of polls. For example, if
     * onResume posts while a delayed run is still queued, the first run drops the queued one. A
     * "Played" response later removes the delayed post that this run scheduled.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            request(TournamentTextLiveFragment.this);
            mHandle.removeCallbacks(mRunnable);
            mHandle.postDelayed(mRunnable, DELAY);
        }
    };

    /**
     * Opening an image stops polling while the viewer is shown; onResume starts it again when the
     * user returns.
     */
    private IChatGraphicViewListener mListener = new IChatGraphicViewListener() {
        @Override
        public void onImageClicked(View v, String url) {
            if (!TextUtils.isEmpty(url) && getActivity() != null) {
                ShowPicActivity.showPictures(getActivity(), url);
                if (mHandle != null) {
                    mHandle.removeCallbacks(mRunnable);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_textlive, null);
        init();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting rather than waiting sends the first request immediately; later ones follow every
        // DELAY.
        if (mHandle != null && mRunnable != null) {
            mHandle.post(mRunnable);
        }
    }

    private void init() {
        myRecyclerView = (MyRecyclerView) mView.findViewById(R.id.listview);
        mEmptyView = (EmptyView) mView.findViewById(R.id.view_list_empty_layout);
        mEmptyView.setPaddingTop(getResources().getDimensionPixelSize(R.dimen.design_empty_paddingtop));
        mAdapter = new TextLiveAdapter(getActivity(), null, mListener);
        AppSharePreferences.saveTextLiveCache(BaseApplication.getInstance(), "");
        layoutManager = new ScrollSpeedLinearLayoutManger(getActivity(),LinearLayoutManager.VERTICAL,false);
        myRecyclerView.setLayoutManager(layoutManager);
        myRecyclerView.setAdapter(mAdapter);
        // With change animations off, rows that the adapter reports as changed on each poll redraw
        // in place without a cross-fade.
        RecyclerView.ItemAnimator animator = myRecyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        myRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Swipe is enabled only when item 0 is fully visible and the list's visible top is
                // at or below listRectTop. For example, with listRectTop 300, a top of 250
                // disables it and a top of 300 enables it. swipeRefreshLayout is assigned later in
                // init, but scroll events only arrive after init returns.
                int pos = layoutManager.findFirstCompletelyVisibleItemPosition();
                if(pos == 0){
                    myRecyclerView.getGlobalVisibleRect(mRect);
                    if(listRectTop > mRect.top){
                        swipeRefreshLayout.setEnabled(false);
                    }else {
                        swipeRefreshLayout.setEnabled(true);
                    }
                }else {
                    swipeRefreshLayout.setEnabled(false);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                myRecyclerView.getGlobalVisibleRect(mRect);
            }
        },1000);
        swipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.refresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                TournamentTextLiveFragment.this.onRefresh();
            }
        });

        // Arguments are read here, and requests start only in onResume, so mMatchId is set before
        // the first poll.
        if (getArguments() != null) {
            mMatchId = getArguments().getLong("id", -1);
            collapsingHeight = getArguments().getInt("collapsingHeight");
            listRectTop = getArguments().getInt("listRectTop");
            mMatchStatus = getArguments().getString("status");
        }
        myRecyclerView.requestFocus();
        isNestedScrollingEnabled = true;
        // The spinner runs until the first response, an error or the guard in request turns it
        // off.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // myRecyclerView is null until onCreateView has run, so an early visibility call is
        // ignored.
        if (isVisibleToUser && myRecyclerView != null) {
            myRecyclerView.setNestedScrollingEnabled(isNestedScrollingEnabled);
        }
    }

    /**
     * Padding is applied at once, but only if the empty view is currently visible.
     */
    public void setCollapsingHeight(int collapsingHeight) {
        this.collapsingHeight = collapsingHeight;
        changePadding(0);
    }

    private void request(final TournamentTextLiveFragment fragment) {
        // Without an activity or a match id, nothing is sent, but the spinner must still be
        // stopped so it does not spin forever.
        if (fragment == null || fragment.getActivity() == null || mMatchId == -1) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }

        // For match id 42 the URL is BASE_URL + "/data/match/42/phrase".
        final String url = UrlConfig.BASE_URL + "/data/match/" + mMatchId + "/phrase";
        Logger.log(TAG, "request:" + url);
        mStart = System.currentTimeMillis();
        StringRequest request = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (!TextUtils.isEmpty(response) && getActivity() != null) {
                            String cache = AppSharePreferences.getTextLiveCache(getActivity());
                            // An unchanged body skips parsing and leaves the adapter as it is.
                            // init and onDestroy reset the stored value, so the first response of
                            // a new view always goes through.
                            if (cache.equals(response)) {
                                swipeRefreshLayout.setRefreshing(false);
                                if ("Played".equals(mMatchStatus)) {
                                    mHandle.removeCallbacks(mRunnable);
                                }
                                return;
                            }
                            AppSharePreferences.saveTextLiveCache(getActivity(), response);
                            // A body that fails to parse leaves textLiveModel null, which leads to
                            // the empty-state text below.
                            TextLiveModel textLiveModel = null;
                            try {
                                textLiveModel = JSON.parseObject(response, TextLiveModel.class);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                textLiveModel = null;
                            }
                            // The empty view is hidden first; each empty case below shows it again
                            // with its own text.
                            mEmptyView.show(false);
                            //停止动画
                            swipeRefreshLayout.setRefreshing(false);
                            if (fragment != null && fragment.getActivity() != null) {
                                if(!TextUtils.isEmpty(mMatchStatus) && "Played".equals(mMatchStatus)){
                                    //比赛结束结束轮询
                                    mHandle.removeCallbacks(mRunnable);
                                }
                                // "Fixture" means the match has not started; any other status gets
                                // the generic no-data text.
                                if (textLiveModel == null) {
                                    if ("Fixture".equals(mMatchStatus)) {
                                        mEmptyView.onEmpty(getActivity().getString(R.string.match_dont_start));
                                    } else {
                                        mEmptyView.onEmpty(getActivity().getString(R.string.no_data_for_this_match));
                                    }
                                    return;
                                }
                                // A nonzero code keeps the current list and only shows the
                                // server's message, if it has one.
                                if (textLiveModel.code != 0) {
                                    if (!TextUtils.isEmpty(textLiveModel.message)) {
                                        AppUtils.showToast(textLiveModel.message);
                                    }
                                    return;
                                }
                                TextLiveDataModel data = textLiveModel.getData();
                                if (data == null) {
                                    if ("Fixture".equals(mMatchStatus)) {
                                        mEmptyView.onEmpty(getActivity().getString(R.string.match_dont_start));
                                    } else {
                                        mEmptyView.onEmpty(getActivity().getString(R.string.no_data_for_this_match));
                                    }
                                    return;
                                }
                                List<TextLivePhraseModel> phrase = data.getPhrase();
                                // For an empty phrase list, the checks go in order: no status
                                // gives no-data, "Fixture" gives not-started, and a non-empty
                                // coverage other than "1" gives no-data. If the coverage is empty
                                // or "1", no text is set, so the empty view stays hidden.
                                if (phrase == null || phrase.isEmpty()) {
                                    String coverage = data.getCoverage();
                                    if (TextUtils.isEmpty(mMatchStatus)) {
                                        mEmptyView.onEmpty(getActivity().getString(R.string.no_data_for_this_match));
                                    } else if (mMatchStatus.equals("Fixture")) {
                                        mEmptyView.onEmpty(getActivity().getString(R.string.match_dont_start));
                                    } else if (!TextUtils.isEmpty(coverage) && !coverage.equals("1")) {
                                        mEmptyView.onEmpty(getActivity().getString(R.string.no_data_for_this_match));
                                    }
                                } else {
                                    // Each changed response replaces the whole list; nothing is
                                    // appended.
                                    mAdapter.setData(phrase);
                                }
                            } else {
                                mHandle.removeCallbacks(mRunnable);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (fragment == null || fragment.getActivity() == null) {
                    return;
                }
                //停止动画
                swipeRefreshLayout.setRefreshing(false);
                // With rows already shown, an error only toasts, so the existing commentary stays
                // visible; with no rows, the empty view explains the missing data.
                if(mAdapter.getItemCount() > 0){
                    AppUtils.showToast(fragment.getActivity(), ErrorMessageHelper.getMessage(error, fragment.getActivity()));
                }else {
                    mEmptyView.onEmpty(getActivity().getString(R.string.no_data_for_this_match));
                }
                mEnd =System.currentTimeMillis();
            }
        }){
            @Override
            protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
                // Runs when a network response arrives, before the listener, so the logged time
                // covers responses that reached the client.
                mEnd = System.currentTimeMillis();
                AppUtils.logRequestTime(getActivity(),mStart,mEnd,url);
                return super.parseNetworkResponse(response);
            }
        };
        request.setHeaders(AppUtils.getRequestHeaders(getActivity()));
        // Caching is turned off so that every poll reaches the server instead of replaying a
        // stored body.
        request.setShouldCache(false);
        request.setNeedCacheFirst(false);
        // The timeout equals the poll interval, with zero retries and a backoff multiplier of 1.0,
        // so a slow request fails before the next poll would be sent.
        request.setRetryPolicy(new DefaultRetryPolicy(DELAY, 0, 1.0f));
        addRequest(request);
    }

    @Override
    public void onRefresh() {
        // Used both by the swipe gesture and by the list interface. It clears the pending delayed
        // run and restarts the chain at once.
        swipeRefreshLayout.setRefreshing(true);
        mHandle.removeCallbacks(mRunnable);
        mHandle.post(mRunnable);
    }

    /**
     * Left empty: the whole phrase list arrives in each response, so there is no paging.
     */
    @Override
    public void onLoadMore() {

    }

    /**
     * The offset is added to collapsingHeight, for example 200 + 50 gives a bottom padding of 250;
     * a hidden empty view is left unchanged.
     */
    public void changePadding(int offset) {
        if (mEmptyView != null && mEmptyView.getVisibility() == View.VISIBLE) {
            mEmptyView.setPadding(0, 0, 0, collapsingHeight + offset);
        }
    }
    /**
     * Padding uses the new height at once, while the new listRectTop takes effect at the next
     * scroll-state change.
     */
    public void setCollapsingHeight(int collapsingHeight,int listRectTop) {
        this.collapsingHeight = collapsingHeight;
        changePadding(0);
        this.listRectTop = listRectTop;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandle != null) {
            mHandle.removeCallbacks(mRunnable);
        }
        // Clearing the stored body ensures that a later instance parses its first response, even
        // when it matches the last one seen here.
        AppSharePreferences.saveTextLiveCache(BaseApplication.getInstance(), "");
    }
}
