/*
 * Shows the current user's reply timeline as a paged list. onCreate looks up the current user once
 * and builds the adapter around the shared mData list. onRefresh resets mPage to 1 and requests
 * the user's timeline filtered to replies, and onLoadMore requests the next-page URL taken from
 * the last response. Both go through request, whose listener clears mData on page 1 or appends to
 * it otherwise, sets the footer state from next, and stops the refresh and load-more indicators.
 */
package com.quaderel.news.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.quaderel.news.R;
import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.adapter.MyReplyAdapter;
import com.quaderel.news.db.UserDao;
import com.quaderel.news.entity.PersonalTimeLineEntity;
import com.quaderel.news.entity.TimeLineListEntity;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.util.ParseText;
import com.quaderel.news.util.AppUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;

import java.util.ArrayList;
import java.util.List;

public class MyReplyFragment extends BaseListFragment {
    private MyReplyAdapter mAdapter;
    /**
     * Key handed to ParseText.updateRefreshTime on every refresh of this list.
     */
    private final String REFRESH_TIME = "my_reply_refresh_time";
    private PersonalTimeLineEntity mProfileEntity;
    /**
     * Next-page URL from the latest non-null response; onLoadMore requests it as is, and an empty
     * value means no load-more request is sent.
     */
    private String next;
    private List<TimeLineListEntity> mData = new ArrayList<>();

    private UserEntity mUserEntity;
    /**
     * 1 makes the next non-empty response replace mData; onRefresh resets it and onLoadMore raises
     * it before requesting, so pages 2 and up append.
     */
    private int mPage = 1;

    public static MyReplyFragment newInstance() {
        Bundle bundle = new Bundle();
        MyReplyFragment fragment = new MyReplyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once at creation; if it is null, onRefresh sends nothing and the list stays empty.
        mUserEntity = UserDao.getCurrentUser(getActivity().getApplicationContext());
        // The adapter gets mData itself, so request changes that list in place and only calls
        // notifyDataSetChanged.
        mAdapter = new MyReplyAdapter(mContext, mData, mUserEntity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        mXListView.setDivider(new ColorDrawable(getResources().getColor(R.color.share_bg)));
        // The 5 dp gap is converted to pixels for the current screen density.
        mXListView.setDividerHeight(AppUtils.dp2px(getActivity(), 5.0F));
        return view;
    }

    @Override
    protected BaseAdapter setAdapter() {
        return mAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 条目点击不做处理
    }

    private void request(String url) {
        addRequest(new GsonRequest<PersonalTimeLineEntity>(url,
                PersonalTimeLineEntity.class, AppUtils.getHeaders(mContext),
                new Response.Listener<PersonalTimeLineEntity>() {

                    @Override
                    public void onResponse(PersonalTimeLineEntity entity) {

                        // A null response keeps the previous mProfileEntity and next, so the
                        // footer checks below run against the last good page.
                        if (entity != null) {
                            mProfileEntity = entity;
                            next = mProfileEntity.next;
                        }
                        // A missing or empty timeline leaves mData untouched, so a refresh that
                        // returns nothing keeps the earlier rows.
                        if (entity != null && entity.timeline != null && !entity.timeline.isEmpty()) {
                            if (mPage == 1) {
                                mData.clear();
                            }
                            mData.addAll(entity.timeline);
                            mAdapter.notifyDataSetChanged();
                        }
                        if (mProfileEntity != null && !TextUtils.isEmpty(mProfileEntity.next)) {
                            mXListView.setPullLoadEnable(1);
                        } else {
                            mXListView.setPullLoadEnable(2);
                        }
                        mXListView.stopLoadMore();
                        mXListView.stopRefresh();
                        mRefresh.setRefreshing(false);
                        // 空数据提示
                        if (mAdapter.getCount() < 1) {
                            mEmptyView.onEmpty();
                        }
                        // The final footer state follows next alone: empty gives state 3,
                        // otherwise state 1.
                        if (TextUtils.isEmpty(next)) {
                            mXListView.setPullLoadEnable(3);
                        } else {
                            mXListView.setPullLoadEnable(1);
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors only stop the indicators; mData and next are unchanged, so
                        // another load-more retries the same URL.
                        mXListView.stopRefresh();
                        mXListView.stopLoadMore();
                        mRefresh.setRefreshing(false);
                    }
                }));
    }

    @Override
    public void onRefresh() {// 刷新数据
        mPage = 1;
        new ParseText().updateRefreshTime(mXListView, REFRESH_TIME);
        if (mUserEntity != null) {
            // For a user whose id is 42, this requests BASE_URL +
            // "/users/timeline/42?event=reply".
            request(ApiConfig.BASE_URL + "/users/timeline/" + mUserEntity.getId() + "?event=reply");
        }

    }

    @Override
    public void onLoadMore() {// 加载更多数据
        mPage++;
        // With no next URL nothing is requested.
        if (!TextUtils.isEmpty(next)) {
            request(next);
        }
    }

}
