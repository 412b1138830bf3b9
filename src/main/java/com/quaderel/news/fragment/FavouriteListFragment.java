/*
 * Shows the user's saved favourites in a paged list, deletes items in place and opens a tapped
 * item's article or topic. request() fetches page pageNumber of /favourites/{params}. A page-1
 * result replaces listNewsModels and later pages are appended to it, and the adapter displays that
 * same list instance. Pull-to-refresh, EventBus events and onResume set pageNumber to 1 before
 * calling request(), and load-more increments it first; a failed request steps it back. Deletion
 * runs through the adapter's requestDeleteFavourite override, which removes the row by index once
 * the server confirms it.
 */
package com.quaderel.news.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.quaderel.news.FavouriteListActivity;
import com.quaderel.news.NewsDetailActivity;
import com.quaderel.news.R;
import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.adapter.FavouriteNewsAdapter;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.entity.FavouriteEntity;
import com.quaderel.news.entity.FavouritesListEntity;
import com.quaderel.news.managers.UrlRouter;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.EmptyViewErrorManager;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.XListView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Acts as its own item-click listener and XListView refresh/load-more listener; setupViews hooks
 * both to the list.
 */
public class FavouriteListFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        XListView.OnXListViewListener{

    int mNum;
    /**
     * Path segment placed after /favourites/ in every list request; it comes from the url argument
     * of newInstance.
     */
    String params;
    /**
     * A value of 5 sends deletes to the topics/destroy endpoint; the value is also handed to the
     * adapter.
     */
    int channelType;
    private XListView mXListView;
    /**
     * The single list instance shared with the adapter; request() and deletions change it in
     * place, so it is cleared and never replaced.
     */
    private List<FavouriteEntity> listNewsModels;
    List<FavouriteEntity> listLatestNews;

    /**
     * Starts at 0. onRefresh, CollectEvent and onResume set it to 1, onLoadMore adds one, and a
     * failed request above page 1 subtracts one.
     */
    private int pageNumber = 0;
    private FavouriteNewsAdapter adapter;
    private EmptyView mEmptyView;
    private AtomicBoolean flag = new AtomicBoolean(false);
    private SwipeRefreshLayout mRefresh;
    /**
     * Set by FavouriteChangedEvent and cleared by any successful list response; while it is set,
     * onResume reloads page 1.
     */
    private boolean mNeedRefresh;

    /**
     * Stores the arguments that onCreate reads back; url becomes params, the path used by
     * request().
     */
    public static FavouriteListFragment newInstance(int num,String url,int channelType) {
        FavouriteListFragment f = new FavouriteListFragment();

        // Supply num input as an argument.
        Bundle args = new Bundle();
        args.putInt("num", num);
        args.putString("params",url);
        args.putInt("channelType",channelType);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listNewsModels = new ArrayList<FavouriteEntity>();
        listLatestNews = new ArrayList<FavouriteEntity>();
        // Without arguments, num and channelType default to 1 and params to null.
        mNum = getArguments() != null ? getArguments().getInt("num") : 1;
        params = getArguments()!=null?getArguments().getString("params"):null;
        channelType = getArguments()!=null?getArguments().getInt("channelType"):1;
        // The adapter receives listNewsModels itself, so removals and reloads made here appear
        // after notifyDataSetChanged; its delete callback is overridden to call the server.
        adapter = new FavouriteNewsAdapter(getActivity(), listNewsModels,channelType,true) {
            @Override
            public void requestDeleteFavourite(String id, final int index) {
                String destea = "";
                // A channelType of 5 deletes through favourites/topics/destroy/{id}; every other
                // type uses favourites/destroy/{id}.
                if(FavouriteListFragment.this.channelType == 5){
                    destea = "topics/destroy";
                }else
                    destea = "destroy";
                GsonRequest<FavouriteEntity> request = new GsonRequest<FavouriteEntity>(ApiConfig.baseUrl + "/favourites/"+destea+"/" + id,
                        FavouriteEntity.class, AppUtils.getHeaders(getActivity()),
                        new Response.Listener<FavouriteEntity>() {
                            @Override
                            public void onResponse(FavouriteEntity response) {
                                // Removes the row only if the server reports destroy as "true" and
                                // index still falls inside the list, since the list may have
                                // shrunk or been reloaded while the request ran.
                                if(response!=null&&response.getDestroy().equals("true")&&index<FavouriteListFragment.this.listNewsModels.size()){
                                    FavouriteListFragment.this.listNewsModels.remove(index);
                                    adapter.notifyDataSetChanged();
                                    // When the last row goes, it shows the no-bookmarks empty view
                                    // with a retry that does nothing and posts
                                    // FavouriteReloadEvent.
                                    if(adapter.getCount()<1||FavouriteListFragment.this.listNewsModels.size()==0){
                                        new EmptyViewErrorManager(mEmptyView) {

                                            @Override
                                            public void onRefresh() {

                                            }
                                        }.showErrorView(getActivity()
                                                .getString(R.string.no_bookmarsk), R.drawable.collect_empty, false);
                                        EventBus.getDefault().post(new FavouriteListActivity.FavouriteReloadEvent());
                                    }
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Skips the toast once the fragment is detached; it prefers the server's
                        // message and falls back to request_fail.
                        if(getActivity() != null) {
                            ErrorEntity entity = AppUtils.parseError(error);
                            if (entity != null && !TextUtils.isEmpty(entity.getMessage())) {
                                AppUtils.showToast(getActivity(), entity.getMessage());
                            } else {
                                AppUtils.showToast(getActivity(), getString(R.string.request_fail));
                            }
                        }
                    }
                });

                addRequest(request);
            }
        };
        // Registered here and unregistered in onDestroy; the onEvent methods receive CollectEvent
        // and FavouriteChangedEvent.
        EventBus.getDefault().register(this);
    }

    /**
     * Passes the delete-mode toggle to the adapter; it does nothing before onCreate has built the
     * adapter.
     */
    public void showFlag(boolean flag){
        if(adapter!=null){
            adapter.setDeleteFalg(flag);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_news_layout, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The views must exist before the adapter is attached. If the list already holds data, as
        // after the view is rebuilt, that data is shown again and load-more is enabled; otherwise
        // the list starts a refresh.
        setupViews();
        mXListView.setAdapter(adapter);
        if (listNewsModels != null && listNewsModels.size() > 0) {

            adapter.setObjs(listNewsModels);
            mXListView.setPullLoadEnable(1);
        } else {
            mXListView.refresh(this);
        }
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    private void setupViews() {
        View view = getView();
        mXListView = (XListView) view.findViewById(R.id.list);
        mEmptyView = (EmptyView) view.findViewById(R.id.view_list_empty_layout);
        mXListView.setEmptyView(mEmptyView);
        mXListView.setXListViewListener(this);
        mXListView.setOnItemClickListener(this);
        // Starts load-more in state 2, the value request() uses when no further page exists; state
        // 1 is used when more pages remain.
        mXListView.setPullLoadEnable(2);
        mXListView.setFooterReady(true);
        mXListView.setAdapter(null);
        // The list's own pull-refresh is off; the SwipeRefreshLayout handles pull-to-refresh
        // instead.
        mXListView.setPullRefreshEnable(false);
        mRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        // Forwards scroll events to the adapter's listener. The swipe refresh is enabled only
        // while the first row is in view, so scrolling up inside the list does not start it.
        mXListView.setOnScrollListener(new AbsListView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                adapter.mScrollListener.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                adapter.mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                mRefresh.setEnabled(firstVisibleItem == 0);
            }
        });
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                FavouriteListFragment.this.onRefresh();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops all indicators and clears both lists; the cleared list is also the adapter's data.
        if (mXListView != null) {
            mXListView.stopRefresh();
            mXListView.stopLoadMore();
            mRefresh.setRefreshing(false);
        }
        if (adapter != null){
            adapter.cleanMemory();
        }
        if (listNewsModels != null) {
            listNewsModels.clear();
        }
        if (listLatestNews != null) {
            listLatestNews.clear();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        flag.set(true);
        Object object = parent.getItemAtPosition(position);
        if (object instanceof FavouriteEntity) {
            Intent intent = null;
            FavouriteEntity entity= (FavouriteEntity)object;
            if(entity.getArticle()!=null){
                String uri = entity.getArticle().scheme;

                if(!TextUtils.isEmpty(uri)&&!uri.startsWith("quaderel://")){
                    intent = NewsDetailActivity.getIntent(getActivity(), entity.getArticle().getId(), uri,entity.getArticle().getTitle());
                }else{
                    intent = UrlRouter.getIntent(getActivity(), uri,entity.getArticle().getTitle(),true);
                }
                if(intent == null){
                    intent = NewsDetailActivity.getIntent(getActivity(), entity.getArticle().getId(), uri,entity.getArticle().getTitle());
                }
                // The title extra is added whichever path built the intent.
                intent.putExtra("NEWSDATA_TITLE_KEY", entity.getArticle().getTitle());
            }
            else if(entity.getTopic()!=null){
                // Topics go only through UrlRouter with an empty title; if it returns null,
                // nothing is started.
                String uri = entity.getTopic().scheme;
                intent = UrlRouter.getIntent(getActivity(), uri,"",true);
            }
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resets load-more to state 2 until the response shows whether more pages exist.
        mXListView.setPullLoadEnable(2);
        pageNumber= 1;
        request();
    }

    public void onEvent(CollectEvent event) {
        // Reloads from page 1 so the response replaces the list.
        pageNumber = 1;
        request();
    }

    @Override
    public void onLoadMore() {
        // The error handler undoes this increment, so the next load-more asks for the same page
        // again.
        pageNumber++;
        request();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only if a FavouriteChangedEvent arrived since the last successful response.
        if(mNeedRefresh) {
            pageNumber = 1;
            request();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void request() {
        // For example, params p and pageNumber 2 give baseUrl + /favourites/p?page=2.
        GsonRequest<FavouritesListEntity> request = new GsonRequest<FavouritesListEntity>(ApiConfig.baseUrl + "/favourites/"+params+"?page=" +pageNumber,
                FavouritesListEntity.class, AppUtils.getHeaders(getActivity()),
                new Response.Listener<FavouritesListEntity>() {

                    @Override
                    public void onResponse(FavouritesListEntity response) {
                        // Any response, even an empty one, clears the pending reload.
                        mNeedRefresh = false;
                        if(response!=null&&response.getData()!=null&&!response.getData().isEmpty()){
                            // Page 1 replaces the contents and later pages append. The list is
                            // cleared in place because the adapter holds the same instance.
                            if(pageNumber==1 ){
                                listNewsModels.clear();
                                listNewsModels.addAll(response.getData());
                            }else
                                listNewsModels.addAll(response.getData());
                            adapter.setObjs(listNewsModels);
                            mXListView.stopRefresh();
                            mRefresh.setRefreshing(false);
                            // More pages remain while last_page exceeds current_page. For example,
                            // page 2 of 5 keeps load-more in state 1, and page 5 of 5 switches it
                            // to 2.
                            if (response.getLast_page()>response.getCurrent_page()) {
                                mXListView.setPullLoadEnable(1);
                            } else {
                                mXListView.setPullLoadEnable(2);
                            }
                            adapter.notifyDataSetChanged();
                        }else{
                            // The response is null or carries no data: all indicators stop and the
                            // existing rows stay in the list.
                            mXListView.stopLoadMore();
                            mXListView.stopRefresh();
                            mRefresh.setRefreshing(false);
                            // The empty view is updated only while the fragment is attached, and
                            // only if the adapter has no rows or the response carried no data. A
                            // null response with rows present leaves it untouched.
                            if((adapter.getCount()<1||(response!=null&&(response.getData()==null||response.getData().size()==0)))&&getActivity()!=null){
                                // With no network, it shows the offline message with a retry that
                                // shows the view again and reloads page 1. Otherwise it shows the
                                // no-bookmarks message with no retry.
                                if(!AppUtils.isNetworkAvailable(getContext())){
                                    mEmptyView.showNothingData(R.drawable.no_network, getString(R.string.network_disable),getString(R.string.refresh_retry));
                                    mEmptyView.setmOnRefresh(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mEmptyView.show(true);
                                            onRefresh();
                                        }
                                    });
                                } else{
                                    mEmptyView.showNothingData(R.drawable.collect_empty, getString(R.string.no_bookmarsk), null);
                                }
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Undoes onLoadMore's increment so a later load-more asks for the same page; page
                // 1 is left as it is.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                mXListView.stopLoadMore();
                mXListView.stopRefresh();
                mRefresh.setRefreshing(false);
                // Only an empty list gets an error view; when rows are showing, a failed page just
                // stops the indicators.
                if (adapter.getCount() < 1) {
                    if (AppUtils.isNetworkError(error)) {
                        mEmptyView.showNothingData(R.drawable.no_network, getString(R.string.network_disable),getString(R.string.refresh_retry));
                        mEmptyView.setmOnRefresh(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mEmptyView.show(true);
                                onRefresh();
                            }
                        });
                    } else {
                        mEmptyView.onEmpty();
                    }
                }
            }
        });
        addRequest(request);
    }
    /**
     * Marker event with no fields; receiving it here reloads page 1.
     */
    public static class CollectEvent {

    }
    /**
     * Only marks the list as stale; the reload waits for onResume.
     */
    public void onEvent(FavouriteListActivity.FavouriteChangedEvent event) {
        mNeedRefresh = true;
    }
}
