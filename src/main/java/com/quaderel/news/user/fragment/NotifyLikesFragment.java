/*
 * Shows a paged list of CommentEntity items that the presenter loads for the "function" string
 * passed in the fragment arguments. initView reads that argument and builds the list, adapter and
 * gesture detector; setListener wires the listeners and calls lazyLoad, which starts the first
 * load only once the view is prepared and visible. onRefresh and onLoadMore set pageNumber and ask
 * the presenter for that page, and the presenter answers through setListView. pageNumber is shared
 * state: a response for page 1 replaces the list, and any later page is appended. A long rightward
 * fling on the list or background finishes the host activity.
 */
package com.quaderel.news.user.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaderel.news.entity.CommentEntity;
import com.quaderel.news.mvp.base.fragment.BaseLazyFragment;
import com.quaderel.news.res.R;
import com.quaderel.news.adapter.UserinfoAdapter;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.ParseText;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.XListView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.contract.UserCommentsPresenter;
import app.contract.UserCommentsView;
import app.login.UserCommentsPresenterImpl;

/**
 *
 * if you want open comments fragment,you need put function parma into its arguments (see newIntance).
 *
 */
public class NotifyLikesFragment extends BaseLazyFragment<UserCommentsView, UserCommentsPresenter> implements UserCommentsView, View.OnClickListener
, XListView.OnXListViewListener, DialogInterface.OnDismissListener, GestureDetector.OnGestureListener, View.OnTouchListener, AbsListView.OnScrollListener, SwipeRefreshLayout.OnRefreshListener {
    //data
    private int pageNumber = 1;
    private UserinfoAdapter adapter;
    /**
     * Backs the adapter and is changed in place, so notifyDataSetChanged is enough to show new
     * items.
     */
    private List<CommentEntity> commentList;
    /**
     * Sent with every presenter request and given to the adapter; "quote_comments" also chooses
     * the empty-state image and text.
     */
    private String function;

    //view
    private XListView mXListView;
    private EmptyView mEmptyView;
    private RelativeLayout background;
    private View view;
    private SwipeRefreshLayout mRefresh;

    private Activity mActivity;

    //swipe finish
    private GestureDetector mGestureDetector;
    /**
     * Index 0 is compared with the horizontal fling distance and index 1 with the vertical drift
     * in onFling.
     */
    private int[] screenSize;

    /**
     * initView reads the "function" key back; if it is null or empty, initView shows a toast and
     * finishes the activity.
     */
    public static NotifyLikesFragment newIntance (String function){
        NotifyLikesFragment notifyLikesFragment = new NotifyLikesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("function", function);
        notifyLikesFragment.setArguments(bundle);
        return notifyLikesFragment;
    }

    /**
     * set error view
     */
    private void showError() {
        int type = AppUtils.getNetworkType(getContext());
        // Type 2 shows a retry layout; any other type shows a plain empty message with no button.
        if (type == 2) {
            mEmptyView.showNothingData(
                    R.drawable.no_network,
                    getString(R.string.network_disable),
                    getString(R.string.refresh_retry)
            );
            mEmptyView.setOnRefresh(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    mEmptyView.show(true);
                    // pageNumber is left unchanged, so retry resends the page that was last
                    // requested.
                    getMvpPresenter().loadUserComments(function, pageNumber);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            // Any function value other than "quote_comments" falls back to the likes image and
            // text.
            mEmptyView.showNothingData(
                    "quote_comments".equals(function) ? R.drawable.reply_empty : R.drawable.up_empty,
                    "quote_comments".equals(function) ? getActivity().getString(R.string.no_reply) : getActivity().getString(R.string.no_likes),
                    null
            );
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.userinfo_comment;
    }

    @Override
    public void initView( View view) {
        BaseBundle bundle = getArguments();
        if (!TextUtils.isEmpty(bundle.getString("function"))) {
            function = bundle.getString("function");
        } else {
            AppUtils.showToast(getActivity(), getString(R.string.unkownerr_retry));
            getActivity().finish();
        }
        background = (RelativeLayout) view.findViewById(R.id.background);

        commentList = new ArrayList<>();
        adapter = new UserinfoAdapter(getActivity(), commentList, function);
        mGestureDetector = new GestureDetector(getActivity(), this);

        mXListView = view.findViewById(R.id.comment_listdata);
        mEmptyView = view.findViewById(R.id.view_list_empty_layout);
        mXListView.setEmptyView(mEmptyView);
        // Starts the footer in the state setListView uses when no further page exists (2) until a
        // response reports more pages.
        mXListView.setPullLoadEnable(2);
        mXListView.setFooterReady(true);
        mXListView.setAdapter(adapter);

        mRefresh = view.findViewById(R.id.swipe_refresh_layout);
        screenSize = AppUtils.getScreenSize(getActivity());
        // lazyLoad returns early until this flag is set.
        isPrepared = true;
    }

    @Override
    public void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        // lazyLoad loads through onRefresh, so the first load always asks for page 1.
        onRefresh();
    }

    @Override
    public void onAttach(Activity attachActivity) {
        super.onAttach(attachActivity);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        // Stops the list indicators, empties the data and halts the swipe spinner before the base
        // class tears down.
        if (mXListView != null) {
            mXListView.stopRefresh();
            mXListView.stopLoadMore();
        }
        if (commentList != null) {
            commentList.clear();
        }
        if (mRefresh!=null){
            mRefresh.setRefreshing(false);
            mRefresh.clearAnimation();
        }
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // Example on a 1080x1920 screen: the finger must move right by more than 360 px
            // (integer division) at over 100 px/s, with vertical drift under 480 px. Leftward or
            // mostly vertical swipes are ignored.
            if (e1!=null && e2!=null &&(e2.getX() - e1.getX()) > (screenSize[0] / 3) && velocityX > 100 && Math.abs(e2.getY() - e1.getY())< screenSize[1]/4) {
                getActivity().finish();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request, so setListView sees a value above 1 and
        // appends the results.
        pageNumber += 1;
        getMvpPresenter().loadUserComments(function,pageNumber);
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public void onRefresh() {
        mXListView.setPullLoadEnable(2);
        // Resetting to 1 makes setListView clear the old items when the response arrives.
        pageNumber = 1;
        new ParseText().updateRefreshTime(mXListView, "comment_refresh_time");
        getMvpPresenter().loadUserComments(function,pageNumber);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Swipe-to-refresh is enabled only while the first row is visible, so scrolling up the
        // list does not trigger it.
        mRefresh.setEnabled(firstVisibleItem == 0);
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches on the list and background go through the gesture detector so onFling can see
        // them.
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public void setListView(List<CommentEntity> list, String nextPageString, String lastPageString) {
        if (list != null) {
            // Page 1 is a refresh response: old items are dropped and both refresh indicators
            // stop; later pages only stop the load-more footer.
            if (pageNumber == 1) {
                commentList.clear();
                mXListView.stopRefresh();
                mRefresh.setRefreshing(false);
            } else {
                mXListView.stopLoadMore();
            }

            commentList.addAll(list);
            // The page strings are compared as text. For example, next "3" and last "5" allow more
            // loading (1), while equal values disable it (2).
            if (!nextPageString.equals(lastPageString)){
                mXListView.setPullLoadEnable(1);
            } else {
                mXListView.setPullLoadEnable(2);
            }
            adapter.notifyDataSetChanged();
        } else {
            // On a null list the items already shown are kept, and the indicators stop and
            // load-more is disabled.
            mXListView.stopRefresh();
            mRefresh.setRefreshing(false);
            mXListView.setPullLoadEnable(2);
        }
        // Runs after either branch, so an empty result on a first load shows the empty or network
        // view.
        if (adapter.getCount() < 1){
            showError();
        }
    }

    @Override
    public void setListener() {
        background.setOnTouchListener(this);
        mXListView.setXListViewListener(this);
        mXListView.setOnTouchListener(this);
        // The list's own pull-to-refresh is turned off; the SwipeRefreshLayout below forwards to
        // this fragment's onRefresh.
        mXListView.setPullRefreshEnable(false);
        mXListView.setOnScrollListener(this);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                NotifyLikesFragment.this.onRefresh();
            }
        });
        // Called last so that all listeners are in place before the first load starts.
        lazyLoad();
    }

    @Override
    public UserCommentsPresenter createMvpPresenter() {
        // The base class's request tag is passed to the presenter.
        return new UserCommentsPresenterImpl(this.getRequestTag());
    }
}
