/*
 * Lists the signed-in user's reply events in a swipe-to-refresh list that loads further pages.
 * onCreate parses the launch intent, builds the list and adapter for the locally stored user, and
 * starts the first load. onRefresh and onLoadMore both pass a timeline URL to the presenter, which
 * answers through requestPersonalTimeOk or requestPersonalTimeError. The shared data list backs
 * the adapter, mPage tells the success callback whether to replace rows or add to them, and next
 * holds the URL of the following page from the last response.
 */
package com.quaderel.news.common.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.widget.AbsListView;

import com.quaderel.news.config.ApiUrls;
import com.quaderel.news.adapter.MyReplyAdapter;
import com.quaderel.news.businessbase.R;
import com.quaderel.news.common.contract.MyReplyContract;
import com.quaderel.news.common.presenter.MyReplyPresenter;
import com.quaderel.news.db.DatabaseHelper;
import com.quaderel.news.entity.PersonalTimeLineEntity;
import com.quaderel.news.entity.TimeLineListEntity;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.mvp.base.activity.LeftRightActivity;
import com.quaderel.news.util.ParseText;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.TitleView;
import com.quaderel.news.view.XListView;
import app.route.ReplyScheme;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

public class MyReplyActivity extends LeftRightActivity<MyReplyContract.MyReplyView,MyReplyContract.MyReplyPresenterApi> implements
        MyReplyContract.MyReplyView, XListView.OnXListViewListener {

    private XListView mXListView;
    private UserEntity user;
    private MyReplyAdapter mAdapter;
    private SwipeRefreshLayout mRefresh;
    private TitleView mTitleView;
    private PersonalTimeLineEntity mProfileEntity;
    private String next;
    /**
     * This list is handed to the adapter by reference and is cleared or extended in place, so
     * notifyDataSetChanged picks up the changes.
     */
    private List<TimeLineListEntity> data = new ArrayList<>();
    private EmptyView mEmptyView;
    private ReplyScheme mSchemer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_reply;
    }
    @Override
    public MyReplyContract.MyReplyPresenterApi createMvpPresenter() {
        return new MyReplyPresenter(this.getRequestTag());
    }
    @Override
    protected void initView() {

    }
    @Override
    protected void setListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSchemer = new ReplyScheme().parseIntent(getIntent());
        // When the intent has no parsable route the screen closes before any view is looked up.
        if (mSchemer == null) {
            finish();
            return;
        }
        mXListView = (XListView) findViewById(R.id.listView);
        mEmptyView = (EmptyView) findViewById(R.id.view_list_empty_layout);
        mXListView.setEmptyView(mEmptyView);

        user = DatabaseHelper.getLocalUser(this.getApplicationContext());
        mAdapter = new MyReplyAdapter(this, data, user);
        mXListView.setXListViewListener(this);
        // Load-more starts in state 2, the same state used later when the response carries no next
        // URL. State 1 is used when it does.
        mXListView.setPullLoadEnable(2);
        mXListView.setFooterReady(true);
        mXListView.setAdapter(mAdapter);
        // The first load starts before mRefresh is assigned, so when there is no local user the
        // null check in onRefresh skips a refresh layout that does not exist yet.
        onRefresh();
        // The list's own pull-to-refresh is switched off, and the SwipeRefreshLayout below handles
        // that gesture instead.
        mXListView.setPullRefreshEnable(false);
        mRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                MyReplyActivity.this.onRefresh();
            }
        });
        mXListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Swipe refresh is allowed only while the first row is the top visible item, so
                // scrolling back up inside the list is not read as a refresh.
                mRefresh.setEnabled(firstVisibleItem == 0);
            }
        });
        mTitleView = (TitleView) findViewById(R.id.titlebar_layout);
        mTitleView.setTitle(getString(R.string.my_reply));
        mTitleView.setLeftButton(R.drawable.return_btn_style);

        mTitleView.setTitleViewListener(new TitleView.BaseTitleViewListener() {
            @Override
            public void onLeftClicked() {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRefresh != null) {
            mRefresh.clearAnimation();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * A value of 1 makes the next successful response replace the rows. Any higher value makes it
     * add rows to the end.
     */
    private int mPage = 1;


    @Override
    public void onRefresh() {
        mPage = 1;
        ParseText parse = new ParseText();
        parse.saveRefreshTime(mXListView, "my_reply_refresh_time");
        if (user != null) {
            // The first page comes from the user timeline URL filtered to reply events. For
            // example, a user id of 42 gives BASE_URL + "/users/timeline/42?event=reply".
            String url = ApiUrls.BASE_URL + "/users/timeline/" + user.getId() + "?event=reply";
            this.getMvpPresenter().requestTimeline(url);
        } else if (mRefresh != null) {
            mRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onLoadMore() {
        mPage++;
        // Later pages use the next URL from the last response, and no request is sent when it is
        // empty.
        if (!TextUtils.isEmpty(next)) {
            this.getMvpPresenter().requestTimeline(next);
        }
    }

    @Override
    public void requestPersonalTimeOk(PersonalTimeLineEntity entity) {
        // A null entity keeps the previous mProfileEntity and next, so the paging state from the
        // earlier response stays in effect.
        if (entity != null) {
            mProfileEntity = entity;
            next = this.mProfileEntity.next;
        }
        // On page 1 the old rows are dropped even when the new response has none. The resulting
        // empty adapter then triggers the empty view below.
        if (mPage == 1) {
            data.clear();
        }
        if (entity != null && entity.timeline != null && !entity.timeline.isEmpty()) {
            data.addAll(entity.timeline);
        }
        mAdapter.notifyDataSetChanged();
        if (mProfileEntity != null && !TextUtils.isEmpty(mProfileEntity.next)) {
            mXListView.setPullLoadEnable(1);
        } else {
            mXListView.setPullLoadEnable(2);
        }
        mXListView.stopLoadMore();
        mXListView.stopRefresh();
        mRefresh.setRefreshing(false);
        if (mAdapter.getCount() < 1) {
            mEmptyView.onEmpty();
        }

        // The load-more state is decided last from next: state 1 when a following page exists,
        // state 2 otherwise.
        if (TextUtils.isEmpty(next)) {
            mXListView.setPullLoadEnable(2);
        } else {
            mXListView.setPullLoadEnable(1);
        }

    }

    @Override
    public void requestPersonalTimeError(VolleyError error) {
        // On failure only the loading indicators stop. The rows, mPage and next keep their current
        // values.
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
        mRefresh.setRefreshing(false);
    }
}
