/*
 * Shows a paged list of recommended threads and keeps them in a local HotPosts content-provider
 * table. A refresh, or a load-more past the cached rows, fetches a page from the recommend_topics
 * endpoint. It numbers the threads with index_num and writes them to the table. HotPostObserver
 * then reruns queryHotposts, whose AsyncQueryHandler reads the next limit rows by index_num and
 * merges them into data, the list behind the adapter. Load-more pages through rows already in the
 * table and goes to the network only once the adapter has reached the table's row count.
 * pageNumber, offset, size, index and dataCount are shared by all these paths.
 */
package com.quaderel.news.fragment;

import android.content.AsyncQueryHandler;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.R;
import com.quaderel.news.ThreadInfoActivity;
import com.quaderel.news.adapter.HotCoterieAdapter;
import com.quaderel.news.config.ApiConstants;
import com.quaderel.news.db.AppContentProvider;
import com.quaderel.news.db.AppDatabase;
import com.quaderel.news.entity.ThreadEntity;
import com.quaderel.news.entity.ThreadListEntity;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.ParseText;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.XListView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HotPostsFragment extends BaseFragment implements AdapterView.OnItemClickListener, XListView.OnXListViewListener {
    private final String REFRESH_TIME = "hot_post_refresh_time";
    /**
     * Rows read from the table per page, used as the LIMIT in queryHotposts.
     */
    private final int limit = 20;
    XListView mXListView;
    EmptyView mEmptyView;
    SwipeRefreshLayout swipeRefreshLayout;
    private HotCoterieAdapter adapter;
    private List<ThreadEntity> data = new ArrayList<>();
    private int pageNumber = 1;
    /**
     * Row count of the last non-empty local page; queryHotposts adds it to offset to reach the
     * next page.
     */
    private int size;
    private int offset;
    /**
     * Next index_num to give a downloaded thread. It keeps counting across pages, so rows sorted
     * by index_num follow download order.
     */
    private int index;
    /**
     * Row count of the HotPosts table, read after each non-empty query; onLoadMore uses it to
     * choose between the table and the network.
     */
    private int dataCount;
    private ImageView refreshThread;
    /**
     * Identifies hot-post queries in onQueryComplete and lets onDestroy cancel a pending one.
     */
    private static final int TOKEN_QUERY_HOTPOSTS = 1044481;
    private AsyncQueryHandler mQueryHandle;
    private ContentObserver observer;
    /**
     * Stays false until the first table change, so an empty result from the very first query
     * neither clears the list nor shows the empty view.
     */
    private boolean canNotify;

    public HotPostsFragment() {
    }

    public static HotPostsFragment newInstance() {
        return new HotPostsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_posts, container, false);
        mXListView = (XListView) view.findViewById(R.id.list);
        mEmptyView = (EmptyView) view.findViewById(R.id.view_list_empty_layout);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                HotPostsFragment.this.onRefresh();
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        // Posted to the view's queue so the spinner is switched on once the layout is attached;
        // the callbacks in request switch it off.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The handler must exist before queryHotposts, which here reads page 1 at offset 0 so
        // cached rows appear at once.
        mQueryHandle = new HotPostQueryHandle(this);
        this.queryHotposts();
        mXListView.setXListViewListener(this);
        mXListView.setEmptyView(mEmptyView);
        // data is the list handed to the adapter; onQueryComplete fills it and then notifies the
        // adapter.
        adapter = new HotCoterieAdapter(getActivity(), data);
        // 1 enables loading more, 3 disables it
        mXListView.setPullLoadEnable((adapter != null && adapter.getCount() != 0) ? 1 : 3);
        mXListView.setFooterReady(true);
        mXListView.setAdapter(adapter);
        mXListView.refresh(this);
        mXListView.setOnItemClickListener(this);
        mXListView.setOnScrollListener(adapter.mScrollListener);
        mXListView.setPullRefreshEnable(false);

        refreshThread = (ImageView) getView().findViewById(R.id.refreshThread);
        refreshThread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.refresh_route);
                LinearInterpolator lin = new LinearInterpolator();
                operatingAnim.setInterpolator(lin);
                if (operatingAnim != null) {
                    refreshThread.startAnimation(operatingAnim);
                }
                swipeRefreshLayout.setRefreshing(true);
                // The refresh starts 800 ms after the tap while the icon spins; the spin is
                // cleared when page 1 comes back from the table.
                refreshThread.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onRefresh();

                    }
                }, 800);
            }
        });
        // onActivityCreated can run again for the same fragment, so the earlier observer is
        // removed before a new one is registered, leaving only one observer scheduling queries.
        if (observer != null) {
            getActivity().getContentResolver().unregisterContentObserver(observer);
        }
        observer = new HotPostObserver();
        getActivity().getContentResolver().registerContentObserver(AppContentProvider.HotPosts.CONTENT_URI, false, observer);
    }

    @Override
    public void onRefresh() {
        // Back to page 1, so the next saved response clears the table and the next query replaces
        // the whole list.
        pageNumber = 1;
        new ParseText().setRefreshTime(mXListView, REFRESH_TIME);
        request();
    }

    @Override
    public void onLoadMore() {
        // No counted rows means nothing to page through, so only the empty message is shown and
        // pageNumber stays unchanged.
        if (dataCount == 0) {
            mEmptyView.onEmpty(getString(R.string.no_data));
        } else {
            pageNumber++;
            // Example: 45 rows cached and 40 shown, so page 3 reads the five rows at offset 40
            // from the table; once all 45 are shown, the next page comes from the network.
            if (adapter.getCount() < dataCount) {
                this.queryHotposts();
                // Set only while index is still zero, so later downloads are numbered from
                // dataCount instead of 0.
                if (index == 0) {
                    index = dataCount;
                }
            } else {
                request();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // List positions here count from 1, so position i maps to data index i - 1.
        if (i <= data.size()) {
            Intent intent = new Intent(getActivity(), ThreadInfoActivity.class);
            intent.putExtra("tid", data.get(i - 1).getId());
            intent.putExtra("flag",false);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the pending query keeps onQueryComplete from running after destruction;
        // removing the observer stops table changes from scheduling more queries.
        mQueryHandle.cancelOperation(TOKEN_QUERY_HOTPOSTS);
        getActivity().getContentResolver().unregisterContentObserver(observer);
    }

    private void request() {
        // pageNumber picks the server page and rises with the local page, so both advance
        // together.
        String url = ApiConstants.BASE_URL + "/recommend_topics?page=" + pageNumber;
        GsonRequest<ThreadListEntity> request = new GsonRequest<>(url, ThreadListEntity.class, AppUtils.getHeaders(getActivity()), new Response.Listener<ThreadListEntity>() {
            @Override
            public void onResponse(ThreadListEntity threadListEntity) {
                if (getActivity() != null) {
                    swipeRefreshLayout.setRefreshing(false);

                    if (threadListEntity != null) {
                        if (threadListEntity.getData() != null && threadListEntity.getData().size() > 0) {
                            for (ThreadEntity threadEntity : threadListEntity.getData()) {
                                // Numbers threads one after another from index, keeping download
                                // order in the table.
                                threadEntity.index_num = index++;
                            }

                        }
                        // A first page replaces the cache, so old threads are cleared before
                        // saving.
                        if (pageNumber == 1) {
                            AppDatabase.clearHotPosts(getActivity());
                        }
                        // The list is not touched here; it is refilled when HotPostObserver sees
                        // the table change and runs queryHotposts.
                        AppDatabase.saveHotPosts(getActivity(), threadListEntity);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (getActivity() != null) {
                    // On failure the spinner stops and a failed load-more page is undone; rows already shown stay.
                    swipeRefreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
                    if (pageNumber > 1) {
                        pageNumber--;
                        mXListView.stopLoadMore();
                    }
                }
            }
        });

        this.addRequest(request);

    }

    @Override
    public String initRequestTag() {
        return getRequestTag();
    }

    public void queryHotposts() {
        // Page 1 starts at offset 0, and each later call moves past the rows the last non-empty
        // query returned, e.g. 0, then 20, then 40 with full pages of 20.
        offset = pageNumber == 1 ? 0 : offset + size;
        // The sort-order argument also carries the LIMIT and OFFSET for the page.
        mQueryHandle.startQuery(TOKEN_QUERY_HOTPOSTS, null, AppContentProvider.HotPosts.CONTENT_URI, null, null, null, "index_num asc limit " + limit + " offset " + offset);
    }

    /**
     * Runs the query off the calling thread and returns the cursor in onQueryComplete; as an inner
     * class it updates the fragment's fields directly.
     */
    class HotPostQueryHandle extends AsyncQueryHandler {
        public WeakReference<HotPostsFragment> ref;

        public HotPostQueryHandle(HotPostsFragment fragment) {
            super(fragment.getActivity().getContentResolver());
            ref = new WeakReference<>(fragment);
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            super.onQueryComplete(token, cookie, cursor);

            switch (token) {
                case TOKEN_QUERY_HOTPOSTS:
                    // The result is dropped when the fragment is no longer attached to an
                    // activity.
                    if (getActivity() != null) {
                        ThreadListEntity threadListEntity = AppDatabase.parseHotPosts(cursor);
                        if (threadListEntity != null) {
                            if (threadListEntity.getData() != null && threadListEntity.getData().size() > 0) {
                                size = threadListEntity.getData().size();
                                // Page 1 replaces the list and ends both refresh indicators; a
                                // later page adds only the threads that data does not already
                                // contain.
                                if (pageNumber == 1) {
                                    data.clear();
                                    data.addAll(threadListEntity.getData());
                                    adapter.notifyDataSetChanged();
                                    mXListView.stopRefresh();
                                    refreshThread.clearAnimation();
                                } else {
                                    for (ThreadEntity threadEntity : threadListEntity.getData()) {
                                        if (!data.contains(threadEntity)) {
                                            data.add(threadEntity);
                                        }
                                    }
                                    mXListView.stopLoadMore();
                                }

                                // Load-more stays on until the last_page of the result equals the
                                // current page.
                                if (threadListEntity.getLast_page() != pageNumber) {
                                    mXListView.setPullLoadEnable(1);
                                } else {
                                    mXListView.setPullLoadEnable(3);
                                }
                                // Reread after every non-empty page so onLoadMore can tell whether
                                // cached rows remain.
                                dataCount = AppDatabase.getHotPostCount(BaseApplication.getInstance());
                                adapter.notifyDataSetChanged();
                            } else {
                                // An empty page 1 clears the list only after a table change, such
                                // as a refresh that cleared the table.
                                if (pageNumber == 1 && canNotify) {
                                    data.clear();
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }

                        if (adapter.getCount() == 0 && canNotify) {
                            mEmptyView.onEmpty();
                        }
                        // After a page-1 load the list scrolls back to its first row.
                        if (pageNumber == 1) {
                            if (mXListView.getAdapter() != null && mXListView.getAdapter().getCount() > 0) {
                                mXListView.setSelection(0);
                            }

                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Watches the HotPosts URI and turns each change into a fresh query run on mMainHandler.
     */
    class HotPostObserver extends ContentObserver {

        public HotPostObserver() {
            super(mMainHandler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Logger.d(getTag(), selfChange + "");
            canNotify = true;
            // Removing the pending run first collapses changes less than 20 ms apart, such as a
            // clear and then a save, into one query.
            mMainHandler.removeCallbacks(mRunnable);
            mMainHandler.postDelayed(mRunnable,20);
        }
    }

    /**
     * Queries with the current pageNumber, so after a network load-more it reads the page that was
     * just saved.
     */
    public Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            HotPostsFragment.this.queryHotposts();
        }
    };
}
