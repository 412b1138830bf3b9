/*
 * Loads the user's notification messages page by page over Volley and shows them in an XListView
 * through UserinfoNotifyAdapter. Pull-to-refresh resets the page counter and requests the first
 * page. Load-more requests the next link saved from the last response. The response handler
 * replaces the rows on page 1 and appends them on later pages, and it shows an empty or no-network
 * view with a retry when nothing is listed. Tapping a row opens its url in WebActivity when it
 * starts with "http", and otherwise opens the Intent that UrlRouter builds for it.
 */
package com.quaderel.news.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.quaderel.news.R;
import com.quaderel.news.WebActivity;
import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.adapter.UserinfoNotifyAdapter;
import com.quaderel.news.managers.UrlRouter;
import com.quaderel.news.model.gson.MsgnotifyGsonModel;
import com.quaderel.news.model.gson.MsgnotifyListGsonModel;
import com.quaderel.news.util.ParseText;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.XListView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * title:消息通知fragment
 */
public class CommunityMsgFragment extends BaseListFragment implements View.OnTouchListener, XListView.OnXListViewListener {
    private Context mContext;
    private UserinfoNotifyAdapter mAdapter;
    private GestureDetector mGestureDetector;

    /**
     * Key passed to ParseText.setRefreshTime on every pull-to-refresh.
     */
    private final String REFRESH_TIME = "comment_refresh_time";
    /**
     * Set only from a non-empty next link in a response that has rows; it is null until the first
     * such response, and onLoadMore requests it as is.
     */
    private String nextUrl;

    /**
     * 1 makes the response handler replace the rows and build a new adapter; any higher value
     * makes it append.
     */
    private int mPageNum = 1;

    /**
     * Shared with the adapter; page 1 swaps in the response's list and a new adapter, so later
     * appends reach the list the current adapter holds.
     */
    private List<MsgnotifyGsonModel> mNotifyList = new ArrayList<>();
    private ArrayList<MsgnotifyGsonModel> data = new ArrayList<>();

    /**
     * Arguments are an empty Bundle; the fragment reads none.
     */
    public static CommunityMsgFragment newInstance() {
        Bundle args = new Bundle();
        CommunityMsgFragment fragment = new CommunityMsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        mGestureDetector = new GestureDetector(mContext, mSimpleOnGestureListener);
        // Built over the still-empty list so setAdapter can return an adapter before any request
        // completes.
        mAdapter = new UserinfoNotifyAdapter(mContext, mNotifyList);

    }

    @Override
    public void onRefresh() {
        // Mode 2 is the value the handler also sets when no next link comes back.
        mXListView.setPullLoadEnable(2);
        // Reset before the request so its response replaces the rows instead of appending to them.
        this.mPageNum = 1;
        new ParseText().setRefreshTime(mXListView, REFRESH_TIME);
        requestNotifyNew(ApiConfig.BASE_URL + "/users/messages");
    }

    @Override
    public void onLoadMore() {
        // Raised before the request, so the first load-more after a refresh runs with 2 and its
        // rows are appended.
        this.mPageNum++;
        requestNotifyNew(nextUrl);
    }

    @Override
    protected BaseAdapter setAdapter() {
        return mAdapter;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is ignored and the others are shifted by one, so a tap at position 3 reads
        // adapter item 2.
        if (position == 0) {
            return;
        }
        MsgnotifyGsonModel msg = mAdapter.getItem(position - 1);
        if (!TextUtils.isEmpty(msg.url)) {
            Intent intent = null;
            // The "http" prefix also matches "https"; any other non-empty string goes to
            // UrlRouter, whose result may be null and is checked below.
            if (msg.url.startsWith("http")) {
                intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("url", msg.url);
            } else {
                intent = UrlRouter.buildIntent(mContext, msg.url, null, true);
            }
            if (null != intent) {
                startActivity(intent);
            }
        }

    }

    /**
     * 获取通知列表数据
     *
     * @param url 请求地址
     */
    private void requestNotifyNew(final String url) {
        // Carries the headers from AppUtils.getHeaders; the request runs only once addRequest
        // queues it at the end.
        GsonRequest mRequest = new GsonRequest<>(url, MsgnotifyListGsonModel.class,
                AppUtils.getHeaders(mContext), new Response.Listener<MsgnotifyListGsonModel>() {
            @Override
            public void onResponse(MsgnotifyListGsonModel response) {
                if (null != response) {
                    if (null != response.getData() && response.getData().size() > 0) {
                        if (mPageNum == 1) {
                            mNotifyList.clear();
                            // The list is cleared first, then the reference is swapped for the
                            // response's list, so the old adapter keeps an empty list.
                            mNotifyList = response.getData();
                            mAdapter = new UserinfoNotifyAdapter(mContext, mNotifyList);
                            mXListView.setAdapter(mAdapter);
                            mXListView.stopRefresh();
                            mRefresh.setRefreshing(false);
                        } else {
                            mNotifyList.addAll(response.getData());
                            mXListView.stopLoadMore();
                        }

                        // Mode 1 is set when a next link exists, mode 2 when none is returned.
                        if (!TextUtils.isEmpty(response.getNext())) {
                            nextUrl = response.getNext();
                            mXListView.setPullLoadEnable(1);
                        } else {
                            mXListView.setPullLoadEnable(2);
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // An empty page sets mode 3; on page 1 it also clears the rows shown
                        // before, while on later pages the existing rows are kept.
                        mXListView.stopRefresh();
                        mXListView.setPullLoadEnable(3);
                        mRefresh.setRefreshing(false);
                        if (mPageNum == 1) {
                            mNotifyList.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    // Runs after every non-null response: with no rows, a lost connection gets a
                    // retry and otherwise the empty-notification message is shown.
                    if (mAdapter.getCount() < 1) {
                        if (!AppUtils.isNetworkAvailable(getContext())) {
                            mEmptyView.showNothingData(R.drawable.no_network, getString(R.string.network_disable), getString(R.string.refresh_retry));
                            mEmptyView.setmOnRefresh(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mEmptyView.show(true);
                                    // The retry repeats the same url with mPageNum unchanged, so a
                                    // first-page retry still replaces the rows.
                                    requestNotifyNew(url);
                                }
                            });

                        } else {
                            mEmptyView.showNothingData(R.drawable.no_system_notify, getString(R.string.user_notify_message_empty), null);
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only network errors offer a retry, shown when no rows are displayed; other
                // errors just stop the refresh and load-more indicators.
                if (AppUtils.isNetworkError(error)) {
                    mXListView.stopRefresh();
                    mXListView.stopLoadMore();
                    mRefresh.setRefreshing(false);
                    if (mAdapter.getCount() < 1) {
                        mEmptyView.showNothingData(R.drawable.no_network, getString(R.string.network_disable), getString(R.string.refresh_retry));
                        mEmptyView.setmOnRefresh(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mEmptyView.show(true);
                                requestNotifyNew(url);
                            }
                        });
                    }
                } else {
                    mXListView.stopRefresh();
                    mXListView.stopLoadMore();
                    // On a non-network error the empty view's onEmpty is called whatever the row
                    // count.
                    mEmptyView.onEmpty();
                    mRefresh.setRefreshing(false);
                }
            }
        });
        addRequest(mRequest);
    }


}
