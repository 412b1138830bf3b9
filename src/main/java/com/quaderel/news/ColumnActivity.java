/*
 * Shows one column's news as a paged RecyclerView under a collapsing header that carries the
 * column's title, description, avatar and banner. onCreate builds the adapter and views, then
 * refresh leads through onRefresh to requestNewsList, whose response handler fills the header on
 * page 1 and appends each page to listNewsModels, the list the adapter also holds. Scrolling to
 * the end at rest calls onLoadMore for the next page, with isLoading guarding against overlapping
 * loads. Pull-to-refresh is enabled only while the list sits at its lowest recorded top, which
 * ListRectUpdater tracks on every layout pass.
 */
package com.quaderel.news;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingTextView;
import android.support.v4.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaderel.news.config.ApiConfig;
import app.news.adapter.NewsListAdapter;
import com.quaderel.news.entity.ColumnListEntity;
import com.quaderel.news.entity.NewsEntity;
import com.quaderel.news.managers.UrlRouter;
import com.quaderel.news.util.ParseText;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.XListView;
import com.quaderel.news.view.recyclerview.SimpleDividerItemDecoration;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.network.FileDownloadRequest;
import com.android.volley.request.GsonRequest;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class ColumnActivity extends BaseActivity implements XListView.OnXListViewListener {
    private RecyclerView mXListView;
    private EmptyView mEmptyView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView mTitle;
    /**
     * Key handed to ParseText.setRefreshTime on each refresh.
     */
    private final String REFRESH_TIME = "latest_refresh_time";
    /**
     * Page most recently requested: reset to 1 by onRefresh, raised by onLoadMore, and lowered
     * again when that later page's request fails.
     */
    private int pageNumber = 1;
    /**
     * Backing list shared with the adapter; page 1 with data clears it first, and every page with
     * data is appended.
     */
    private List<NewsEntity> listNewsModels;
    private NewsListAdapter adapter;
    /**
     * Column key read from the intent and placed in the request path.
     */
    String channelParams;
    /**
     * Set by the item click listener and consumed in onResume, so the list is redrawn once after
     * returning from an opened item.
     */
    private AtomicBoolean toNotify = new AtomicBoolean(false);
    /**
     * When true, only the next request gets an extra Referer header; requestNewsList then clears
     * it.
     */
    private boolean headline;
    /**
     * Set by the scroll listener before onLoadMore and cleared only when a page other than 1
     * answers or fails.
     */
    private boolean isLoading = false;
    private LinearLayoutManager layoutManager;
    /**
     * Largest top coordinate of the refresh layout seen by ListRectUpdater; the scroll listener
     * compares the list's top against it.
     */
    private int listRectTop;

    private Rect mRect = new Rect();
    private SimpleDraweeView head;
    private TextView column_title, sub_title;
    private FrameLayout playinfo;
    /**
     * Column id and follow flag copied from the first page's response.
     */
    private int id;
    private boolean followed;
    private String mColumnTitle;
    private FloatingTextView floatTextView;

    private ImageView mShadow;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private AppBarLayout mAppBarLayout;
    private View mTitleLayout;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_column);
        channelParams = getIntent().getStringExtra("NEWS_ID_KEY");
        headline = getIntent().getBooleanExtra("headline",false);
        listNewsModels = new ArrayList<NewsEntity>();
        // The adapter must exist before setupViews, which attaches it and whose scroll listener
        // reads its item count; listener is already set because field initializers run before
        // onCreate.
        adapter = new NewsListAdapter(this, listNewsModels, null, listener);
        setupViews();
        // Runs last because the response handlers touch the empty view, refresh layout and header
        // views found in setupViews.
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.clearAnimation();
        }
    }

    private void setupViews() {
        mEmptyView = (EmptyView) findViewById(R.id.view_list_empty_layout);
        mTitle = (TextView) findViewById(R.id.toolbar_title);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        mXListView = (RecyclerView) findViewById(R.id.latest_news_listdata);
        mXListView.setLayoutManager(layoutManager);

        mXListView.setAdapter(adapter);
        mXListView.addItemDecoration(new SimpleDividerItemDecoration(this, LinearLayoutManager.VERTICAL, 0.0F, 0));

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        // Registered here and removed in finish, so the observer lives only as long as this
        // screen.
        swipeRefreshLayout.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);

        mXListView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more when the last adapter position is on screen and scrolling has
                // stopped; e.g. with 21 items and last visible position 20, 20 + 1 == 21 triggers
                // page pageNumber + 1.
                if (!isLoading && adapter.getItemCount() == layoutManager.findLastVisibleItemPosition() + 1 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isLoading = true;
                    onLoadMore();
                } else {

                    // Refresh is enabled only when item 0 is fully visible and the list's top is
                    // at or below listRectTop; every other path falls through to disable it,
                    // including the load-more path.
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        mXListView.getGlobalVisibleRect(mRect);
                        if (mRect.top >= listRectTop) {
                            swipeRefreshLayout.setEnabled(true);
                            return;
                        }
                    }
                }
                swipeRefreshLayout.setEnabled(false);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any movement disables refresh; only a settled scroll in onScrollStateChanged can
                // turn it back on.
                swipeRefreshLayout.setEnabled(false);
            }
        });

        playinfo = (FrameLayout) findViewById(R.id.playinfo);
        head = (SimpleDraweeView) this.findViewById(R.id.head);
        column_title = (TextView) this.findViewById(R.id.column_title);
        sub_title = (TextView) this.findViewById(R.id.sub_title);
        toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        //判断toolbar是否在状态栏下面
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // Posted so the check runs after layout, when the global rect is valid; a top at or
            // above 0 gets fitsSystemWindows and a negative top margin equal to the status bar
            // height.
            toolbar.post(new Runnable() {
                @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                public void run() {
                    Rect rectangle= new Rect();
                    toolbar.getGlobalVisibleRect(rectangle);
                    if(rectangle.top<=0){
                        toolbar.setFitsSystemWindows(true);
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                        layoutParams.topMargin=-AppUtils.getStatusBarHeight(context);
                        toolbar.setLayoutParams(layoutParams);
                    }
                }
            });
        }

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColumnActivity.this.finish();
            }
        });

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ColumnActivity.this.onRefresh();
            }
        });
        floatTextView = ((FloatingTextView) findViewById(R.id.title));
        // When the floating title appears, the toolbar shows the column title once one has loaded,
        // otherwise it keeps its text; when it hides, the toolbar shows the fixed special-column
        // string.
        floatTextView.setListener(new FloatingTextView.FloatingTextViewListener() {
            @Override
            public void onButtonVisibleChanged(boolean visible) {
            }

            @Override
            public void onTitleVisibleChanged(boolean visible) {
                if (visible) {
                    if (!TextUtils.isEmpty(mColumnTitle)) {
                        mTitle.setText(mColumnTitle);
                    }
                } else {
                    mTitle.setText(getString(R.string.special_column));
                }
            }

            @Override
            public void onPaddingChanged(int padding) {
            }
        });
        mShadow = (ImageView) findViewById(R.id.shadow);
        int[] size = AppUtils.getScreenSize(this);
        // Header height is nine sixteenths of size[0] with integer division; e.g. 1080 gives 9720
        // / 16 = 607.
        int bgHeight = size[0] * 9 / 16;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, bgHeight);
        mShadow.setLayoutParams(layoutParams);

        CollapsingToolbarLayout.LayoutParams playInfoLayoutParams = new CollapsingToolbarLayout.LayoutParams(CollapsingToolbarLayout.LayoutParams.MATCH_PARENT, bgHeight);
        playinfo.setLayoutParams(playInfoLayoutParams);
        mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        mTitleLayout = findViewById(R.id.title);
        // verticalOffset is 0 when fully expanded and grows negative as the bar collapses; e.g.
        // offset -400, title 150 and status bar 60 give 610, so an app bar of 600 or less switches
        // both scrims to the title color.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (mTitleLayout.getHeight() >= 0) {
                    int statusHeight = AppUtils.getStatusBarHeight(getApplicationContext());
                    int fullBarMi = -verticalOffset + mTitleLayout.getHeight() + statusHeight;
                    if (fullBarMi >= appBarLayout.getHeight()) {
                        mCollapsingToolbarLayout.setContentScrimResource(R.color.system_statusbar_title);
                        mCollapsingToolbarLayout.setStatusBarScrimColor(getResources().getColor(R.color.system_statusbar_title));
                    } else {
                        mCollapsingToolbarLayout.setContentScrimColor(getResources().getColor(R.color.system_statusbar));
                        mCollapsingToolbarLayout.setStatusBarScrimColor(getResources().getColor(R.color.system_statusbar));
                    }
                }
            }
        });


    }

    public void refresh() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 without touching isLoading; the page-1 response then clears the list.
        pageNumber = 1;
        new ParseText().setRefreshTime(mXListView, REFRESH_TIME);
        requestNewsList(this, channelParams, this.pageNumber);
    }

    @Override
    public void onLoadMore() {
        // Increments before requesting; the error handler rolls this back so a failed page is
        // asked for again on the next load.
        pageNumber += 1;
        requestNewsList(this, channelParams, this.pageNumber);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws only if an item was clicked since the last resume, then clears the flag.
        if (adapter != null && toNotify.get()) {
            adapter.notifyDataSetChanged();
            toNotify.set(false);
        }
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toNotify.set(true);
            // Takes the clicked view's adapter position; anything the adapter returns that isn't a
            // NewsEntity is ignored.
            int position = mXListView.getChildAdapterPosition(v);
            Object o = adapter.getItem(position);
            if (o != null && o != null && o instanceof NewsEntity) {
                NewsEntity value = (NewsEntity) o;
                BaseApplication.markNewsRead(context, value.getAid());
                // Parsing throws NumberFormatException if the aid isn't a decimal long, after the
                // string-based mark has already run.
                long id = Long.parseLong(value.getAid());
                BaseApplication.markNewsRead(context, id);
                Intent intent;
                // A non-empty scheme is routed through UrlRouter; otherwise the detail screen
                // opens by id and URL. A null intent starts nothing.
                if(!TextUtils.isEmpty(value.scheme))
                {
                    intent = UrlRouter.buildIntent(ColumnActivity.this,value.scheme,null,true);
                }else {
                    intent = NewsDetailActivity.getIntent(getApplicationContext(), String.valueOf(id), value.getUrl(), true);
                }
                if(intent != null) {
                    startActivity(intent);
                }
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        // Extra defaults to true; only an explicit false starts MainActivity before this screen
        // closes.
        boolean isLocalMessage = getIntent().getBooleanExtra("IS_LOCAL_MESSAGE", true);
        if (!isLocalMessage) {
            startActivity(new Intent(this, MainActivity.class));
        }
        if (swipeRefreshLayout != null) {
            // From Jelly Bean on, removeOnGlobalLayoutListener is used; older levels only have
            // removeGlobalOnLayoutListener.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                if (swipeRefreshLayout.getViewTreeObserver().isAlive()) {
                    swipeRefreshLayout.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
                }
            } else {
                if (swipeRefreshLayout.getViewTreeObserver().isAlive()) {
                    swipeRefreshLayout.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
                }
            }
        }
        super.finish();
        // Called after super.finish so the exit slide applies to this screen's close.
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    public void setHeadViewData(NewsEntity data) {
        column_title.setText(data.getTitle());
        sub_title.setText(data.getDescription());

        if (!TextUtils.isEmpty(data.getLitpic())) {
            // Downloads the banner into the download directory under a current-millisecond file
            // name; the listener receives the file path, decodes it and sets it as the header
            // background. An empty path, undecodable file or download error leaves the background
            // as it was.
            FileDownloadRequest request = new FileDownloadRequest(data.getLitpic(), AppUtils.getDownloadDir(this) + "/" + System.currentTimeMillis(), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    setHeadBackground(response);
                }

                public void setHeadBackground(String response) {
                    if (!TextUtils.isEmpty(response)) {
                        Bitmap bmp = BitmapFactory.decodeFile(response);
                        if (bmp != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                playinfo.setBackground(new BitmapDrawable(bmp));
                            } else {
                                playinfo.setBackgroundDrawable(new BitmapDrawable(bmp));
                            }
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            request.setShouldCache(true);
            addRequest(request);
        }
        head.setImageURI(AppUtils.getImageUri(data.avatar));


    }

    private void requestNewsList(Context context, String channelParams, final int page) {
        // Null or the literal text null falls back to a fixed channel string; only the parameter
        // changes, not the field.
        if (channelParams == null || channelParams.equals("null")) {
            channelParams = "721,722";
        }
        // Requests baseUrl/old/columns/<channel>?page=<page>; page is captured final so each
        // callback knows which page it answers.
        final GsonRequest<ColumnListEntity> request = new GsonRequest<ColumnListEntity>(ApiConfig.baseUrl + "/old/columns/" + channelParams + "?page=" + page,
                ColumnListEntity.class, AppUtils.getHeaders(context),
                new Response.Listener<ColumnListEntity>() {
                    @Override
                    public void onResponse(ColumnListEntity response) {
                        handleResponse(response);
                    }

                    public void handleResponse(ColumnListEntity response) {
                        // Any response, empty or not, hides the empty view before the list is
                        // updated.
                        mEmptyView.show(false);
                        if (response != null && response.getData() != null && !response.getData().isEmpty()) {
                            // Header data and stored id and follow flag come only from page 1,
                            // built into a NewsEntity and passed to setHeadViewData.
                            if (page == 1) {
                                listNewsModels.clear();
                                id = response.id;
                                followed = response.is_follow;

                                NewsEntity entity = new NewsEntity();
                                entity.setIs_follow(response.is_follow);
                                entity.setTitle(response.title);
                                entity.setDescription(response.description);
                                entity.setAvatar(response.avatar);
                                entity.setLitpic(response.getBanner());
                                mColumnTitle = entity.getTitle();
                                setHeadViewData(entity);
                            }
                            listNewsModels.addAll(response.getData());
                            adapter.setNewsList(listNewsModels);
                            // listSize counts only this page's items. State 3
                            // marks no more data, and state 2 is set when the first page holds at
                            // least 20 items.
                            int pageSize = 20;
                            int listSize = response.getData().size();
                            // Footer choice reads the pageNumber field rather than the captured
                            // page. E.g. page 2 with 12 items is below 20, so state 3; page 1 with
                            // 20 items gives state 2; a later page with 20 or more leaves the
                            // state unchanged.
                            if (pageNumber > 1) {
                                if (listSize < pageSize)// no more data
                                {
                                    adapter.setFooterEnabled(true);
                                    adapter.setState(3);
                                }
                            } else {
                                swipeRefreshLayout.setRefreshing(false);
                                if (listSize >= pageSize) {
                                    adapter.setFooterEnabled(true);
                                    adapter.setState(2);
                                } else {
                                    adapter.setFooterEnabled(true);
                                    adapter.setState(3);
                                }
                            }
                        } else {
                            // An empty or missing result shows the empty view only if nothing is
                            // listed yet. Otherwise the existing items stay and the footer marks
                            // no more data. The refresh spinner stops either way.
                            swipeRefreshLayout.setRefreshing(false);
                            // getDataCount below 1 means nothing is listed yet, so the empty view
                            // is shown instead of a footer.
                            if(adapter.getDataCount() < 1) {
                                mEmptyView.onEmpty();
                            }else{
                                adapter.setFooterEnabled(true);
                                adapter.setState(3);
                            }
                        }
                        // Page 1 is never started through the isLoading guard, so only later pages
                        // clear it.
                        if (page != 1) {
                            isLoading = false;
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failure stops the spinner, hides the empty view and sets footer state 3. For a
                // later page, pageNumber rolls back only if no other request has moved it; e.g.
                // page 3 failing while pageNumber is 3 leaves 2, so the next load asks for 3
                // again.
                swipeRefreshLayout.setRefreshing(false);
                mEmptyView.show(false);
                adapter.setFooterEnabled(true);
                adapter.setState(3);
                if (page != 1) {
                    isLoading = false;
                    if (pageNumber == page) {
                        pageNumber -= 1;
                    }
                }
            }
        });
        // Header map is applied to this request only, and the flag is cleared so later pages and
        // refreshes go without it.
        if(headline){
            Map<String,String> headers = new HashMap<String,String>();
            headers.put("Referer","http://app.footnews.example/navite?headline");
            request.setHeaders(headers);
            headline = false;
        }
        addRequest(request);
    }

    @Override
    public boolean needTitleTransparent() {
        return false;
    }

    /**
     * Kept in a field so finish removes the same instance that setupViews registered.
     */
    private ListRectUpdater mOnGlobalLayoutListener = new ListRectUpdater(this);

    // Keeps the lowest top position of the refresh layout seen so far
    private static class ListRectUpdater implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Weak reference, so the view tree observer does not keep a finished activity alive.
         */
        private WeakReference<ColumnActivity> activityRef;

        public ListRectUpdater(ColumnActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onGlobalLayout() {
            if (activityRef != null && activityRef.get() != null) {
                Rect rect = new Rect();
                activityRef.get().swipeRefreshLayout.getGlobalVisibleRect(rect);
                // Only larger values are stored, so listRectTop is the lowest on-screen top the
                // refresh layout has reached.
                if (activityRef.get().listRectTop < rect.top) {
                    activityRef.get().listRectTop =rect.top;
                }
            }
        }
    }
}
