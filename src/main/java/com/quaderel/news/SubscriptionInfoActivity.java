/*
 * Shows one subscription account's page: a header row built from the account data, followed by
 * that account's feed items loaded from the column endpoint. request builds a Gson request whose
 * success, cache and error callbacks all lead into handleNewsRequest, which rebuilds, extends or
 * patches mList depending on the load type (0 first load or refresh, 1 next page, 2 header
 * reload). Pull-to-refresh, scrolling to the last item and RefreshEvent posts on the EventBus
 * trigger those loads. The scroll listener fades the title bar in as the header scrolls away. The
 * activity stays registered on the EventBus from onCreate until onDestroy.
 */
package com.quaderel.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.quaderel.news.adapter.SubscriptionInfoAdapter;
import com.quaderel.news.config.ApiConstants;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.fragment.SubscriptionNewsFragment;
import com.quaderel.news.model.NewsSubscriptionDataAcountModel;
import com.quaderel.news.model.NewsSubscriptionListModel;
import com.quaderel.news.model.NewsSubscriptionModel;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.StatusBarUtils;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.MyRecyclerView;
import com.quaderel.news.view.TitleView;
import com.quaderel.news.view.XListView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import app.network.BaseRequest;

public class SubscriptionInfoActivity extends BaseActivity implements XListView.OnXListViewListener {
	/**
	 * onCreate appends "?account_id=" and the intent id once, so refreshes and header reloads
	 * reuse the full query.
	 */
	private String mUrl = ApiConstants.BASE_URL + "/feed/column";
	private TitleView mTitleView;
	private MyRecyclerView mLv;
	private SwipeRefreshLayout mRefresh;
	private EmptyView mEmptyView;
	private SubscriptionInfoAdapter adapter;
	private LinearLayoutManager layoutManager;
	private List<NewsGsonModel> mList;
	/**
	 * Cursor URL for the next page, taken from the last response that had feeds; onRefresh resets
	 * it to null, and a type 1 request with an empty URL ends paging.
	 */
	private String next;
	private String mId;
	private NewsSubscriptionDataAcountModel mAccountModel;
	/**
	 * Set when a bottom-of-list load starts and cleared on success, on a non-header error, or when
	 * paging ends; it keeps scroll events from stacking page requests.
	 */
	private boolean isLoading;
	private View mParent;
	private ViewTreeObserver mVto;
	private WindowHeightAdjuster mOnGlobalLayoutListener;
	/**
	 * Set when an item opens its detail screen, so onResume redraws the list once on return.
	 */
	private AtomicBoolean toNotify = new AtomicBoolean(false);

	private TitleView.TitleViewListener mTitleViewListener = new TitleView.BaseTitleViewListener() {

		@Override
		public void onLeftClicked() {
			super.onLeftClicked();
			finish();
		}

		// Shares only once account data has loaded: the share text is the intro, or the name when
		// the intro is empty, and an empty icon is passed as null.
		@Override
		public void onRightClicked() {
			super.onRightClicked();
			if (mAccountModel != null) {
				String url = mAccountModel.getShare_url();
				if (mAccountModel != null) {
					StringBuffer buffer = new StringBuffer();
					if (mAccountModel != null && !TextUtils.isEmpty(mAccountModel.getIntro())) {
						buffer.append(mAccountModel.getIntro());
					} else {
						buffer.append(mAccountModel.getName());
					}
				}
				SocialShareActivity.startShare(SubscriptionInfoActivity.this, getString(R.string.recommend_feed) + mAccountModel.getName(), !TextUtils.isEmpty(mAccountModel.getIntro()) ? mAccountModel.getIntro() : mAccountModel.getName(), url, !TextUtils.isEmpty(mAccountModel.getIcon()) ? mAccountModel.getIcon() : null, "article", mAccountModel.getUser_id(), null);
			}
		}
	};
	/**
	 * Maps the clicked row view back to its adapter position; only items with a non-empty user id
	 * open the detail screen, which receives the item id as a string.
	 */
	private View.OnClickListener mOnItemClick = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			NewsGsonModel responseModel = adapter.getItem(mLv.getChildAdapterPosition(view));
			if (responseModel != null && !TextUtils.isEmpty(responseModel.getUser_id())) {
				toNotify.set(true);
				SubscriptionDetailActivity.start(SubscriptionInfoActivity.this, responseModel.getId() + "");
			}
		}

	};

	/**
	 * The "id" extra is read back in onCreate to build the request URL.
	 */
	public static Intent getIntent(Context context, String acountId) {
		Intent intent = new Intent(context, SubscriptionInfoActivity.class);
		intent.putExtra("id", acountId);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		// Drops the translucent bars and lays content out under the status and navigation bars,
		// which is why the title view gets status-bar top padding below.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		setContentView(R.layout.activity_subscription_info);
		StatusBarUtils.setStatusBar(this, 0);
		// Must run before any view field is used, since init performs all the findViewById
		// lookups.
		init();
		EventBus.getDefault().register(this);
		mId = getIntent().getStringExtra("id");
		mUrl = mUrl + "?account_id=" + mId;
		mTitleView.setLeftButton(R.drawable.persnal_back_btn);
		mTitleView.setRightButton(R.drawable.feed_share);
		mTitleView.setTitleViewListener(mTitleViewListener);
		mTitleView.showLine(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			mTitleView.setPadding(0,AppUtils.getStatusBarHeight(this),0,0);
		}
		mEmptyView = (EmptyView) findViewById(R.id.view_list_empty_layout);
		mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				SubscriptionInfoActivity.this.onRefresh();
			}
		});
		// Places the refresh spinner between 44dp and 80dp from the top, below the title bar.
		mRefresh.setProgressViewOffset(false, AppUtils.dip2px(this, 44.0F), AppUtils.dip2px(this, 80.0F));

		// The adapter is given mList itself, so later changes to the list show up after
		// notifyDataSetChanged or setData.
		adapter = new SubscriptionInfoAdapter(this, mList, mOnItemClick);
		layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		mLv.setLayoutManager(layoutManager);
		mLv.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Loads more only when the last visible position is the adapter's final item and
				// scrolling has settled; for example, with 21 items a last visible position of 20
				// gives 20 + 1 == 21.
				if (!isLoading && adapter.getItemCount() == layoutManager.findLastVisibleItemPosition() + 1) {
					if (newState == RecyclerView.SCROLL_STATE_IDLE) {
						isLoading = true;
						adapter.setLoadMoreEnable(true);
						adapter.setLoadMoreState(2);
						adapter.notifyDataSetChanged();
						onLoadMore();
					}
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Pull-to-refresh is enabled only while the first item is fully visible, so the
				// gesture does not compete with scrolling back up the list.
				mRefresh.setEnabled(layoutManager.findFirstCompletelyVisibleItemPosition() == 0);

				View c = mLv.getChildAt(0);
				int scrollY = Math.abs(getScollYDistance());
				if (mLv.getAdapter() == null || c == null) {
				} else {
					// The fade range is the first child's height minus the title bar height, so
					// the bar becomes opaque just as the header slides under it.
					float total = c.getMeasuredHeight() - mTitleView.getHeight();
					if (scrollY < total) {
						// title bar fades in quadratically while the header scrolls away
						float radio = ((float) scrollY / total);
						// Example: header 600 and title 100 give total 500; at scrollY 250 the
						// ratio is 0.5, so alpha = 255 × 0.25 = 63, hex "3f", and the colour is
						// "#3f16ac3a".
						int alpha = (int) (Integer.parseInt("ff", 16) * radio * radio);
						String hexString = Integer.toHexString(alpha);
						// Alpha values below 16 give a single hex digit, so a leading 0 keeps the
						// #AARRGGBB form that parseColor expects.
						if (hexString.length() < 2) {
							hexString = 0 + hexString;
						}
						String s = "#" + hexString + "16ac3a";
						try {
							mTitleView.setBackgroundColor(Color.parseColor(s));
						} catch (Exception e) {
							e.printStackTrace();
						}
						// The title stays blank while the bar fades and shows the account name
						// only once the header has scrolled past.
						mTitleView.setTitle(" ");
					} else {
						mTitleView.setBackgroundColor(getResources().getColor(R.color.title));
						if (mAccountModel != null) {
							mTitleView.setTitle(mAccountModel.getName());
						}
					}
				}
			}
		});
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			mVto.addOnGlobalLayoutListener(mOnGlobalLayoutListener);
		}
		mLv.setAdapter(adapter);
		request(mUrl, 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adapter != null && toNotify.get()) {
			adapter.notifyDataSetChanged();
			toNotify.set(false);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Estimates the scroll offset by treating every item above as being as tall as the first
	 * visible one: position × height − top. For example, position 2, height 300 and top −50 give
	 * 650; at position 0 the result is exactly −top.
	 */
	public int getScollYDistance() {
		LinearLayoutManager layoutManager = (LinearLayoutManager) mLv.getLayoutManager();
		int position = layoutManager.findFirstVisibleItemPosition();
		View firstVisiableChildView = layoutManager.findViewByPosition(position);
		if (firstVisiableChildView == null) {
			return 0;
		}
		int itemHeight = firstVisiableChildView.getHeight();
		return position * itemHeight - firstVisiableChildView.getTop();
	}

	public void log(Object object) {
		Logger.log("android", "-==" + object.toString());
	}

	/**
	 * Holds the activity only weakly, so a pending layout callback does not keep it alive.
	 */
	private static class WindowHeightAdjuster implements ViewTreeObserver.OnGlobalLayoutListener {
		private WeakReference<SubscriptionInfoActivity> activityRef;

		public WindowHeightAdjuster(SubscriptionInfoActivity context) {
			this.activityRef = new WeakReference<SubscriptionInfoActivity>(context);
		}

		@Override
		public void onGlobalLayout() {
			if (activityRef != null && activityRef.get() != null) {
				Rect r = new Rect();
				activityRef.get().mParent.getWindowVisibleDisplayFrame(r);
				int screenHeight = activityRef.get().mParent.getRootView().getHeight();
				// The difference is what the visible window frame lacks compared with the root
				// view's height, for example when the keyboard is up.
				int heightDifference = screenHeight - (r.bottom - r.top);
				int resultHeight = screenHeight;
				if (heightDifference > 0) {
					// 键盘弹出，应该是 变小的尺寸
					resultHeight = screenHeight - heightDifference + AppUtils.getStatusBarHeight(activityRef.get().getApplicationContext());
				}
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						resultHeight);
				activityRef.get().mParent.setLayoutParams(params);
				// Once a positive height has been applied, the listener removes itself, so the
				// adjustment happens on one layout pass.
				if (resultHeight > 0) {
					if (activityRef.get().mParent.getViewTreeObserver().isAlive()) {
						activityRef.get().mParent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
				}
			}
		}
	}

	private void init() {
		mTitleView = (TitleView) findViewById(R.id.titlebar_layout);
		mLv = (MyRecyclerView) findViewById(R.id.list);
		mRefresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
		mEmptyView = (EmptyView) findViewById(R.id.view_list_empty_layout);
		mRefresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
		mParent = findViewById(R.id.parent);
		mVto = mParent.getViewTreeObserver();
		mList = new ArrayList();
		mOnGlobalLayoutListener = new WindowHeightAdjuster(this);
	}

	/**
	 * Type 1 with an empty URL means there are no more pages: it stops the spinner, shows
	 * load-more state 3 and returns without a network call.
	 */
	public void request(String url, int requestType) {
		if (TextUtils.isEmpty(url) && requestType == 1) {
			mRefresh.setRefreshing(false);
			adapter.setLoadMoreState(3);
			adapter.notifyDataSetChanged();
			isLoading = false;
			mEmptyView.show(false);
			return;
		}
		final int loadType = requestType;
		final AtomicBoolean cacheHit = new AtomicBoolean(false);
		// Network success stops the spinner and clears isLoading before handling the data; the
		// cache listener passes the cached copy on with fromCache true and leaves the spinner
		// running.
		GsonRequest<NewsSubscriptionModel> newsRequest = new GsonRequest<NewsSubscriptionModel>(url, NewsSubscriptionModel.class, AppUtils.getRequestHeaders(getApplicationContext()), new Response.Listener<NewsSubscriptionModel>() {
			@Override
			public void onResponse(NewsSubscriptionModel response) {
				mRefresh.setRefreshing(false);
				mEmptyView.show(false);
				isLoading = false;
				handleNewsRequest(response, loadType, false);
			}

		}, new BaseRequest.CacheListener<NewsSubscriptionModel>() {
			@Override
			public void onResponse(NewsSubscriptionModel response) {
				cacheHit.set(true);
				handleNewsRequest(response, loadType, true);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

				// Header reloads (type 2) fail silently; other types reset the loading UI and
				// toast the server's message, or request_fail when there is none.
				if (loadType != 2) {
					mRefresh.setRefreshing(false);
					adapter.setLoadMoreState(0);
					isLoading = false;
					mEmptyView.show(false);
					ErrorEntity entity = AppUtils.getErrorEntity(error);
					String errormsg = entity != null && !TextUtils.isEmpty(entity.getMessage()) ? entity.getMessage() : getString(R.string.request_fail);
					AppUtils.showToast(getApplicationContext(), errormsg);
				}
			}
		});
		// Only type 0 is cached and served cache-first; paging and header reloads always go to the
		// network.
		if (loadType == 0) {
			newsRequest.setShouldCache(true);
			newsRequest.setNeedCacheFirst(true);
		} else {
			newsRequest.setShouldCache(false);
			newsRequest.setNeedCacheFirst(false);
		}
		addRequest(newsRequest);
	}

	private void handleNewsRequest(final NewsSubscriptionModel response, int loadType, boolean fromCache) {
		//有缓存，有正常数据，清除错误提示
		if (fromCache && loadType == 0 && adapter.getDataSize() > 0) {
			mEmptyView.show(false);
		} else {
			if (null != response && response.data != null) {
				mEmptyView.show(false);
				// A first load rebuilds the list from scratch: a header item of type 2 carrying
				// the account, then a RefreshEvent of type 0 whose summary includes the newest
				// feed's title and time.
				if (loadType == 0) {
					mList.clear();
					NewsGsonModel model = new NewsGsonModel();
					mAccountModel = model.account = response.data.account;
					model.setItemType(2);
					mList.add(model);

					NewsSubscriptionListModel subscriptionListModel = new NewsSubscriptionListModel();

					subscriptionListModel.setUser_id(mAccountModel.getUser_id());
					subscriptionListModel.setHas_follow(mAccountModel.isHas_follow());
					subscriptionListModel.setName(mAccountModel.getName());
					subscriptionListModel.setUpdated_at(mAccountModel.getUpdated_at());
					subscriptionListModel.setIcon(mAccountModel.getIcon());
					if (response.data.feeds != null && response.data.feeds.size() > 0) {
						NewsGsonModel report = new NewsGsonModel();
						report.setTitle(response.data.feeds.get(0).getTitle());
						report.setPublished_at(response.data.feeds.get(0).getPublished_at());
						subscriptionListModel.setReport(report);
					}
					EventBus.getDefault().post(new SubscriptionNewsFragment.RefreshEvent(0, subscriptionListModel, false));
				} else if (loadType == 2) {
					NewsGsonModel model = new NewsGsonModel();
					mAccountModel = model.account = response.data.account;
					model.setItemType(2);
					if (mList.size() > 0) {
						if (mList.get(0) != null && mList.get(0).getItemType() == 2) {
							mList.set(0, model);
							adapter.notifyDataSetChanged();
							return;
						}
					}
				}
				if (TextUtils.isEmpty(next)) {
					adapter.setLoadMoreState(0);
				} else {
					adapter.setLoadMoreState(0);
				}
				// Non-empty feeds advance the cursor and are appended; when there are none, a
				// first load adds a type 3 placeholder row with state 6, while paging shows state
				// 3.
				if (response.data.feeds != null && response.data.feeds.size() > 0) {
					next = response.data.next;
					mList.addAll(response.data.feeds);
					adapter.setData(mList);
				} else {
					if (loadType == 0) {
						NewsGsonModel model = new NewsGsonModel();
						model.itemType = 3;
						mList.add(model);
						adapter.setLoadMoreState(6);
						adapter.setData(mList);
					} else {
						adapter.setLoadMoreState(3);
						adapter.notifyDataSetChanged();
					}
				}
			} else {
				// A null response or null data is handled like an empty first page or an empty
				// next page.
				if (loadType == 0) {
					NewsGsonModel model = new NewsGsonModel();
					model.itemType = 3;
					mList.add(model);
					adapter.setLoadMoreState(6);
					adapter.setData(mList);
				} else {
					adapter.setLoadMoreState(3);
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Type 3 reloads only the header. Types 1 and 2 set the header account's follow flag to true
	 * or false when the user id matches and followResult is true. Any other type just redraws.
	 */
	public void onEvent(final SubscriptionNewsFragment.RefreshEvent event) {
		if (event != null && event.model != null) {
			if (event.type == 3) {
				request(mUrl, 2);
			} else {
				if (!mList.isEmpty() && mList.get(0) != null && mList.get(0).account != null && mList.get(0).account.getUser_id() != null && mList.get(0).account.getUser_id().equals(event.model.getUser_id())) {
					if (event.type == 1) {
						if (event.followResult) {
							if (mList.get(0) != null && mList.get(0).account != null) {
								mList.get(0).account.setHas_follow(true);
							}
						}
					} else if (event.type == 2) {
						if (event.followResult) {
							if (mList.get(0) != null && mList.get(0).account != null) {
								mList.get(0).account.setHas_follow(false);
							}
						}
					}
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onRefresh() {
		// Clearing the cursor first makes the next scroll-triggered load start from the page after
		// the fresh first page.
		next = null;
		request(mUrl, 0);
	}

	@Override
	public void onLoadMore() {
		// A null cursor returns early in request, which marks the list as fully loaded.
		request(next, 1);
	}

	@Override
	public boolean needTitleTransparent() {
		return false;
	}
}
