package com.quaderel.news;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.adapter.UserinfoAdapter;
import com.quaderel.news.entity.CommentEntity;
import com.quaderel.news.entity.CommentSingleEntity;
import com.quaderel.news.fragment.BaseLazyFragment;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.ParseText;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.XListView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 评论和赞
 */

public class NotifyFragment extends BaseLazyFragment implements DialogInterface.OnDismissListener,
		GestureDetector.OnGestureListener, View.OnClickListener, View.OnTouchListener,
		XListView.OnXListViewListener {

	/**
	 * Compared against the horizontal fling velocity passed to onFling, in pixels per second.
	 */
	private static final int FLING_MIN_VELOCITY = 100;

	private View view;
	private XListView mXListView;
	private EmptyView mEmptyView;
	private GestureDetector mGestureDetector;
	private int[] windowSize;
	private Activity mActivity;
	List<CommentEntity> commentList;
	private UserinfoAdapter adapter;
	private SwipeRefreshLayout mRefresh;
    private final String REFRESH_TIME = "comment_refresh_time";
    private RelativeLayout background;
    private int pageNumber = 1;
    /**
     * Path segment of the endpoint, as in "/users/<function>?page=N". "quote_comments" selects
     * replies and anything else is shown as likes.
     */
    String function ;
    private List<CommentEntity> listCommentDatas;

    /**
     * function must be non-empty. Otherwise onCreateView shows an error toast and finishes the
     * host activity.
     */
    public static NotifyFragment newIntance(String function) {
        NotifyFragment fragment = new NotifyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("function", function);
        fragment.setArguments(bundle);
        return fragment;
    }


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.userinfo_comment, null);

        Bundle bundle = getArguments();
        if (!TextUtils.isEmpty(bundle.getString("function"))) {
            function = bundle.getString("function");
        } else {
            AppUtils.showToast(getActivity(),getString(R.string.unkownerr_retry));
            mActivity.finish();
        }

        commentList = new ArrayList<>();
        listCommentDatas = new LinkedList<>();
        adapter = new UserinfoAdapter(getActivity(), listCommentDatas,function);
		mGestureDetector = new GestureDetector(getActivity(), this);
		background = (RelativeLayout) view.findViewById(R.id.background);
		background.setOnTouchListener(this);
		setupViews();
		windowSize = AppUtils.getWindowSize(getActivity());
        // isPrepared must be set before lazyLoad, which loads only once the views exist and the
        // fragment is visible.
        isPrepared=true;
        lazyLoad();


		return view;
	}

	/**
	 * 初始化组件
	 */
	private void setupViews() {

		mXListView = (XListView) view.findViewById(R.id.comment_listdata);
        mEmptyView=(EmptyView)view.findViewById(R.id.view_list_empty_layout);
		mXListView.setEmptyView(mEmptyView);
		mXListView.setXListViewListener(this);
		// 1: more pages to load, 2: no more pages
		mXListView.setPullLoadEnable(2);
		mXListView.setFooterReady(true);
		mXListView.setAdapter(adapter);
		mXListView.setOnTouchListener(this);
        // Pull-down refresh goes through the SwipeRefreshLayout, not the list header.
        mXListView.setPullRefreshEnable(false);
		mRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        mXListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Swipe refresh is allowed only with the first row at the top, so pulling down
                // mid-list scrolls instead.
                mRefresh.setEnabled(firstVisibleItem == 0 ? true : false);
            }
        });
		mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){

			@Override
			public void onRefresh() {
				NotifyFragment.this.onRefresh();
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mXListView != null) {
			mXListView.stopRefresh();
			mXListView.stopLoadMore();
		}

        if (listCommentDatas != null) {
            listCommentDatas.clear();
        }

		if (mRefresh != null) {
			mRefresh.setRefreshing(false);
			mRefresh.clearAnimation();
		}
	}

	@Override
	public void onClick(View v) {

	}

	public void onDismiss(DialogInterface dialog) {

	}

	@Override
	public void onRefresh() {
        // Load-more stays off until the first page's response reports further pages.
        mXListView.setPullLoadEnable(2);
        pageNumber = 1;
        ParseText text = new ParseText();
        text.setRefreshTime(mXListView, REFRESH_TIME);
        requestCommentList(function);
    }

	@Override
	public void onLoadMore() {
        // The page number is advanced before the request is sent.
        pageNumber = pageNumber + 1;
        requestCommentList(function);
    }

	@Override
	public boolean onDown(MotionEvent e) {

		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float distanceX,
                           float distanceY) {
		try {
			// Closes the host activity on a rightward fling that travels more than a third of
			// windowSize[0] and drifts less than a quarter of windowSize[1]. With {1080, 1920},
			// that means more than 360 px across and under 480 px vertically.
			if (e1 != null && e2 != null && e2.getX() - e1.getX() > windowSize[0] / 3
                    && distanceX > FLING_MIN_VELOCITY
                    && Math.abs(e2.getY() - e1.getY()) < windowSize[1] / 4) {
				mActivity.finish();
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		// Returns false so the touch still reaches the list.
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {

		return false;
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
		return mGestureDetector.onTouchEvent(event);
	}

    private void requestCommentList(final String function) {

        // Skipped when detached, since the response handlers use the activity.
        if (getActivity() == null) {
            return;
        }

        GsonRequest<CommentSingleEntity> commentlist = new GsonRequest<CommentSingleEntity>(
                ApiConfig.baseUrl + "/users/" + function + "?page=" + pageNumber,
                CommentSingleEntity.class, AppUtils.getRequestHeaders(BaseApplication.getAppContext()),
                new Response.Listener<CommentSingleEntity>() {

                    @Override
                    public void onResponse(CommentSingleEntity commentSingleEntity) {

                        if (commentSingleEntity != null && commentSingleEntity.getData() != null) {

                            // Page 1 replaces both the list and the adapter. Later pages append to
                            // commentList, which the replacing adapter holds, so the initial empty
                            // adapter is only shown until the first success.
                            if (pageNumber == 1) {

                                commentList.clear();
                                commentList = commentSingleEntity.getData();
                                adapter = new UserinfoAdapter(getActivity(), commentList,function);
                                mXListView.setAdapter(adapter);
                                mXListView.stopRefresh();
                                mRefresh.setRefreshing(false);
                            } else {
                                commentList.addAll(commentSingleEntity.getData());
                                mXListView.stopLoadMore();
                            }
                            // More pages exist while current_page differs from last_page. The two
                            // are compared with equals, not ==.
                            if (!commentSingleEntity.getCurrent_page().equals(commentSingleEntity.getLast_page())) {
                                mXListView.setPullLoadEnable(1);
                            } else {
                                mXListView.setPullLoadEnable(2);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            mXListView.stopRefresh();
                            mRefresh.setRefreshing(false);
                            mXListView.setPullLoadEnable(2);
                        }
                        // The empty view is shown only when nothing at all is listed.
                        if(adapter.getCount()<1){
                            showError();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure, already listed items are kept and only an empty list shows the error
                // view.
                mXListView.stopRefresh();
                mXListView.stopLoadMore();
                mRefresh.setRefreshing(false);
                if (pageNumber > 1) {
                    pageNumber = pageNumber - 1;
                }
                if(adapter.getCount()<1){
                    showError();
                }
            }
        });
        addRequest(commentlist);
    }

    /**
     * When offline, shows the no-network image with a retry action. When online, shows the empty
     * image and text chosen by function.
     */
    private void showError() {

        if(!AppUtils.isNetworkAvailable(getContext())) {

            mEmptyView.showNothingData(R.drawable.no_network,
                    getString(R.string.network_disable),
                    getString(R.string.refresh_retry));
            mEmptyView.setmOnRefresh(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mEmptyView.show(true);
                    // Retries with the current pageNumber, which is not reset here.
                    requestCommentList(function);
                }
            });
        } else {
            mEmptyView.showNothingData("quote_comments".equals(function)?R.drawable.reply_empty:R.drawable.up_empty,
                    "quote_comments".equals(function)?getActivity().getString(R.string.no_reply):getActivity().getString(R.string.no_likes),null);
        }
    }

    @Override
    protected void lazyLoad() {
        // Both flags are needed: visibility can change before onCreateView has built the views.
        if (!isVisible || !isPrepared) {
            return;
        }

        onRefresh();
    }
}
