/*
 * Shows one profile tab: a user's timeline entries for one event type in a RecyclerView, loaded
 * page by page through PersonalNewsPresenter. onCreateView requests page 1. A scroll listener
 * requests the server's next link once the last row is visible and no load is running.
 * requestPersonalTimeLineOk and requestPersonalTimeLineError end each load, set the adapter's
 * footer state and show the empty text when no rows exist. The presenter is attached in onCreate
 * and detached in onDestroy.
 */
package com.quaderel.news.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.quaderel.news.R;
import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.entity.PersonalTimeLineEntity;
import com.quaderel.news.entity.ProfileUser;
import com.quaderel.news.entity.TimeLineListEntity;
import com.quaderel.news.view.XListViewFooter;

import java.util.ArrayList;
import java.util.List;

import adapter.PersonalInfoCenterAdapter;
import app.presenter2.PersonalTimeLineView;
import app.presenter3.PersonalNewsPresenter;

/**
 * One page of a user's profile: the user's timeline of the given event ("reply", ...), by pages
 * that follow the server's next link as the list reaches its end.
 */
public class PersonalNewsFragment extends BaseFragment implements PersonalTimeLineView {
    private static final String ARG_USER = "profile_user";
    private static final String ARG_EVENT = "event";

    /**
     * This list is handed to the adapter when it is made; the callbacks edit it in place and then
     * notify the adapter.
     */
    private final List<TimeLineListEntity> mData = new ArrayList<>();
    private ProfileUser mUser;
    private String mEvent;
    /**
     * The server's link to the following page; null or empty means the last page has been loaded.
     */
    private String mNext;
    /**
     * The number of the last page loaded; the scroll listener asks for mPage + 1.
     */
    private int mPage = 1;
    /**
     * Stops a run of scroll events from sending the same next link several times while one load is
     * still pending.
     */
    private boolean mLoading;
    private int mListRectTop;
    private PersonalNewsPresenter mPresenter;
    private PersonalInfoCenterAdapter mAdapter;
    private TextView mEmptyView;

    public static PersonalNewsFragment newInstance(ProfileUser user, String event) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_USER, user);
        bundle.putString(ARG_EVENT, event);
        PersonalNewsFragment fragment = new PersonalNewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These reads follow super.onCreate, which sets mRequestTag. The presenter below needs
        // that tag set first.
        mUser = (ProfileUser) getArguments().getSerializable(ARG_USER);
        mEvent = getArguments().getString(ARG_EVENT);
        mPresenter = new PersonalNewsPresenter(mRequestTag);
        mPresenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_news, container, false);
        mEmptyView = view.findViewById(R.id.personal_news_empty);
        // Applies a header offset that setListRectTop may have stored before the view existed.
        mEmptyView.setPadding(0, mListRectTop, 0, 0);
        RecyclerView list = view.findViewById(R.id.personal_news_list);
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        list.setLayoutManager(manager);
        mAdapter = new PersonalInfoCenterAdapter(getContext(), mData, mUser, null);
        list.setAdapter(mAdapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // This fires when the last visible position reaches the adapter's final index.
                // With 20 items, seeing position 19 loads the next page.
                if (!mLoading && !TextUtils.isEmpty(mNext)
                        && manager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1) {
                    load(mNext, mPage + 1);
                }
            }
        });
        // Without a user no request is made, and the list stays empty.
        if (mUser != null) {
            // For user 7 and event "reply", the URL is BASE_URL + "/users/timeline/7?event=reply",
            // loaded as page 1.
            load(ApiConfig.BASE_URL + "/users/timeline/" + mUser.id + "?event=" + mEvent, 1);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Detached before the fragment goes away, so the presenter holds no view after
        // destruction.
        mPresenter.detachView();
        super.onDestroy();
    }

    private void load(String url, int page) {
        // The flag and the footer are set before the request, so the scroll listener cannot start
        // a second load meanwhile.
        mLoading = true;
        mAdapter.setState(XListViewFooter.STATE_LOADING);
        mPresenter.loadPersonalTimeLine(url, page);
    }

    /** The profile was read again: the rows show the new name and avatar. */
    public void updateProfileUser(ProfileUser user) {
        mUser = user;
        if (mAdapter != null) {
            mAdapter.setUser(user);
        }
    }

    /** Where the list's visible area starts under the profile header; the empty text goes below. */
    public void setListRectTop(int listRectTop) {
        mListRectTop = listRectTop;
        if (mEmptyView != null) {
            mEmptyView.setPadding(0, listRectTop, 0, 0);
        }
    }

    @Override
    public void requestPersonalTimeLineOk(PersonalTimeLineEntity timeLineEntity, int page) {
        mLoading = false;
        if (timeLineEntity == null) {
            return;
        }
        // mPage and mNext change only on success. After a failure, the next scroll retries the
        // same link with the same page number.
        mPage = page;
        mNext = timeLineEntity.next;
        // Page 1 replaces all rows; later pages are appended.
        if (page == 1) {
            mData.clear();
        }
        if (timeLineEntity.timeline != null) {
            mData.addAll(timeLineEntity.timeline);
        }
        // The footer shows "no more" once no next link is left, otherwise its normal state.
        mAdapter.setState(TextUtils.isEmpty(mNext) ? XListViewFooter.STATE_NO_MORE : XListViewFooter.STATE_NORMAL);
        mAdapter.notifyDataSetChanged();
        mEmptyView.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void requestPersonalTimeLineError(VolleyError error, int page) {
        // A failure keeps the rows already shown and only resets the footer and the empty text.
        mLoading = false;
        mAdapter.setState(XListViewFooter.STATE_NORMAL);
        mAdapter.notifyDataSetChanged();
        mEmptyView.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessageToast(int resId) {
        // The resource is resolved to text and then goes through the same path as the string
        // version.
        showMessageToast(getString(resId));
    }

    @Override
    public void showMessageToast(String message) {
        // A toast is skipped when the fragment no longer has a context.
        if (getContext() != null) {
            android.widget.Toast.makeText(getContext(), message, android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
