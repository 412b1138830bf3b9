/*
 * Lists topics from /users/topics one page at a time on top of BaseListFragment, which supplies
 * mXListView, mRefresh, mEmptyView and mContext and takes its adapter from setAdapter. A
 * pageNumber of 1 replaces the adapter's rows and higher pages append to them. Load-more stays
 * enabled while current_page differs from last_page. A failed load-more steps pageNumber back, so
 * the next attempt asks for the same page again.
 */
package com.quaderel.news.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.quaderel.news.R;
import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.adapter.UserinfoThreadAdapter;
import com.quaderel.news.entity.TopicEntity;
import com.quaderel.news.entity.TopicListEntity;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.ParseText;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;

import java.util.LinkedList;
import java.util.List;

/**
 * 
 * 我发布的
 *
 */
public class MyPostsListFrament extends BaseListFragment{

	private static final String REFRESH_TIME = "comment_refresh_time";

	private LinkedList mCommentDatas;
	private UserinfoThreadAdapter mAdapter;
	
	private int pageNumber;
	
	public MyPostsListFrament() {
	
	}

	public static MyPostsListFrament newInstance() {
		MyPostsListFrament fragment = new MyPostsListFrament();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCommentDatas = new LinkedList<TopicEntity>();
		// The adapter is built in onCreate so that setAdapter can hand the base class this same
		// instance when it builds the view.
		mAdapter = new UserinfoThreadAdapter(mContext, mCommentDatas);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		
	    // The base class creates mXListView during this call, so the divider can only be set after
	    // it.
	    View view = super.onCreateView(inflater, container, savedInstanceState);
	    mXListView.setDivider(new ColorDrawable(getResources().getColor(R.color.listview_divider)));
		// Rows are separated by a 5 dp divider in the listview_divider color.
		mXListView.setDividerHeight(AppUtils.dpToPx(getActivity(), 5.0F));

		return view;
	}
	
	@Override
	protected BaseAdapter setAdapter() {
		return mAdapter;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onRefresh() {
		mXListView.setPullLoadEnable(2);
		pageNumber = 1;
		new ParseText().showRefreshTime(mXListView, REFRESH_TIME);
		requestThreadList(pageNumber);
	}

	@Override
	public void onLoadMore() {
		pageNumber += 1;
		requestThreadList(pageNumber);
	}
	
	/**
	 * The parameter hides the field of the same name, so the callback reads the field through
	 * MyPostsListFrament.this. That field may already hold a newer page number if another request
	 * started in the meantime.
	 */
	private void requestThreadList(int pageNumber) {
		addRequest(new GsonRequest(ApiConfig.baseUrl + "/users/topics?page=" + pageNumber , TopicListEntity.class,
				AppUtils.getHeaders(mContext), new Response.Listener<TopicListEntity>() {
			@Override
			public void onResponse(TopicListEntity response) {
				if (response != null && response.getData() != null) {
					List<TopicEntity> threadVOList = response.getData();
					if (MyPostsListFrament.this.pageNumber == 1) {
						mAdapter.setListCommentDatas(threadVOList);
						mAdapter.notifyDataSetChanged();
						mXListView.stopRefresh();
						mRefresh.setRefreshing(false);
					} else {
						List<TopicEntity> models = mAdapter.getListCommentDatas();
						
						models.addAll(threadVOList);
						mAdapter.notifyDataSetChanged();
						mXListView.stopLoadMore();
					}
					
					// The page values are compared with equals. For example, current 3 and last 3
					// disable load-more, while current 2 and last 3 keep it enabled.
					if (!response.getCurrent_page().equals(response.getLast_page())) {
						mXListView.setPullLoadEnable(1);
					} else {
						mXListView.setPullLoadEnable(2);
					}
				} else {
					// A null response or null data leaves the rows unchanged and disables
					// load-more.
					mXListView.stopRefresh();
					mXListView.setPullLoadEnable(2);
					mRefresh.setRefreshing(false);
				}
				if (mAdapter.getCount() < 1) {
					mEmptyView.onEmpty();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				mXListView.stopRefresh();
				mXListView.stopLoadMore();
				mRefresh.setRefreshing(false);
				// This undoes the increment from onLoadMore. For example, if page 3 fails, the
				// counter returns to 2 and the next load-more asks for page 3 again. Page 1 is
				// never taken below 1.
				if (MyPostsListFrament.this.pageNumber > 1) {
					MyPostsListFrament.this.pageNumber -= 1;
				}
			}
		}));
	}
}
