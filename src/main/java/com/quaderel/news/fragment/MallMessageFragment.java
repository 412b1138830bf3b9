/*
 * Shows a paged list of messages from /users/mix_messages?type=2, refreshed either by a
 * SwipeRefreshLayout or by the list's own header, with a load-more footer. The first page loads in
 * onCreateView, and again on a refresh or a LoginStateEvent from the EventBus. Later pages follow
 * the next URL the server returned. mPageNum tells the shared response handler whether to replace
 * the rows or append to them, so it is set before each request. Tapping a row opens its url either
 * in WebActivity, for http links, or through UrlRouter.
 */
package com.quaderel.news.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.R;
import com.quaderel.news.WebActivity;
import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.adapter.UserinfoNotifyAdapter;
import com.quaderel.news.managers.UrlRouter;
import com.quaderel.news.model.gson.MsgnotifyGsonModel;
import com.quaderel.news.model.gson.MsgnotifyListGsonModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.ParseText;
import com.quaderel.news.view.BadgeView;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.PullLoadMoreListView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 商城消息中心
 */
public class MallMessageFragment extends BaseFragment implements
        View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, PullLoadMoreListView.OnXListViewListener{

    /**
     * This is the preference key under which ParseText shows the last refresh time.
     * MyPostsListFrament uses the same string, so the two lists share one stored time.
     */
    private static final String REFRESH_TIME = "comment_refresh_time";

    private GestureDetector mGestureDetector;

    private Context mContext;
    /**
     * A value of 1 makes the next response replace the rows; any higher value makes it append.
     */
    private int mPageNum = 1;
    /**
     * This holds the next-page URL from the last response that had one. It keeps its old value
     * when a response gives none.
     */
    private String nextUrl;

    /**
     * On a first-page load this reference is replaced by the response's list, which is why the
     * adapter is rebuilt at that point.
     */
    private List<MsgnotifyGsonModel> mNotifyList = new ArrayList<>();
    private LinearLayout mLlServer;

    private RelativeLayout mFlIcon;

    private ImageView mIvServerIcon;
    private TextView mTvServerMsg;
    private TextView mTvServerTime;
    private TextView mTvType;

    private PullLoadMoreListView mXListView;
    private UserinfoNotifyAdapter mAdapter;
    private EmptyView mEmptyView;
    private SwipeRefreshLayout mRefresh;

    private BadgeView mServerBadge;
    private ArrayList<MsgnotifyGsonModel> data = new ArrayList<>();

    public MallMessageFragment() {
    }

    public static MallMessageFragment newInstance() {
        MallMessageFragment fragment = new MallMessageFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // mSimpleOnGestureListener is a field initializer, so it has already run by the time
        // onCreate builds the detector with it.
        mGestureDetector = new GestureDetector(mContext, mSimpleOnGestureListener);

        // The adapter is created before any view exists; initView attaches it to the list once the
        // view is inflated.
        mAdapter = new UserinfoNotifyAdapter(mContext, mNotifyList);
        // Registration here is balanced by the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall_message_list, null);
        initView(view);
        // The list modes follow one pattern in this class: 1 is set when more pages exist, 2 when
        // none do, and 3 when a load returns no data.
        mXListView.setPullLoadEnable(2);
        mPageNum = 1;
        new ParseText().showRefreshTime(mXListView, REFRESH_TIME);
        // The page counter was just reset to 1, so this response replaces whatever rows are shown.
        requestNotifyNew(ApiConfig.baseUrl + "/users/mix_messages?type=2");
        return view;
    }

    private void initView(View view) {
        mIvServerIcon = (ImageView) view.findViewById(R.id.iv_icon);
        mTvType = (TextView) view.findViewById(R.id.tv_type);
        mTvServerMsg = (TextView) view.findViewById(R.id.tv_msg);
        mTvServerTime = (TextView) view.findViewById(R.id.tv_time);

        mXListView = (PullLoadMoreListView) view.findViewById(R.id.lv_list);
        mEmptyView = (EmptyView) view.findViewById(R.id.view_list_empty_layout);
        mRefresh = (SwipeRefreshLayout) view.findViewById(R.id.srl_refresh);
        mLlServer = (LinearLayout) view.findViewById(R.id.ll_server);
        mFlIcon = (RelativeLayout) view.findViewById(R.id.fl_icon);

        mXListView.setEmptyView(mEmptyView);
        mXListView.setXListViewListener(MallMessageFragment.this);
        mXListView.setPullLoadEnable(2);
        mXListView.setFooterReady(true);
        mXListView.setOnTouchListener(this);
        mXListView.setAdapter(mAdapter);
        mXListView.setOnItemClickListener(this);
        mXListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Swipe refresh is enabled only while the first row is visible, so scrolling back
                // up the list does not start a refresh.
                mRefresh.setEnabled(firstVisibleItem == 0 ? true : false);
            }
        });

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe gesture and the list header both lead to the same first-page reload.
                MallMessageFragment.this.onRefresh();
            }
        });
        // The badge is attached to the icon container at position 2 with no margin.
        mServerBadge = new BadgeView(mContext, mFlIcon);
        mServerBadge.setBadgePosition(2);
        mServerBadge.setBadgeMargin(0);
        mLlServer.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        mXListView.setPullLoadEnable(2);
        mPageNum = 1;
        new ParseText().showRefreshTime(mXListView, REFRESH_TIME);
        requestNotifyNew(ApiConfig.baseUrl + "/users/mix_messages?type=2");
    }

    /**
     * A log-in or log-out (posted by the login screens and the profile editor) reloads the list for
     * the account now signed in.
     */
    public void onEventMainThread(BaseApplication.LoginStateEvent event) {
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        // The counter only marks this as a later page; the URL itself comes from nextUrl.
        mPageNum++;
        requestNotifyNew(nextUrl);
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshService();
    }

    private void refreshService(){
    }

    private String formatTime(long timestamp) {
        // The input is milliseconds since the epoch. The "hh" pattern gives a 12-hour hour with no
        // AM/PM marker, so 13:05 is printed as 01:05.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd hh:mm");
        Date date = new Date(timestamp);
        return fmt.format(date);
    }

    protected GestureDetector.SimpleOnGestureListener mSimpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch on the list passes through the gesture detector, and its result tells the
        // list whether the event was consumed.
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MsgnotifyGsonModel msgnotifyGsonModel = mAdapter.getItem(position);
        if (!TextUtils.isEmpty(msgnotifyGsonModel.url)) {
            Intent intent = null;
            // Any url that starts with "http", https included, opens in WebActivity. Other schemes
            // go to UrlRouter, and a null intent from it is ignored.
            if (msgnotifyGsonModel.url.startsWith("http")) {
                intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("url", msgnotifyGsonModel.url);
            } else {
                intent = UrlRouter.buildIntent(mContext, msgnotifyGsonModel.url, null, true);
            }
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    private void requestNotifyNew(String url) {
        addRequest(new GsonRequest(url, MsgnotifyListGsonModel.class, AppUtils.getHeaders(mContext), new Response.Listener<MsgnotifyListGsonModel>() {

            @Override
            public void onResponse(MsgnotifyListGsonModel response) {
                if (response != null) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        // The first page installs the response list as mNotifyList and builds a
                        // new adapter around it, because the old adapter still holds the previous
                        // list.
                        if (mPageNum == 1) {
                            mNotifyList.clear();
                            mNotifyList = response.getData();
                            mAdapter = new UserinfoNotifyAdapter(mContext, mNotifyList);
                            mXListView.setAdapter(mAdapter);
                            mXListView.stopRefresh();
                            mRefresh.setRefreshing(false);
                        } else {
                            // Later pages append to mNotifyList, the list the current adapter was
                            // built with, so notifyDataSetChanged below shows them.
                            mNotifyList.addAll(response.getData());
                            mXListView.stopLoadMore();
                        }
                        // A non-empty next URL enables load-more (mode 1). Otherwise load-more is
                        // disabled (mode 2), and nextUrl keeps its previous value.
                        if (!TextUtils.isEmpty(response.getNext())) {
                            nextUrl = response.getNext();
                            mXListView.setPullLoadEnable(1);
                        } else {
                            mXListView.setPullLoadEnable(2);
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Null or empty data clears the rows on a first-page load and keeps them
                        // otherwise, stops the refresh spinners, and sets mode 3.
                        if (mPageNum == 1) {
                            mNotifyList.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        mXListView.stopRefresh();
                        mXListView.setPullLoadEnable(3);
                        mRefresh.setRefreshing(false);
                    }

                    // This runs after either branch. For example, a first page that comes back
                    // empty clears the rows and then shows the empty message.
                    if (mAdapter.getCount() < 1) {
                        mEmptyView.onEmpty(getString(R.string.user_notify_message_empty));
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On an error both spinners stop and the empty view is shown with no message,
                // while rows loaded earlier stay in the adapter.
                mXListView.stopRefresh();
                mXListView.stopLoadMore();
                mEmptyView.onEmpty();
                mRefresh.setRefreshing(false);
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mXListView is null if no view was ever created; initView sets it and mRefresh together.
        if (mXListView != null) {
            mXListView.stopRefresh();
            mXListView.stopLoadMore();
            mRefresh.setRefreshing(false);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Only the ll_server row is wired to this listener, and its case takes no action.
        switch (v.getId()) {
            case R.id.ll_server:
                break;
        }
    }
}
