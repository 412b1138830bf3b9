/*
 * Shows one group's threads under a collapsing header, filling the list from a local
 * content-provider cache that server responses keep current. requestThreadList fetches a page over
 * the network and stores it through AppDatabase. A ContentObserver on the group's thread URI, and
 * direct calls, then run queryThreadList. Its asynchronous result is merged into the adapter, with
 * an expert row at the top and ad rows inserted among the threads. pageNumber, offset, size,
 * dataCount, index and isLoading are shared by both paths, so refresh, scroll paging and order
 * changes each reset or advance them before requesting.
 */
package com.quaderel.news;

import android.annotation.TargetApi;
import android.content.AsyncQueryHandler;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.quaderel.news.adapter.ThreadListAdapter;
import com.quaderel.news.config.ApiConstants;
import app.config3.AppState;
import com.quaderel.news.db.AppContentProvider;
import com.quaderel.news.db.AppDatabase;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.entity.FollowEntity;
import com.quaderel.news.entity.ThreadEntity;
import com.quaderel.news.entity.ThreadListEntity;
import com.quaderel.news.managers.UrlRouter;
import com.quaderel.news.fragment.CoterieListFragment;
import com.quaderel.news.lib.SlidingMenu;
import com.quaderel.news.model.AdModel;
import com.quaderel.news.model.DoyenModel;
import com.quaderel.news.model.gson.CoterieModel;
import com.quaderel.news.service.AppService;
import com.quaderel.news.ui.base.create.thread.CreateThreadActivity;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.ParseText;
import com.quaderel.news.util.GsonTypeHelper;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.NewConfirmDialog;
import com.quaderel.news.view.ShowDialog;
import com.quaderel.news.view.XListView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;
import com.android.volley.request.JsonObjectRequest;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class ThreadListActivity extends BaseActivity implements OnClickListener, XListView.OnXListViewListener {
    /**
     * Token passed to startQuery and matched again in onQueryComplete, so only results of this
     * query are handled.
     */
    private static final int TOKEN_QUERY = 1044488;
    /**
     * Static, so every instance in the process shares it; requestFollow pre-increments it, writing
     * 1001 as followed_index on the first follow change, then 1002, and so on.
     */
    private static int mFollowIndexAdd = 1000;
    /**
     * Extra names read in onCreate: the group id, a parcelled group, and whether the adapter uses
     * the waterfall layout.
     */
    public final static String EXTRA_THREAD_LIST_ID = "groupId";
    public final static String EXTRA_THREAD_LIST_ENTITY = "group";
    public final static String EXTRA_THREAD_WATERFALL = "waterfall";
    /**
     * Key under which ParseText records the list's last refresh time.
     */
    private final String REFRESH_TIME = "latest_refresh_time";
    /**
     * Rows per local page; queryThreadList appends it to the sort clause as the SQL limit.
     */
    private final int limit = 20;
    String groupId;
    /**
     * Page counter shared by server requests and local cache queries; page 1 replaces the list,
     * while later pages append to it.
     */
    private int pageNumber = 1;
    /**
     * Server order: 0 sends no order parameter, 1 sends create and 2 sends elite; updateOrder
     * copies mType into it.
     */
    private int orderType = 0;
    private boolean jump = false;
    private boolean anonymous = false;
    /**
     * Set when scrolling to the end starts a page load and cleared when the server or the local
     * query completes, so one scroll burst does not start several loads.
     */
    private boolean isLoading = false;

    public FrameLayout mTitleLayout;
    protected SlidingMenu mSlidingMenu;
    private PopupWindow mPopupWindow;
    public View mNightView = null;
    private GridView mGv;
    private Handler mHandler;
    /**
     * Posted by ThreadChangeObserver after a short delay, so a burst of change notifications ends
     * in a single local query.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            queryThreadList();
        }
    };
    private SimpleDraweeView mBanner;
    private SimpleDraweeView mThreadIco;
    private TextView mThreadName;
    private TextView mFollowCount;
    private TextView mThreadCount;
    private Button mFollowBtn;
    private ImageView mLeft;
    private ImageView mRight;
    private TextView mTitle;
    /**
     * Edge length in pixels of the title arrow, converted from 12dp in onCreate and reused
     * whenever the arrow is swapped.
     */
    private int mDrawableSize;
    public WindowManager mWindowManager;
    private EmptyView mEmptyView;
    private ThreadListAdapter adapter;
    List<ThreadEntity> msgList;
    private ImageView refreshThread;
    private ImageView mCreateThreadImageView;
    private AsyncQueryHandler mQueryHandler;
    private ContentObserver observer;
    /**
     * Total cached threads for the group, read after every non-empty local query; onLoadMore
     * compares it with the rows shown to choose between the cache and the server.
     */
    private int dataCount;
    /**
     * Row offset of the last local query; it advances by size, the length of the previous local
     * page.
     */
    private int offset;
    private int size;
    //流式布局
    private boolean waterfall;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Compared before each order change, so picking the order already shown does nothing.
     */
    private int mType = 0;// 0:最近回复  1:最新发帖   2.精华帖子
    private List<AdModel> mAdModels;
    CoterieModel groupInfo;
    /**
     * Running counter stamped into each fetched thread's index_num, so cached rows sort in arrival
     * order across pages.
     */
    private int index;
    private CoordinatorLayout mCoordinatorLayout;
    private AppBarLayout mAppBarLayout;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;

    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Last measured app bar height, recorded while the bar scrolls; fling uses it as its fling
     * velocity.
     */
    private int collapsingHeight;
    /**
     * Becomes true once a first server page arrives or the cache reports a change; until then an
     * empty local result does not show the empty message.
     */
    private boolean canNotify;
    private int is_feedback;
    private int star;
    private long mNewsId;
    /**
     * Expert list from requestDoyen; while it is non-empty, addDoyen keeps one row of view type 1
     * holding it at the top of the list.
     */
    private List<DoyenModel> mDoyenList;
    private AppBarLayout.Behavior behavior;

    /**
     * 列表条目点击事件
     */
    private OnClickListener mOnItemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The adapter position comes from the clicked child view. Rows carrying an expert list
            // open the ranking, view type 2 rows are ads inserted by joinAd, and all other rows
            // are threads.
            int position = mRecyclerView.getChildAdapterPosition(v);
            ThreadEntity entity = adapter.getItem(position);
            if (entity != null) {
                if (entity.getDoyen() != null && entity.getDoyen().size() > 0) {
                    ExpertRankingActivity.start(ThreadListActivity.this, groupId);
                } else if (entity.getViewType() == 2) {
                    if (!TextUtils.isEmpty(entity.getUrl())) {
                        // Ad rows try the app router first and fall back to the in-app browser
                        // only for URLs starting with http in any case; click stats are sent only
                        // when an intent was found and started.
                        Intent intent = UrlRouter.buildIntent(getApplication(), entity.getUrl(), null, true);
                        if (intent == null && entity.getUrl().toLowerCase().startsWith("http")) {
                            intent = WebActivity.getIntent(context, entity.getUrl(), null);
                        }

                        if (intent != null) {
                            startActivity(intent);
                            if (entity.getViewType() == 2) {
                                // The ad stat names the group as the placement and passes the ad's
                                // position; a third-party click URL is also pinged when the ad has
                                // one.
                                AppService.sendAdStat(context, entity.getId(), "group", String.valueOf(entity.getAdPosition()), String.valueOf(groupId), "click");
                                if (!TextUtils.isEmpty(entity.adClickUrl)) {
                                    AppService.sendThirdStat(getApplication(), entity.adClickUrl);
                                }
                            }
                        }
                    }
                } else {
                    //如果带有url，优先跳转到该url
                    if (!TextUtils.isEmpty(entity.getUrl())) {
                        // A thread with its own URL opens that target when the router resolves it.
                        // Article targets also receive the list position and the group flags. The
                        // method then returns, so the thread detail screen is not opened as well.
                        Intent intent = UrlRouter.buildIntent(getApplication(), entity.getUrl(), null, true);
                        if (intent != null) {
                            if (entity.getUrl().contains("article")) {
                                //要跳转到资讯详情页的
                                intent.putExtra("position", position);
                                intent.putExtra("anonymous", anonymous);
                                intent.putExtra("need_jump_to_thread_list", false);//不再跳转到小组列表
                                intent.putExtra("is_feedback", is_feedback);
                                intent.putExtra("solution", entity.getSolution());
                                intent.putExtra("star", star);
                            }
                            startActivity(intent);
                            return;
                        }
                    }
                    // Otherwise the thread detail opens with request code 1; onActivityResult
                    // reads the returned entity and position to update this row's counts.
                    Intent intent = new Intent(ThreadListActivity.this, ThreadInfoActivity.class);
                    intent.putExtra("tid", adapter.getList().get(position).getId());
                    intent.putExtra("position", position);
                    intent.putExtra("anonymous", anonymous);
                    intent.putExtra("is_feedback", is_feedback);
                    intent.putExtra("solution", entity.getSolution());
                    intent.putExtra("star", star);
                    intent.putExtra("need_jump_to_thread_list", false);   //从ThreadlistActivity跳入的不再跳回
                    startActivityForResult(intent, 1);

                }
            }
        }
    };

    /**
     * 排序方式选择点击事件
     */
    private View.OnClickListener mOrderChooseOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Each choice dismisses the popup; the list is reloaded and the title relabelled only
            // when the choice differs from mType.
            switch (v.getId()) {
                case R.id.latest:
                    mPopupWindow.dismiss();
                    if (mType != 0) {
                        mType = 0;
                        updateOrder(mType);
                        mTitle.setText(getString(R.string.group_order_latest_reply));
                    }

                    break;
                case R.id.news:
                    mPopupWindow.dismiss();
                    if (mType != 1) {
                        mType = 1;
                        updateOrder(mType);
                        mTitle.setText(getString(R.string.group_order_news));
                    }

                    break;
                case R.id.recommend:
                    mPopupWindow.dismiss();
                    if (mType != 2) {
                        mType = 2;
                        updateOrder(mType);
                        mTitle.setText(getString(R.string.group_oder_recommend));
                    }

                    break;

                default:
                    break;
            }
        }
    };
    private OnClickListener mFollowListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a logged-in user the login screen opens instead; an unfollow asks for
            // confirmation first, while a follow is sent at once.
            if (AppDatabase.getUser(context) == null) {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            } else if (groupInfo.following) {
                NewConfirmDialog dialog = new NewConfirmDialog(context, new NewConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onConfirm(View view) {
                        requestFollow();
                    }

                    @Override
                    public void onCancel(View view) {
                    }
                });
                dialog.show();
                dialog.setContent(context.getString(R.string.unfollow_somebody) + groupInfo.title + "?");
            } else {
                requestFollow();
            }
        }
    };

    @Override
    public void onClick(View v) {
        // The title switches to an up arrow and opens the order popup; the popup's dismiss
        // listener restores the down arrow.
        switch (v.getId()) {
            case R.id.toolbar_title:
                Drawable drawable = getResources().getDrawable(R.drawable.top_title_arrow_up);
                drawable.setBounds(0, 0, mDrawableSize, mDrawableSize);
                mTitle.setCompoundDrawables(null, null, drawable, null);
                mTitle.setCompoundDrawablePadding(10);
                popOrderChoose(mTitleLayout);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.banner:
                if (groupInfo != null && !TextUtils.isEmpty(groupInfo.jump_url)) {
                    if (groupInfo.jump_url.startsWith("http://")) {
                        Intent intent = new Intent(this, WebActivity.class);
                        intent.putExtra("url", groupInfo.jump_url);
                        startActivity(intent);
                    } else {
                        Intent intent = UrlRouter.buildIntent(this, groupInfo.jump_url, null, true);
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }

                    if (groupInfo.is_ads == 1) {
                        AppService.sendAdStat(this, String.valueOf(groupInfo.ads_id), "group", "0", String.valueOf(groupId), "click");
                    }
                }
                break;
            case R.id.rightBtn:
                create();
                break;
            default:
                break;
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Kept for the night overlay, which night() adds directly to the window manager.
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The platform requires window features to be requested before setContentView, or it
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mHandler = new Handler();
        setContentView(R.layout.activity_thread_list);
        init();
        Drawable drawable = getResources().getDrawable(R.drawable.top_title_arrow_down);
        mDrawableSize = AppUtils.dip2px(this, 12.0f);
        drawable.setBounds(0, 0, mDrawableSize, mDrawableSize);
        mTitle.setCompoundDrawables(null, null, drawable, null);
        mTitle.setCompoundDrawablePadding(10);
        if (getIntent().hasExtra(EXTRA_THREAD_LIST_ID)) {
            groupId = getIntent().getStringExtra(EXTRA_THREAD_LIST_ID);
        }
        waterfall = getIntent().getBooleanExtra(EXTRA_THREAD_WATERFALL, false);
        // mType starts at 0, so the screen opens on the latest-reply order.
        if (mType == 0) {
            mTitle.setText(getString(R.string.group_order_latest_reply));
        } else if (mType == 1) {
            mTitle.setText(getString(R.string.group_order_news));
        } else {
            mTitle.setText(getString(R.string.group_oder_recommend));
        }

        // The observer watches the group's thread URI, built from groupId parsed as a long. A
        // missing or non-numeric id throws NumberFormatException; it is caught, and the screen
        // then gets no change notifications.
        observer = new ThreadChangeObserver();
        try {
            getContentResolver().registerContentObserver(
                    ContentUris.withAppendedId(AppContentProvider.Threads.CONTENT_URI, Long.parseLong(groupId)), false,
                    observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The handler must exist before queryThreadList. Its result arrives later through the main
        // thread's message queue, after setupView below has created the adapter and views.
        mQueryHandler = new ThreadQueryHandler();
        queryThreadList();
        // Group details come from the launching intent, then from the local database; if neither
        // has them, requestGroupInfo loads them and closes the screen on failure.
        if (getIntent().hasExtra(EXTRA_THREAD_LIST_ENTITY)) {
            groupInfo = getIntent().getParcelableExtra(EXTRA_THREAD_LIST_ENTITY);
        } else {
            groupInfo = AppDatabase.getGroup(this, groupId);
        }
        if (groupInfo != null) {
            // A group of type hide shows its threads anonymously; these flags are passed on to the
            // adapter and to the thread screens.
            is_feedback = groupInfo.is_feedback;
            anonymous = "hide".equals(groupInfo.type);
            star = groupInfo.star;
        }

        setupView();
        mNewsId = getIntent().getLongExtra("newsId", -1L);

        // setModel starts the network refresh; when the group must be fetched first,
        // requestGroupInfo calls setModel on success instead.
        if (groupInfo == null) {
            requestGroupInfo(groupId);
        } else {
            setModel();
            if (groupInfo.is_ads == 1) {
                AppService.sendAdStat(this, String.valueOf(groupInfo.ads_id), "group", "0", String.valueOf(groupId), "view");
            }
        }
        // Posted so the spinner starts after the view is attached; the first list response or the
        // first non-empty local result turns it off.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // When the toolbar's visible top is at or above the screen top, it gets fitsSystemWindows
        // and a negative top margin equal to the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.post(new Runnable() {
                @TargetApi(14)
                @Override
                public void run() {
                    Rect frame = new Rect();
                    toolbar.getGlobalVisibleRect(frame);
                    if (frame.top <= 0) {
                        toolbar.setFitsSystemWindows(true);
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                        layoutParams.topMargin = -AppUtils.getStatusBarHeight(context);
                        toolbar.setLayoutParams(layoutParams);
                    }
                }
            });
        }
        // Switches the scrim colours once the title and status bar cover what is left of the
        // header. With a 600px bar, a 150px title and a 60px status bar, the title colour applies
        // once the bar has moved up 390px.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                if (mTitleLayout.getHeight() < 0) {
                    mCollapsingToolbarLayout.setStatusBarScrimColor(getResources().getColor(R.color.system_statusbar));
                } else {
                    if (-verticalOffset + mTitleLayout.getHeight() + AppUtils.getStatusBarHeight(getApplicationContext()) >= appBarLayout.getHeight()) {
                        mCollapsingToolbarLayout.setContentScrimResource(R.color.system_statusbar_title);
                        mCollapsingToolbarLayout.setStatusBarScrimColor(getResources().getColor(R.color.system_statusbar_title));
                    } else {
                        mCollapsingToolbarLayout.setContentScrimColor(getResources().getColor(R.color.system_statusbar));
                        mCollapsingToolbarLayout.setStatusBarScrimColor(getResources().getColor(R.color.system_statusbar));
                    }


                    // Stored for fling, which reuses the bar height as its velocity.
                    collapsingHeight = appBarLayout.getHeight();
                }

            }
        });
        // Experts are fetched separately; the expert row is placed once both the expert list and
        // the thread rows are present.
        requestDoyen();
    }


    /**
     * Binds the header views and sends back, create, title and banner clicks to onClick; setupView
     * binds the list views separately.
     */
    private void init() {
        mBanner = (SimpleDraweeView) findViewById(R.id.banner);
        mThreadIco = (SimpleDraweeView) findViewById(R.id.thread_ico);
        mThreadName = (TextView) findViewById(R.id.thread_name);
        mThreadCount = (TextView) findViewById(R.id.thread_count);
        mFollowCount = (TextView) findViewById(R.id.follow_count);
        mFollowBtn = (Button) findViewById(R.id.follow_btn);
        mLeft = (ImageView) findViewById(R.id.back);
        mRight = (ImageView) findViewById(R.id.rightBtn);
        mTitle = (TextView) findViewById(R.id.toolbar_title);
        mTitleLayout = (FrameLayout) findViewById(R.id.title);
        mGv = (GridView) findViewById(R.id.grid);
        mLeft.setOnClickListener(this);
        mRight.setOnClickListener(this);
        mTitle.setOnClickListener(this);
        mBanner.setOnClickListener(this);
        mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        mCoordinatorLayout = (CoordinatorLayout) findViewById(R.id.main_content);
    }

    @Override
    protected void onDestroy() {

        // Releases the sliding menu and the activity references, and stops listening for cache
        // changes, before the base teardown.
        AppUtils.destroySlidingMenu(mSlidingMenu);
        mSlidingMenu = null;
        AppUtils.releaseActivity(this);
        getContentResolver().unregisterContentObserver(observer);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.clearAnimation();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Theme mode 2 adds the dimming overlay and any other mode removes it, so the screen
        // follows a theme change made elsewhere when it resumes.
        if (AppState.themeMode == 2) {
            night();
        } else {
            day();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        // The extra defaults to true; only when it is explicitly false does closing also open
        // MainActivity. Every exit slides out to the right.
        if (!getIntent().getBooleanExtra("IS_LOCAL_MESSAGE", true)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        super.finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    public void setupView() {
        // The adapter starts on an empty list; local query results and server inserts later
        // replace or extend it.
        msgList = new ArrayList<ThreadEntity>();
        adapter = new ThreadListAdapter(this, msgList, waterfall, anonymous, mOnItemClickListener, star, groupId);
        if (groupInfo != null) {
            adapter.setGroupInfo(groupInfo);
            setupTitleView();
        }
        mRecyclerView = (RecyclerView) findViewById(R.id.list);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging starts when the last item is the last visible one: with 20 items, seeing
                // position 19 gives 20 == 19 + 1. The footer switches to loading state 2 before
                // onLoadMore runs.
                if (!isLoading && adapter.getItemCount() == layoutManager.findLastVisibleItemPosition() + 1) {
                    isLoading = true;
                    adapter.setLoadMoreEnable(true);
                    adapter.setLoadMoreState(2);
                    adapter.notifyDataSetChanged();
                    onLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh is enabled only while the first item is fully visible, so a
                // downward drag in the middle of the list scrolls it instead of refreshing.
                swipeRefreshLayout.setEnabled(layoutManager.findFirstCompletelyVisibleItemPosition() == 0);
            }
        });
        mEmptyView = (EmptyView) findViewById(R.id.view_list_empty_layout);
        refreshThread = (ImageView) findViewById(R.id.refreshThread);
        mCreateThreadImageView = (ImageView) findViewById(R.id.iv_create_thread);
        refreshThread.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button spins until a list response or a first-page local result clears its
                // animation, and it triggers the same refresh as a pull.
                Animation loadAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.refresh_route);
                LinearInterpolator lin = new LinearInterpolator();
                loadAnimation.setInterpolator(lin);
                if (loadAnimation != null) {
                    v.startAnimation(loadAnimation);
                }
                swipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
        mCreateThreadImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                create();
            }
        });
        // Assigned last; the listeners above read it only when they run, by which time it is set.
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ThreadListActivity.this.onRefresh();
                swipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void night() {
        // The overlay window covers the screen and is neither focusable nor touchable, so input
        // passes through to the activity beneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);

        params.gravity = android.view.Gravity.BOTTOM;
        params.y = 10;
        // One overlay view is reused, coloured semi-transparent black. It is added only while it
        // has no parent, so repeated resumes do not stack overlays.
        if (mNightView == null) {
            mNightView = new TextView(this);
            mNightView.setBackgroundColor(0x80000000);
        }
        try {
            if (mNightView.getParent() == null) {
                mWindowManager.addView(mNightView, params);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void day() {
        // Removing an overlay that is not attached throws; the exception is ignored, so day() can
        // run on every resume.
        try {
            if (mNightView != null) {
                mWindowManager.removeView(mNightView);
            }
        } catch (Exception e) {
        }
    }

    private void popOrderChoose(View view) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View moreView = inflater.inflate(R.layout.view_group_order_choose, null);

        Button latest = (Button) moreView.findViewById(R.id.latest);
        Button news = (Button) moreView.findViewById(R.id.news);
        Button recommend = (Button) moreView.findViewById(R.id.recommend);
        // The current order's button is disabled and shows the check mark. The other two get the
        // click listener and a transparent drawable with the same 12x13dp bounds, so all three
        // labels line up.
        if (mType == 0) {
            latest.setEnabled(false);
            Drawable drawable = getResources().getDrawable(R.drawable.thread_order_choose_seleted);
            drawable.setBounds(0, 0, AppUtils.dip2px(this, 12.0f), AppUtils.dip2px(this, 13.0f));
            latest.setCompoundDrawablePadding(AppUtils.dip2px(this, 10.0f));
            latest.setCompoundDrawables(null, null, drawable, null);
            news.setOnClickListener(mOrderChooseOnClickListener);
            Drawable drawable2 = getResources().getDrawable(R.drawable.transparent);
            drawable2.setBounds(0, 0, AppUtils.dip2px(this, 12.0f), AppUtils.dip2px(this, 13.0f));
            news.setCompoundDrawables(null, null, drawable2, null);
            news.setCompoundDrawablePadding(AppUtils.dip2px(this, 10.0f));

            recommend.setOnClickListener(mOrderChooseOnClickListener);
            Drawable drawable3 = getResources().getDrawable(R.drawable.transparent);
            drawable3.setBounds(0, 0, AppUtils.dip2px(this, 12.0f), AppUtils.dip2px(this, 13.0f));
            recommend.setCompoundDrawables(null, null, drawable3, null);
            recommend.setCompoundDrawablePadding(AppUtils.dip2px(this, 10.0f));

        } else if (mType == 1) {
            news.setEnabled(false);
            Drawable drawable = getResources().getDrawable(R.drawable.thread_order_choose_seleted);
            drawable.setBounds(0, 0, AppUtils.dip2px(this, 12.0f), AppUtils.dip2px(this, 13.0f));
            news.setCompoundDrawablePadding(AppUtils.dip2px(this, 10.0f));
            news.setCompoundDrawables(null, null, drawable, null);

            latest.setOnClickListener(mOrderChooseOnClickListener);
            Drawable drawable2 = getResources().getDrawable(R.drawable.transparent);
            drawable2.setBounds(0, 0, AppUtils.dip2px(this, 12.0f), AppUtils.dip2px(this, 13.0f));
            latest.setCompoundDrawables(null, null, drawable2, null);
            latest.setCompoundDrawablePadding(AppUtils.dip2px(this, 10.0f));

            recommend.setOnClickListener(mOrderChooseOnClickListener);
            Drawable drawable3 = getResources().getDrawable(R.drawable.transparent);
            drawable3.setBounds(0, 0, AppUtils.dip2px(this, 12.0f), AppUtils.dip2px(this, 13.0f));
            recommend.setCompoundDrawables(null, null, drawable3, null);
            recommend.setCompoundDrawablePadding(AppUtils.dip2px(this, 10.0f));
        } else if (mType == 2) {
            recommend.setEnabled(false);
            Drawable drawable = getResources().getDrawable(R.drawable.thread_order_choose_seleted);
            drawable.setBounds(0, 0, AppUtils.dip2px(this, 12.0f), AppUtils.dip2px(this, 13.0f));
            recommend.setCompoundDrawablePadding(AppUtils.dip2px(this, 10.0f));
            recommend.setCompoundDrawables(null, null, drawable, null);

            news.setOnClickListener(mOrderChooseOnClickListener);
            Drawable drawable2 = getResources().getDrawable(R.drawable.transparent);
            drawable2.setBounds(0, 0, AppUtils.dip2px(this, 12.0f), AppUtils.dip2px(this, 13.0f));
            news.setCompoundDrawables(null, null, drawable2, null);
            news.setCompoundDrawablePadding(AppUtils.dip2px(this, 10.0f));

            latest.setOnClickListener(mOrderChooseOnClickListener);
            Drawable drawable3 = getResources().getDrawable(R.drawable.transparent);
            drawable3.setBounds(0, 0, AppUtils.dip2px(this, 12.0f), AppUtils.dip2px(this, 13.0f));
            latest.setCompoundDrawables(null, null, drawable3, null);
            latest.setCompoundDrawablePadding(AppUtils.dip2px(this, 10.0f));
        }

        // 获取标题栏在屏幕上的坐标，弹出层内容从其下方开始
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        // Top padding starts the options below the title bar, at the bar's screen y plus its
        // bottom edge.
        moreView.setPadding(0, viewLocation[1] + view.getBottom(), 0, 0);
        // Tapping the padded area outside the buttons closes the popup.
        moreView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // The popup is created once and reused. Being focusable and outside-touchable, with a
        // background set, lets outside touches and the back key dismiss it.
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(ThreadListActivity.this);
            mPopupWindow.setWidth(LayoutParams.MATCH_PARENT);
            mPopupWindow.setHeight(LayoutParams.MATCH_PARENT);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                Drawable drawable = getResources().getDrawable(R.drawable.top_title_arrow_down);
                drawable.setBounds(0, 0, mDrawableSize, mDrawableSize);
                mTitle.setCompoundDrawables(null, null, drawable, null);
                mTitle.setCompoundDrawablePadding(10);
            }
        });
        mPopupWindow.setContentView(moreView);
        mPopupWindow.showAtLocation(view, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 0);
        mPopupWindow.update();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the thread detail screen. The returned vote and reply counts are
        // copied only if the position is still in range and holds the same thread id, so a list
        // that changed in the meantime is left alone.
        if (requestCode == 1) {
            if (data != null && data.getSerializableExtra("entity") != null) {
                ThreadEntity t = (ThreadEntity) data.getSerializableExtra("entity");
                if (t.getPosition() != -1) {
                    if (t.getPosition() < adapter.getList().size() && adapter.getList().get(t.getPosition()).getId().equals(t.getId())) {
                        adapter.getList().get(t.getPosition()).setUp(t.getUp());
                        adapter.getList().get(t.getPosition()).setTotal_replies(t.getTotal_replies());
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } else if (requestCode == 2) {
            // Request code 2 is thread creation; the new thread arrives as JSON, and a parse
            // failure leaves temp null, so nothing is inserted.
            if (data != null && data.getStringExtra("CREATE_RESPONSE") != null) {

                String response = data.getStringExtra("CREATE_RESPONSE");
                if (!TextUtils.isEmpty(response)) {
                    ThreadEntity temp = null;
                    try {
                        temp = JSON.parseObject(response, ThreadEntity.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (temp != null) {
                        // The new thread is inserted only when the list already has more than one
                        // row.
                        if (adapter.getList().size() > 1) {
                            // When the thread has text, attachment file names and video ids are
                            // gathered and passed with the content to AppUtils.formatContent.
                            List<String> urls = new ArrayList<>();
                            if (temp.getAttachments() != null
                                    && temp.getAttachments().size() > 0
                                    && !TextUtils.isEmpty(temp.getContent())) {
                                for (int j = 0; j < temp.getAttachments().size(); j++) {
                                    if (TextUtils.isEmpty(temp.getAttachments().get(j).getFile_name())) {
                                        continue;
                                    }
                                    urls.add(temp.getAttachments().get(j).getFile_name());
                                }
                            }
                            if (temp.getVideos() != null
                                    && temp.getVideos().size() > 0
                                    && !TextUtils.isEmpty(temp.getContent())) {
                                for (int j = 0; j < temp.getVideos().size(); j++) {
                                    if (temp.getVideos().get(j) == null || TextUtils.isEmpty(temp.getVideos().get(j).getId())) {
                                        continue;
                                    }
                                    urls.add(temp.getVideos().get(j).getId());
                                }
                            }
                            temp.setContent(AppUtils.formatContent(temp.getContent(), urls).toString());
                            // The new thread goes just below the expert row when one leads the
                            // list, and at the top otherwise.
                            if (mDoyenList != null && mDoyenList.size() > 0 && adapter.getList().get(0).getViewType() == 1) {
                                adapter.getList().add(1, temp);
                            } else {
                                adapter.getList().add(0, temp);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

            }
        }
    }

    /**
     * Posting needs loaded group details. Logged-in users open the editor with request code 2;
     * others are sent to login with jump set.
     */
    public void create() {
        if (groupInfo == null) {
            return;
        }
        if (AppUtils.isLogin(getApplication())) {
            Intent intent = new Intent(this, CreateThreadActivity.class);
            intent.putExtra("groupId", String.valueOf(groupInfo.getId()));
            startActivityForResult(intent, 2);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("jump_when_success", false);
            jump = true;
            startActivity(intent);
        }
    }

    public void updateOrder(int type) {
        // Expands the header, shows the loading state and empties the list before the first page
        // of the new order is requested from the server.
        fling();
        if (mEmptyView != null) {
            mEmptyView.showLoading(true);
        }
        if (adapter != null && adapter.getList() != null) {
            adapter.getList().clear();
            adapter.notifyDataSetChanged();
        }
        orderType = type;
        pageNumber = 1;
        new ParseText().setRefreshTime(mRecyclerView, REFRESH_TIME);
        requestThreadList(groupId, orderType);

    }

    /**
     * Matches the follow state to the followed-group list in the event. The group's id in the list
     * means followed; its absence, or an empty list, means not followed. The header and adapter
     * are refreshed only when the state actually changes.
     */
    public void onEventMainThread(CoterieListFragment.CoterieEvent event) {
        if (event == null) {
            return;
        }
        boolean refresh = false;
        if (event != null && event.followed != null && !event.followed.isEmpty()) {
            CoterieModel temp = null;
            for (CoterieModel coterieModel : event.followed) {
                if (coterieModel != null && groupInfo.id == coterieModel.id) {
                    temp = coterieModel;
                    break;
                }
            }
            if (temp == null) {
                //取消关注
                if (groupInfo.following) {
                    groupInfo.setFollowing(false);
                    refresh = true;
                }
            } else {
                if (!groupInfo.following) {
                    groupInfo.setFollowing(true);
                    refresh = true;
                }
            }
            if (refresh && adapter != null) {
                adapter.setGroupInfo(groupInfo);
                setupTitleView();
                adapter.notifyDataSetChanged();
            }
        } else if (groupInfo.following) {   //取消关注
            groupInfo.setFollowing(false);
            setupTitleView();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void onEventMainThread(ThreadInfoActivity.ThreadDeletedEvent event) {
        // Removes the first list entry whose id matches the deleted thread, if any.
        if (!TextUtils.isEmpty(event.threadId)) {  //帖子删除后 纷纷删除列表对应已删除帖子对象
            if (adapter.getList() != null && !adapter.getList().isEmpty()) {
                ThreadEntity target = null;
                for (ThreadEntity entry : adapter.getList()) {
                    if (entry != null && event.threadId.equals(entry.getId())) {
                        target = entry;
                        break;
                    }
                }
                if (target != null) {
                    adapter.getList().remove(target);
                    adapter.notifyDataSetChanged();
                }
            }

        }
    }

    /**
     * Builds the server URL: for group 12, page 2 and orderType 1 it is
     * BASE_URL/groups/12?page=2&order=create; orderType 0 leaves out the order parameter.
     */
    private void requestThreadList(final String groupId, int orderType) {
        String order = null;
        if (orderType == 1) {
            order = "create";
        } else if (orderType == 2) {
            order = "elite";
        }
        //参数处理
        String url = ApiConstants.BASE_URL + "/groups/" + groupId + "?page=" + pageNumber
                + (TextUtils.isEmpty(order) ? "" : ("&order=" + order));
        addRequest(new GsonRequest<ThreadListEntity>(url, ThreadListEntity.class, AppUtils.getHeaders(getApplication()), new Response.Listener<ThreadListEntity>() {
            @Override
            public void onResponse(ThreadListEntity response) {
                // The spinner and the refresh-button animation stop as soon as any response
                // arrives.
                refreshThread.clearAnimation();
                swipeRefreshLayout.setRefreshing(false);
                if (response != null) {
                    mAdModels = response.ad;
                    if (response.getData() != null && response.getData().size() > 0) {
                        // Each thread takes the next index, so the cache, read back ordered by
                        // index_num, keeps server order across pages.
                        for (ThreadEntity threadEntity : response.getData()) {
                            threadEntity.index_num = index++;
                        }
                    } else {
                        // An empty page sets the footer to state 3; on the first page of the elite
                        // order, the empty view also says there are no recommended threads.
                        if (mType == 2 && pageNumber == 1) {
                            mEmptyView.onEmpty(getString(R.string.no_recomend_data));
                        }
                        adapter.setLoadMoreEnable(true);
                        adapter.setLoadMoreState(3);
                        adapter.notifyDataSetChanged();
                    }
                    // A first page clears the group's cached threads before saving, so the cache
                    // holds only the fresh page; canNotify lets the next local result drive the
                    // empty view.
                    if (pageNumber == 1) {
                        mAdModels = response.ad;
                        canNotify = true;
                        getContentResolver().delete(AppContentProvider.Threads.CONTENT_URI, "group_id=? ",
                                new String[]{groupId});
                        // The server can attach a notice; it is shown only when both its title and
                        // its content are non-empty.
                        if (!TextUtils.isEmpty(response.mask_title) && !TextUtils.isEmpty(response.mask_content)) {
                            ShowDialog dialog = new ShowDialog(ThreadListActivity.this);
                            dialog.show();
                            dialog.setTitle(response.mask_title);
                            dialog.setContent(response.mask_content);
                        }
                    }
                    // A zero return from saveThreadList gets the same footer handling as an empty
                    // page.
                    if (AppDatabase.saveThreadList(getApplication(), response) == 0) {
                        if (mType == 2 && pageNumber == 1) {
                            mEmptyView.onEmpty(getString(R.string.no_recomend_data));
                        }
                        adapter.setLoadMoreEnable(true);
                        adapter.setLoadMoreState(3);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (mType == 2 && pageNumber == 1) {
                        mEmptyView.onEmpty(getString(R.string.no_recomend_data));
                    }
                    adapter.setLoadMoreEnable(true);
                    adapter.setLoadMoreState(3);
                    adapter.notifyDataSetChanged();
                }
                // Clearing isLoading re-enables scroll paging whatever the response held.
                isLoading = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors stop the spinner and set footer state 0. The empty view appears only when
                // no rows are shown, so a failed page does not hide threads already listed.
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
                if (adapter.getCount() == 0) {//防止页面已经加载出之后直接出错界面问题
                    mEmptyView.onEmpty(mType == 2 ? getString(R.string.no_recomend_data) : getString(R.string.no_data));
                }
                adapter.setLoadMoreEnable(true);
                adapter.setLoadMoreState(0);
                adapter.notifyDataSetChanged();
                isLoading = false;
                Logger.log("android", "-==onResponse  error");
            }
        }));
    }

    /**
     * Loads group details when none were passed in or cached; any failure, including a null body,
     * shows a toast and closes the screen.
     */
    private void requestGroupInfo(String groupId) {
        addRequest(new GsonRequest<CoterieModel>(
                ApiConstants.BASE_URL + "/groups/show/" + groupId,
                CoterieModel.class, AppUtils.getHeaders(getApplication()),
                new Response.Listener<CoterieModel>() {
                    @Override
                    public void onResponse(CoterieModel response) {
                        groupInfo = response;
                        if (groupInfo != null) {
                            anonymous = "hide".equals(groupInfo.type);
                            star = groupInfo.star;
                            // A new adapter is built over the existing list, because anonymous and
                            // star reach the adapter only through its constructor.
                            adapter = new ThreadListAdapter(ThreadListActivity.this, adapter.getList(), waterfall, anonymous, mOnItemClickListener, star, groupId);
                            adapter.setGroupInfo(groupInfo);
                            mRecyclerView.setAdapter(adapter);
                            setupTitleView();
                            // Now that group details exist, setModel starts the network refresh.
                            setModel();
                            if (mNewsId != -1) {
                                BaseApplication.markNewsRead(getApplication(), mNewsId);
                            }
                            is_feedback = groupInfo.is_feedback;
                            star = groupInfo.star;
                            if (groupInfo.is_ads == 1) {
                                AppService.sendAdStat(ThreadListActivity.this, String.valueOf(groupInfo.ads_id), "group", "0", String.valueOf(ThreadListActivity.this.groupId), "view");
                            }

                        } else {
                            AppUtils.showToast(getApplication(), getString(R.string.request_wrong));
                            finish();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                AppUtils.showToast(getApplication(), getString(R.string.request_wrong));
                finish();
            }
        }
        ));
    }

    /**
     * 在第一个可以加入的位置插入广告
     *
     * @param msgList
     */
    private void joinAd(List<ThreadEntity> msgList) {
        // Nothing is inserted without rows or pending ads.
        if (msgList == null || msgList.isEmpty() || mAdModels == null || mAdModels.isEmpty()) {
            return;
        }
        Iterator<AdModel> iterator = mAdModels.iterator();
        // Ads are positioned relative to the first normal row that is not stickied; if no row
        // qualifies, the base stays 0.
        int firstJoinIndex = 0;
        int size = msgList.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                if (msgList.get(i) != null && msgList.get(i).getViewType() == 0 && !msgList.get(i).isStickied()) {
                    firstJoinIndex = i;
                    break;
                }
            }
        }
        // Ads are placed in iteration order. With stickied rows at 0 and 1, an ad at position 3
        // goes to index 5 when the list has more than 5 rows. Placed and null ads are removed from
        // mAdModels, so each is inserted once; ads beyond the list end wait for a longer list.
        while (iterator.hasNext()) {
            AdModel model = iterator.next();
            if (model == null) {
                iterator.remove();
                continue;
            }
            ThreadEntity entity = null;
            if (model.position + firstJoinIndex < msgList.size()) {
                entity = new ThreadEntity();
                entity.setViewType(2);
                entity.setId(model.id);
                entity.setAdPosition(model.position);
                entity.setUrl(model.redirect_url);
                entity.setIcon_color(model.icon_color);
                entity.setIcon_title(model.icon_title);
                entity.setImg_url(model.img);
                entity.adClickUrl = model.third_stat_url;
                entity.setTitle(model.title);
                msgList.add(model.position + firstJoinIndex, entity);
                iterator.remove();

            }
        }
    }

    private void setupTitleView() {
        // Header counts and the name come from the group; a null title clears the name.
        mThreadCount.setText("" + groupInfo.getTopic_total());
        mFollowCount.setText("" + groupInfo.getJoin_user_total());
        if (groupInfo.getTitle() != null) {
            mThreadName.setText(groupInfo.getTitle());
        } else {
            mThreadName.setText("");
        }
        AppUtils.setFollowButton(context, mFollowBtn, groupInfo.following);
        mFollowBtn.setOnClickListener(mFollowListener);
        if (!TextUtils.isEmpty(groupInfo.getBanner())) {
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(AppUtils.parseUri(groupInfo.getBanner())).build();

            // Once the banner image loads, its height is set to width * 25 / 64 in integer pixels:
            // a 1080px-wide screen gives 27000 / 64 = 421.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request).setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                    super.onFinalImageSet(id, imageInfo, anim);
                    if (mBanner != null && mBanner instanceof SimpleDraweeView && imageInfo != null && imageInfo.getWidth() != 0 && imageInfo.getHeight() != 0) {
                        float height = context.getResources().getDisplayMetrics().widthPixels * 25 / 64;
                        mBanner.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Math.round(height)));
                    }
                }
            }).build();
            mBanner.setController(controller);
        } else {
            // Groups without a banner show the bundled image, and groups without a thumbnail show
            // the launcher icon.
            mBanner.setBackgroundResource(R.drawable.banner);
        }
        if (!TextUtils.isEmpty(groupInfo.getThumb())) {
            mThreadIco.setImageURI(AppUtils.parseUri(groupInfo.getThumb()));
        } else {
            mThreadIco.setImageResource(R.drawable.ic_launcher);
        }
    }

    private void requestFollow() {
        // The endpoint follows the current state: a group not yet followed gets follow_group, and
        // a followed group gets unfollow_group, each with the group id.
        String url = ApiConstants.BASE_URL + "/users/" + (!groupInfo.following ? "follow_group/" : "unfollow_group/") + groupInfo.id;
        JsonObjectRequest request = new JsonObjectRequest(url, null, new
                Response
                        .Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        FollowEntity entity = null;
                        try {
                            entity = JSON.parseObject(response.toString(), FollowEntity.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The request counts as a success when there is no error object or the
                        // error code is 0.
                        if (entity != null && (entity.getError() == null || entity.getError().getErrCode() == 0)) {
                            //只有关注状态确实与当前相反时，
                            // 才更新mFollowBtn和数据库中的关注状态
                            if ((groupInfo.isFollowing() && entity.isUnfollow())
                                    || (!groupInfo.isFollowing() && entity.isFollow())) {
                                groupInfo.setFollowing(!groupInfo.isFollowing());
                                // The new state, and the next followed_index from the static
                                // counter, are written to the group's row in the groups table.
                                ContentValues values = new ContentValues();
                                values.put("following", groupInfo.following ? 1 : 0);
                                values.put("followed_index", ++mFollowIndexAdd);
                                context.getContentResolver().update(AppContentProvider.Groups.CONTENT_URI, values, "_id=?",
                                        new String[]{"" + groupInfo.id});
                                AppUtils.setFollowButton(context, mFollowBtn, groupInfo.following);
                            }
                            // After a successful request, the user's group flag is set if it was
                            // not set already.
                            if (AppDatabase.getUser(context) != null && !AppDatabase.getUser(context).isGroup_flag()) {
                                AppDatabase.setGroupFlag(context, true);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The message defaults to a generic failure string and is replaced by the server's
                // message when the error body parses as JSON and has one; parse errors are
                // ignored.
                String msg = context.getString(R.string.threadl_failed);
                if (error.networkResponse != null && error.networkResponse.data != null) {
                    try {
                        ErrorEntity errorEntity = JSON.parseObject(new String(error.networkResponse.data), ErrorEntity.class);
                        msg = errorEntity != null && !TextUtils.isEmpty(errorEntity.getMessage()) ? errorEntity.getMessage() : msg;
                    } catch (Exception ignore) {

                    }
                }
                AppUtils.showToast(context, msg);
            }
        });
        // Headers are set and a language header added before the request is queued under this
        // activity's tag.
        request.setHeaders(AppUtils.getHeaders(context));
        request.addHeader("lang", AppUtils.getLanguage(this));
        BaseApplication.getInstance().addToRequestQueue(request, mRequestTag);
    }

    private void requestDoyen() {
        String url = ApiConstants.BASE_URL + "/v2/darenbang/show/" + groupId;
        // Method 0 is a GET in Volley; the body is parsed as a list of experts.
        GsonRequest<List<DoyenModel>> request = new GsonRequest<>(0, url, GsonTypeHelper.getDoyenListType(), new Response.Listener<List<DoyenModel>>() {
            @Override
            public void onResponse(List<DoyenModel> modelList) {
                if (modelList != null && modelList.size() > 0) {
                    mDoyenList = modelList;
                    // The expert row is added now only if threads are already shown and the first
                    // row is not an ad; otherwise the next first-page local result adds it.
                    if (adapter.getList() != null && adapter.getList().size() > 0 && adapter.getList().get(0) != null && adapter.getList().get(0).getViewType() != 2) {
                        addDoyen();
                    }
                } else {
                    // With no experts, or on error, the expert layout is hidden.
                    findViewById(R.id.doyen_layout).setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                findViewById(R.id.doyen_layout).setVisibility(View.GONE);
            }
        });
        request.setHeaders(AppUtils.getHeaders(getApplication()));
        addRequest(request);
    }

    private void addDoyen() {
        if (mDoyenList != null && mDoyenList.size() > 0) {
            // An existing expert row at position 0 is replaced, so repeated refreshes do not stack
            // expert rows.
            if (adapter.getList() != null && adapter.getList().size() > 0 && adapter.getList().get(0).getViewType() == 1) {
                adapter.getList().remove(0);
            }
            ThreadEntity entity = new ThreadEntity();
            entity.setDoyen(mDoyenList);
            entity.setViewType(1);
            adapter.getList().add(0, entity);
        }
        // The adapter is notified even when there is no expert list.
        adapter.notifyDataSetChanged();
    }

    private void fling() {
        // The app bar behaviour is looked up once from the layout params and then cached.
        if (behavior == null) {
            behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams()).getBehavior();
        }

        if (behavior != null) {
            // Resets the offset to 0, then sends a nested fling with a velocity of minus the last
            // bar height, expanding the header.
            behavior.setTopAndBottomOffset(0);
            behavior.onNestedFling(mCoordinatorLayout, mAppBarLayout, null, 0, -collapsingHeight, false);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at page 1 from the server, reloads the experts and expands the
        // header.
        pageNumber = 1;
        new ParseText().setRefreshTime(mRecyclerView, REFRESH_TIME);
        requestThreadList(groupId, orderType);
        requestDoyen();
        fling();
    }

    @Override
    public void onLoadMore() {
        // With no cached threads counted yet, paging shows the empty message instead of loading.
        if (dataCount == 0) {     //数据为空时
            mEmptyView.onEmpty(mType == 2 ? getString(R.string.no_recomend_data) : getString(R.string.no_data));
            return;
        }
        // The page advances first. While fewer regular rows are shown than the cache holds, the
        // next page comes from the cache; otherwise it comes from the server. With 45 cached and
        // 40 shown, the cache is read; at 45 of 45, the server page is fetched.
        pageNumber++;
        if (countCachedRows() < dataCount) {
            queryThreadList();
            // If no server page has stamped indexes yet, numbering continues after the cached
            // count, so newly fetched threads sort after the cached ones.
            if (index == 0) {
                index = dataCount;
            }
        } else {
            requestThreadList(groupId, orderType);
        }
    }

    private int countCachedRows() {
        int count = 0;
        if (adapter.getList() != null) {
            for (ThreadEntity entity : adapter.getList()) {
                // Expert rows (type 1) and ad rows (type 2) are left out, so the count matches
                // cached threads.
                if (entity != null && entity.getViewType() != 1 && entity.getViewType() != 2) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public boolean needTitleTransparent() {
        return false;
    }

    public void queryThreadList() {
        // Page 1 starts at offset 0, and later pages move past the last result: with 20-row pages,
        // offsets run 0, 20, 40. The limit and offset are appended to the sort clause.
        offset = pageNumber == 1 ? 0 : offset + size;
        mQueryHandler.startQuery(TOKEN_QUERY, null,
                AppContentProvider.Threads.CONTENT_URI, null,
                "group_id=? ", new String[]{groupId},
                "index_num asc limit " + limit + " offset " + offset);
    }

    public void setModel() {
        // Group details are ready, so the list is refreshed from the server.
        onRefresh();
    }

    /**
     * Delivers query results on the thread that created it, here the main thread, so
     * onQueryComplete updates the adapter and views directly.
     */
    class ThreadQueryHandler extends AsyncQueryHandler {

        public ThreadQueryHandler() {
            super(getContentResolver());
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            super.onQueryComplete(token, cookie, cursor);
            switch (token) {
                case TOKEN_QUERY:
                    ThreadListEntity listEntity = AppDatabase
                            .parseThreadList(cursor);
                    if (listEntity != null) {
                        if (listEntity.getData() != null && listEntity.getData().size() > 0) {
                            // size records this page's length for the next offset.
                            size = listEntity.getData().size();
                            // A first page replaces the list and puts the expert row back on top;
                            // later pages append only entries the list does not already contain.
                            if (pageNumber == 1) {
                                adapter.setList(listEntity.getData());
                                addDoyen();
                                adapter.notifyDataSetChanged();
                                refreshThread.clearAnimation();
                                swipeRefreshLayout.setRefreshing(false);
                            } else {
                                for (ThreadEntity entity : listEntity.getData()) {
                                    if (!adapter.getList().contains(entity)) {
                                        adapter.getList().add(entity);
                                    }
                                }
                            }
                            // Pending ads are placed now that more rows exist, and dataCount is
                            // refreshed for onLoadMore.
                            joinAd(adapter.getList());
                            adapter.notifyDataSetChanged();
                            dataCount = AppDatabase
                                    .getThreadCount(getApplicationContext(), groupId);
                        } else {
                            // An empty first page after new data has arrived resets the adapter to
                            // msgList.
                            if (pageNumber == 1 && canNotify) {
                                adapter.setList(msgList);
                                joinAd(adapter.getList());
                                adapter.notifyDataSetChanged();
                            }
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                    // The empty message waits for canNotify, so an empty cache at start-up does
                    // not flash it before the server answers.
                    if (adapter.getCount() == 0) {//防止页面已经加载出之后直接出错界面问题
                        if (canNotify) {
                            mEmptyView.onEmpty(mType == 2 ? getString(R.string.no_recomend_data) : getString(R.string.no_data));
                        }
                    } else {
                        mEmptyView.show(false);
                    }
                    // A first page scrolls back to the top.
                    if (pageNumber == 1 && mRecyclerView.getAdapter() != null && adapter.getCount() > 0) {
                        mRecyclerView.smoothScrollToPosition(0);
                    }
                    isLoading = false;
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Built on mHandler, so onChange runs on the main thread. Each change cancels the pending
     * query and reschedules it 20ms later, so a burst of updates causes one read.
     */
    class ThreadChangeObserver extends ContentObserver {

        public ThreadChangeObserver() {
            super(mHandler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            canNotify = true;
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, 20);
        }
    }
}
