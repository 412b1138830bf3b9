/*
 * Shows the articles saved for offline reading and lets the user start, stop or wipe the offline
 * download. Rows come from the offline-news content provider through an AsyncQueryHandler, and two
 * content observers re-run that query whenever the data changes. The title bar's right button,
 * EventBus progress events and connectivity broadcasts all act on one shared preference flag,
 * isOfflineDownloading. That flag decides whether the right button stops or starts OfflineService
 * and whether the delete button works. init must run before the observer is built, because the
 * observer's constructor uses the Handler that init creates.
 */
package com.quaderel.news;

import android.content.AsyncQueryHandler;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.adapter.LatestNewsAdapter;
import com.quaderel.news.db.AppContentProvider;
import com.quaderel.news.db.UserDao;
import com.quaderel.news.fragment.BaseVideoFragment;
import com.quaderel.news.managers.UrlRouter;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.service.OfflineService;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.DateUtil;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.view.NewConfirmDialog;
import com.quaderel.news.view.TitleView;
import com.quaderel.news.view.XListView;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 离线文章设置
 */
public class OfflineArticlesActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, XListView.OnXListViewListener {

    private XListView mXListView;
    private LatestNewsAdapter mAdapter;
    private TitleView mTitleView;
    private ContentObserver mObserver;
    private Handler mMainHandler;
    private AsyncQueryHandler mQueryHandler;

    /**
     * The only token that onQueryComplete acts on; onDestroy cancels any query still pending under
     * it.
     */
    private static final int TOKEN_QUERY_NEWS = 1;
    private static final int TOKEN_QUERY_NEWS_DATABASE_NOTIFY = 2;
    /** 消息数据队列 **/
    private List<NewsGsonModel> mList;
    private NewConfirmDialog mDeleteDialog;
    /**
     * Passed to OfflineService as the download address and used as the key of the cache entry
     * removed on stop, delete and failed progress; onCreate rebuilds it from the current
     * ApiConfig.BASE_URL.
     */
    public static String OFFLINE_URL = ApiConfig.BASE_URL + "/v2/offline/android/archives";
    /**
     * Set true in onResume and false in onPause, so ConnectionChangeReceiver shows its no-network
     * toast only while this screen is in front.
     */
    private boolean mIsResume;
    private final String TAG = "OfflineArticlesActivity";
    private ConnectionChangeReceiver mConnectionChangeReceiver;

    /**
     * Set on each item click and cleared in onResume, so the list refreshes once when the user
     * returns from an article.
     */
    private AtomicBoolean mNeedNotify = new AtomicBoolean(false);

    private View mDelLayout;
    private View mEmptyLayout;
    private TextView mTvTime;
    /**
     * Shared by the right-button flow and ConnectionChangeReceiver; any dialog still showing is
     * cancelled before a new one replaces it.
     */
    private NewConfirmDialog mDialog;
    private ImageView mDeleteView;
    /**
     * Progress passed in the launching intent under "progress", or -1 when the extra is absent.
     */
    private int mMainProgress;
    /**
     * Debounce window in milliseconds for the right button: clicks at 5000 and 5600 ms differ by
     * 600, so the second one is ignored.
     */
    private static final long DIFF = 1000L;
    private long mLastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_articles);
        init();
        // The handler must exist before queryNews, which posts its query through it.
        mQueryHandler = new NewsQueryHandler(this);
        OFFLINE_URL = ApiConfig.BASE_URL + "/v2/offline/android/archives";
        queryNews();

        mObserver = new NewsChangeObserver();
        // Both URIs feed the same observer, so a change to either one triggers the same debounced
        // re-query.
        getContentResolver().registerContentObserver(ContentUris.withAppendedId(AppContentProvider.OfflineNews.NOTIFY_URI, 0), false, mObserver);
        getContentResolver().registerContentObserver(AppContentProvider.NEWS_CHANGE_URI, false, mObserver);

        EventBus.getDefault().register(this);

        registerReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsResume = true;
        // Records in preferences whether this page is visible, and clears it again in onPause.
        AppSharePreferences.setOfflinePageVisible(this, true);
        if (mAdapter != null) {
            if (mNeedNotify.get()) {
                mAdapter.notifyDataSetChanged();
                mNeedNotify.set(false);
            }
            mAdapter.onShow();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsResume = false;
        AppSharePreferences.setOfflinePageVisible(this, false);
    }

    /**
     * Binds the views and sets up the list. It then works out whether a download is still running
     * from the intent's progress extra and the stored flag.
     */
    private void init() {
        mTitleView = (TitleView) findViewById(R.id.titlebar_layout);
        mTitleView.setLeftButton(R.drawable.return_btn_style);
        mTitleView.setTitle(getString(R.string.offline_articles));
        mTitleView.setTitleViewListener(mTitleViewListener);

        mEmptyLayout = findViewById(R.id.empty_layout);
        mDelLayout = findViewById(R.id.del_layout);

        mTvTime = (TextView) findViewById(R.id.time);
        mDeleteView = (ImageView) findViewById(R.id.delete);

        mAdapter = new LatestNewsAdapter(this, null);
        mXListView = (XListView) findViewById(R.id.listview);
        mXListView.setXListViewListener(this);
        mXListView.setOnItemClickListener(this);
        // Pull-to-refresh is off, and onRefresh and onLoadMore are empty, so the list changes only
        // through provider queries.
        mXListView.setPullRefreshEnable(false);
        mXListView.setPullLoadEnable(2);
        mXListView.setFooterReady(false);

        mXListView.setAdapter(mAdapter);

        mMainHandler = new Handler();

        setupDownview();
        mMainProgress = getIntent().getIntExtra("progress", -1);
        Logger.log(TAG, "mMainProgress:" + mMainProgress);
        // A progress bar is shown only when the caller passed a progress value and the flag still
        // says downloading. Otherwise the flag is reset: for example, progress -1 with the flag
        // true leaves the flag false.
        if (mMainProgress > -1 && AppSharePreferences.isOfflineDownloading(this)) {
            mTitleView.setRightButtonWithProgressBar();
            mTitleView.setTitleProgress(mMainProgress);
        } else {
            AppSharePreferences.setOfflineDownloading(this, false);
        }
        // The delete button is disabled only while a download is running, so stored articles
        // cannot be wiped in the middle of one.
        if (AppSharePreferences.isOfflineDownloading(this)) {
            changeDeleteBtn(false);
        } else {
            changeDeleteBtn(true);
        }
    }

    /**
     * Disabling removes the click listener as well as swapping the icon, so a tap on the greyed
     * button does nothing.
     */
    private void changeDeleteBtn(boolean enable) {
        if (enable) {
            mDeleteView.setOnClickListener(this);
            mDeleteView.setImageResource(R.drawable.delete_offline);
        } else {
            mDeleteView.setOnClickListener(null);
            mDeleteView.setImageResource(R.drawable.delete_unable);
        }
    }

    /**
     * Stops the service and clears the downloading flag. It sets the mobile-network prompt
     * preference back to true and drops both cache entries, then restores the download icon. It
     * does not re-enable the delete button.
     */
    private void stopOffline(boolean isToast) {
        OfflineService.stopDownload(this);
        AppSharePreferences.setOfflineDownloading(this, false);
        AppSharePreferences.setNotifyOnMobileNetwork(this, true);
        BaseApplication.getInstance().getRequestQueue().getCache().remove(OFFLINE_URL);
        BaseApplication.getInstance().getRequestQueue().getCache().remove("OfflineArticlesActivity");
        setupDownview();
        if (isToast) {
            AppUtils.showToast(getString(R.string.offline_downloading_cancel));
        }
    }

    /**
     * Undoes what onCreate registered: the content observer, EventBus and the connectivity
     * receiver. It also cancels a pending news query.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getContentResolver().unregisterContentObserver(mObserver);
        mQueryHandler.cancelOperation(TOKEN_QUERY_NEWS);

        EventBus.getDefault().unregister(this);

        unregisterReceiver();
    }

    /**
     * Puts a null entry at index 0 before handing the list to the adapter; onItemClick returns
     * early when it reads a null item.
     */
    private void notity() {
        Logger.log(TAG, "notity:");
        if (mList != null) {
            mEmptyLayout.setVisibility(View.GONE);
            mDelLayout.setVisibility(View.VISIBLE);
            mList.add(0, null);
            mAdapter.clearAndAddDatas(mList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the progress bar at 0 and starts OfflineService, then sets the downloading flag. The
     * delete button is disabled until a progress event of 100 or a reset event enables it again.
     */
    private void request(OfflineArticlesActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        mTitleView.setRightButtonWithProgressBar();
        mTitleView.setTitleProgress(0);
        OfflineService.startDownload(this, OFFLINE_URL);
        AppSharePreferences.setOfflineDownloading(this, true);
        changeDeleteBtn(false);
    }

    /**
     * Reached only from onQueryComplete after at least one row was parsed, so the non-empty branch
     * is the one taken there.
     */
    private void handleNewsRequest(OfflineArticlesActivity activity, List<NewsGsonModel> list) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (list == null || list.isEmpty()) {
            if (mAdapter.getCount() == 0) {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            Logger.log(TAG, "handleNewsRequest:" + mList.size());
            notity();
        }
    }

    /**
     * Sorts rows by _news_index ascending. AsyncQueryHandler delivers the result to
     * onQueryComplete on the thread that created the handler, the main thread here.
     */
    private void queryNews() {
        mQueryHandler.startQuery(TOKEN_QUERY_NEWS, null, AppContentProvider.OfflineNews.CONTENT_URI, null, null, null, "_news_index ASC");
    }

    private class NewsQueryHandler extends AsyncQueryHandler {

        /**
         * Weak reference, so a query still running does not keep a finished activity alive.
         */
        private WeakReference<OfflineArticlesActivity> activityRef;

        public NewsQueryHandler(OfflineArticlesActivity activity) {
            super(activity.getContentResolver());
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected void onDeleteComplete(int token, Object cookie, int result) {
            super.onDeleteComplete(token, cookie, result);
        }

        @Override
        protected void onUpdateComplete(int token, Object cookie, int result) {
            super.onUpdateComplete(token, cookie, result);
        }

        @Override
        protected void onInsertComplete(int token, Object cookie, Uri uri) {
            super.onInsertComplete(token, cookie, uri);
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {

            // A missing activity, a null cursor or zero rows all lead to the same result: the
            // adapter is cleared and the empty layout is shown.
            if (activityRef == null || activityRef.get() == null ||
                    cursor == null || !cursor.moveToFirst()) {
                if (cursor != null) {
                    cursor.close();
                }
                mAdapter.clearData();
                mAdapter.notifyDataSetChanged();
                mEmptyLayout.setVisibility(View.VISIBLE);
                return;
            }
            boolean needClose = true;
            try {
                switch (token) {
                    case TOKEN_QUERY_NEWS:
                        Logger.log(TAG, "TOKEN_QUERY_NEWS:" + cursor.getCount());
                        List<NewsGsonModel> list = new ArrayList<>();
                        // Each row becomes one model via UserDao.parseNews. For example, 3 rows
                        // give a list of 3, and notity then adds the null entry, so the adapter
                        // gets 4.
                        do {
                            NewsGsonModel news = UserDao.parseNews(cursor);
                            list.add(news);
                        } while (cursor.moveToNext());

                        mList = list;
                        handleNewsRequest(OfflineArticlesActivity.this, list);
                        needClose = true;
                        // The last-update line is refreshed only after a query that returned rows,
                        // using the time stored in preferences.
                        mTvTime.setText(getString(R.string.offline_last_update) + DateUtil.formatTime(activityRef.get(), AppSharePreferences.getOfflineUpdateTime(activityRef.get())));
                        break;
                    default:
                        break;
                }
            } finally {
                if (needClose && cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Picks the target screen from the item's redirect flag, URL scheme and channel. It adds the
     * offline template and body, then opens that screen.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mNeedNotify.set(true);
        // The list position is shifted down by one: position 1 reads adapter item 0, the null
        // entry, and returns.
        NewsGsonModel news = mAdapter.getItem(position - 1);
        if (news == null || news.isHotDate()) {
            return;
        }
        Intent intent = null;
        if (news.redirect) {
            intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", news.url);
            intent.putExtra("title", news.title);
            intent.putExtra("newsId", news.id);
            intent.putExtra("scheme_msg_read", true);
        } else {
            if (!TextUtils.isEmpty(news.url)) {
                // URLs without an http or https prefix go to UrlRouter; web URLs go to
                // NewsDetailActivity.
                if (!news.url.startsWith("http://") && !news.url.startsWith("https://") ) {
                    intent = UrlRouter.createIntent(this, news.url, news.title, true);
                } else {
                    intent = NewsDetailActivity.getIntent(this, news.id, news.url, news.title, news.quickview, news.source_url, news.display_url);
                    intent.putExtra("scheme_msg_read", true);
                }
            } else {
                // 特辑
                if ("special".equals(news.channel) || "scover".equals(news.channel)) {
                    intent = new Intent(this, SpecialActivity.class);
                } else if ("ccover".equalsIgnoreCase(news.channel)) { // 专栏
                    intent = new Intent(this, ColumnActivity.class);
                }
            }
            // Any other channel, or a null intent from UrlRouter, falls back to the detail screen.
            if (intent == null) {
                intent =  NewsDetailActivity.getIntent(this, news.id, news.url, news.title, news.quickview, news.source_url, news.display_url);
                intent.putExtra("scheme_msg_read", true);
            }
            intent.putExtra("NEWSDATA_TITLE_KEY", news.title);
            intent.putExtra("IS_LOCAL_MESSAGE", true);
            // Depends on the static page position of BaseVideoFragment, not on anything in this
            // screen.
            if (BaseVideoFragment.pagePosition == 0) {
                intent.putExtra("headline", true);
            }
        }
        intent.putExtra("template", news.getTemplate());
        intent.putExtra("body", news.getBody());
        intent.putExtra("offline", true);
        intent.putExtra("NEWS_ID_KEY", String.valueOf(news.id));
        startActivity(intent);

        AppUtils.trackEvent("offline_news_click");

        // The news is marked read here only when the built intent has no true scheme_msg_read
        // extra. The WebActivity and NewsDetailActivity branches above set that extra.
        if (!intent.getBooleanExtra("scheme_msg_read", false)) {
            BaseApplication.markNewsRead(this, news.id);
        }
    }

    private TitleView.TitleViewListener mTitleViewListener = new TitleView.BaseTitleViewListener() {
        @Override
        public void onLeftClicked() {
            super.onLeftClicked();
            OfflineArticlesActivity.this.finish();
        }

        // Ignores a repeat within DIFF of the last accepted click. It then stops a running
        // download, or starts one depending on the network type.
        @Override
        public void onRightClicked() {
            long current = System.currentTimeMillis();
            long diff = current - mLastClickTime;
            if (mLastClickTime > 0 && diff < DIFF) {
                Logger.log(TAG, "The button is click several times in a short time");
                return;
            }

            mLastClickTime = current;
            AppUtils.trackEvent("offline_download_click");
            if (AppSharePreferences.isOfflineDownloading(OfflineArticlesActivity.this)) {
                stopOffline(true);
            } else {
                switch (AppUtils.getNetworkType(getApplicationContext())) {
                    // Type 0 starts the download straight away.
                    case 0:
                        mTitleView.setRightButtonWithProgressBar();
                        request(OfflineArticlesActivity.this);
                        break;
                    // Type 1 first asks for confirmation. Confirming turns off the mobile-network
                    // prompt preference and then calls request.
                    case 1:
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.cancel();
                        }
                        mDialog = new NewConfirmDialog(context, new NewConfirmDialog.ConfirmDialogListener() {
                            @Override
                            public void onConfirm(View v) {
                                mDialog.cancel();
                                mTitleView.setRightButtonWithProgressBar();
                                AppSharePreferences.setNotifyOnMobileNetwork(OfflineArticlesActivity.this, false);
                                request(OfflineArticlesActivity.this);
                            }

                            @Override
                            public void onCancel(View v) {
                                mDialog.cancel();
                            }
                        });
                        mDialog.show();
                        mDialog.setConfirm(getString(R.string.offline_delete_yes));
                        mDialog.setCancel(getString(R.string.cancel));
                        mDialog.setContent(getString(R.string.offline_network_notify));
                        break;
                    // Type 2 only shows a toast that offline download is unavailable.
                    case 2:
                        AppUtils.showToast(OfflineArticlesActivity.this, getString(R.string.network_disable_offline));
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Its callbacks run on mMainHandler. Each change cancels the pending re-query and schedules a
     * new one 20 ms later, so three changes within 20 ms cause a single query.
     */
    private class NewsChangeObserver extends ContentObserver {
        private NewsChangeObserver() {
            super(mMainHandler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Logger.log(TAG, "onChange:" + selfChange);
            mMainHandler.removeCallbacks(mQueryRunnable);
            mMainHandler.postDelayed(mQueryRunnable, 20);
        }
    }

    private Runnable mQueryRunnable = new Runnable() {
        @Override
        public void run() {
            queryNews();
        }
    };

    /**
     * Only the delete button is handled, and it is wired only while changeDeleteBtn(true) is in
     * effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete:
                if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
                    mDeleteDialog.cancel();
                }
                mDeleteDialog = new NewConfirmDialog(this, new NewConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onConfirm(View v) {
                        // Confirming deletes the stored offline news and drops both cache entries.
                        // It stops the service, with a cancel toast only if a download was
                        // running, then clears the offline cache.
                        UserDao.deleteOfflineNews(OfflineArticlesActivity.this);
                        BaseApplication.getInstance().getRequestQueue().getCache().remove(OFFLINE_URL);
                        BaseApplication.getInstance().getRequestQueue().getCache().remove("OfflineArticlesActivity");
                        if (AppSharePreferences.isOfflineDownloading(OfflineArticlesActivity.this)) {
                            stopOffline(true);
                        } else {
                            stopOffline(false);
                        }
                        AppUtils.clearOfflineCache();
                        mDeleteDialog.cancel();
                    }

                    @Override
                    public void onCancel(View v) {
                        mDeleteDialog.cancel();
                    }
                });
                mDeleteDialog.show();
                mDeleteDialog.setConfirm(getString(R.string.offline_delete_yes));
                mDeleteDialog.setCancel(getString(R.string.cancel));
                mDeleteDialog.setContent(getString(R.string.offline_delete));
                break;
            default:
                break;
        }
    }

    /**
     * Puts the download icon back on the right button, replacing any progress bar.
     */
    private void setupDownview() {
        mTitleView.setRightButton(R.drawable.offline_download);
    }

    /**
     * Received on the main thread; it only re-enables the delete button.
     */
    public static class OfflineResetEvent {

    }

    /**
     * Download status posted over EventBus; progress and complete are read by the handler below,
     * total only by code that uses this type.
     */
    public static class OfflineProgressEvent {
        int progress;
        int total;
        boolean complete;

        public OfflineProgressEvent(int progress, int total, boolean complete) {
            this.progress = progress;
            this.total = total;
            this.complete = complete;
        }
    }

    /**
     * Progress of 0 or more moves the title progress bar, and exactly 100 restores the icon and
     * re-enables deleting. A negative value restores the icon and drops the cached offline
     * response, but only when the adapter holds no data.
     */
    public void onEventMainThread(OfflineProgressEvent event) {
        if (event.progress > -1) {
            mTitleView.setTitleProgress(event.progress);
            if (event.progress == 100) {
                setupDownview();
                changeDeleteBtn(true);
            }
        } else {
            if (mAdapter != null && (mAdapter.getData() == null || mAdapter.getData().isEmpty())) {
                BaseApplication.getInstance().getRequestQueue().getCache().remove(OFFLINE_URL);
            }
            setupDownview();
        }
    }

    public void onEventMainThread(OfflineResetEvent event) {
        changeDeleteBtn(true);
    }

    /**
     * Listens for connectivity changes while the activity exists; onDestroy unregisters it.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mConnectionChangeReceiver = new ConnectionChangeReceiver();
        registerReceiver(mConnectionChangeReceiver, filter);
    }

    private void unregisterReceiver() {
        unregisterReceiver(mConnectionChangeReceiver);
    }

    public class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts are ignored unless a download is marked as running.
            boolean isOffline = AppSharePreferences.isOfflineDownloading(context);
            if (!isOffline) {
                return;
            }
            int netState = AppUtils.getNetworkType(context);
            switch (netState) {
                case 0:
                    break;
                // Type 1 acts only while the prompt preference is true. Because stopOffline sets
                // it back to true, a download the user confirmed, which sets it false, is not
                // interrupted again until the next stop.
                case 1:
                    if (AppSharePreferences.shouldNotifyOnMobileNetwork(OfflineArticlesActivity.this)) {
                        stopOffline(false);
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.cancel();
                        }
                        mDialog = new NewConfirmDialog(context, new NewConfirmDialog.ConfirmDialogListener() {
                            @Override
                            public void onConfirm(View v) {
                                mDialog.cancel();
                                AppSharePreferences.setNotifyOnMobileNetwork(OfflineArticlesActivity.this, false);
                                // Drops the cached offline response before restarting, so the new
                                // download does not reuse it.
                                BaseApplication.getInstance().getRequestQueue().getCache().remove(OFFLINE_URL);
                                request(OfflineArticlesActivity.this);
                            }

                            @Override
                            public void onCancel(View v) {
                                mDialog.cancel();
                            }
                        });
                        mDialog.show();
                        mDialog.setConfirm(getString(R.string.live_video_continue));
                        mDialog.setCancel(getString(R.string.live_video_exit));
                        mDialog.setContent(getString(R.string.network_notify_live_video));
                    }
                    break;
                // Type 2 stops the download in every case and shows a toast only while the screen
                // is resumed.
                case 2:
                    Logger.log(TAG, "ativity no network");
                    stopOffline(false);
                    if (mIsResume) {
                        AppUtils.showToast(context, getString(R.string.network_disable_offline));
                    }
                    break;
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Always answers false to the BaseActivity hook of this name.
     */
    @Override
    public boolean needCancelRequest() {
        return false;
    }
}
