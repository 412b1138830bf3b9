/*
 * Shows the articles stored in the local offline database and lets the user start or stop a
 * background download of them, or delete them all. A LiveData observer fills the adapter with the
 * newest 20 rows, and scrolling near the end pages further back by sort_timestamp. The title bar's
 * right button starts OfflineService or stops it, and progress comes back as DownloadProgressEvent
 * through EventBus. A connectivity receiver can stop or re-confirm a running download. The
 * download state is kept in AppSharePreferences flags rather than fields, so the activity, the
 * receiver and the service see the same values. onCreate must parse the route before init runs,
 * and it registers the observer, EventBus and receiver that onDestroy and finish later release.
 */
package com.quaderel.news.news.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.mvp.base.activity.LeftRightActivity;
import com.quaderel.news.news.R;
import com.quaderel.news.news.db.OfflineNewsDatabase;
import com.quaderel.news.news.service.OfflineService;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.DateTimeUtils;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.SensorStatUtils;
import com.quaderel.news.view.BaseTitleView;
import com.quaderel.news.view.MyRecyclerView;
import com.quaderel.news.view.NewConfirmDialog;
import com.quaderel.news.view.TitleView;
import com.quaderel.news.view.XListView;
import com.quaderel.news.view.recyclerview.BaseLinearLayoutManager;
import com.alnodor.news.core.scheme.NewsSchemer;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import event.DownloadProgressEvent;
import app.event.NewsVideoParams;

import app.config3.ServerUrls;
import app.http.HttpRequestHelper;
import app.intent.SchemeHelper;
import app.news.adapter.LatestNewsAdapter;
import app.route.ColumnsRoute;
import app.route.OfflineNewsRoute;
import app.route.Specials;
import app.route.WebRoute;
import news.contract.EmptyContract;
import image.ImageLoader2;
import news.presenter.EmptyPresenter;

/**
 * Implements both the XListView load-more callback and the click handler for the delete icon;
 * onRefresh is left empty because the list comes only from the database.
 */
public class OfflineArticlesActivity extends LeftRightActivity<Object, EmptyContract> implements XListView.OnXListViewListener, View.OnClickListener {

    private static final String TAG = "OfflineArticlesActivity";
    /**
     * Minimum gap in milliseconds between two accepted clicks on the title bar's right button.
     */
    private static final long DIFF = 1000;
    private static final int TOKEN_QUERY_NEWS = 1;
    private static final int TOKEN_QUERY_NEWS_DATABASE_NOTIFY = 2;

    /**
     * Rebuilt in onCreate so it follows the current apiHost; the same string is the URL passed to
     * OfflineService and the request-cache key dropped on stop, on delete and on a failed download
     * with an empty list.
     */
    public static String OFFLINE_URL = ServerUrls.apiHost + "/v2/offline/android/archives";
    private Handler mMainHandler;
    private LatestNewsAdapter mAdapter;
    /**
     * Holds the first page from the database; onLoadMore takes its last element as the paging
     * anchor, while appended pages go only into the adapter.
     */
    private List<NewsGsonModel> mList;

    private MyRecyclerView mXListView;
    private View mEmptyLayout;
    private View mDelLayout;
    private TitleView mTitleView;
    private TextView mTvTime;
    private NewConfirmDialog mDialog;
    private NewConfirmDialog mDeleteDialog;
    private ImageView mDeleteView;

    /**
     * Tracks whether the activity is in the foreground, so the connectivity receiver shows its
     * no-network toast only when the user can see it.
     */
    private boolean mIsResume;
    private long mLastClickTime;
    /**
     * Parsed launch route; init reads its id, so it must be set before init runs.
     */
    private OfflineNewsRoute mSchemer;
    private LiveData<List<NewsGsonModel>> mNewsLiveData;
    private ConnectionChangeReceiver mConnectionChangeReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.activity_offline_articles;
    }

    @Override
    public EmptyContract createMvpPresenter() {
        return new EmptyPresenter(getRequestTag());
    }

    public boolean needCancelRequest() {
        return false;
    }

    @Override
    public void initView() {

    }

    /**
     * Binds the views and the adapter, then restores the title bar to match the shared downloading
     * flag.
     */
    private void init() {
        mTitleView = findViewById(R.id.titlebar_layout);
        mTitleView.setLeftButton(R.drawable.return_btn_style);
        mTitleView.setTitle(getString(R.string.offline_articles));
        mTitleView.setTitleViewListener(mTitleViewListener);
        mEmptyLayout = findViewById(R.id.empty_layout);
        mDelLayout = findViewById(R.id.del_layout);
        mTvTime = findViewById(R.id.time);
        mDeleteView = findViewById(R.id.delete);
        mAdapter = new LatestNewsAdapter(OfflineArticlesActivity.this, null, mOnItemClick, null, null, 0);
        BaseLinearLayoutManager layoutManager = new BaseLinearLayoutManager(OfflineArticlesActivity.this, BaseLinearLayoutManager.VERTICAL, false);
        mXListView = findViewById(R.id.listview);
        mXListView.setAdapter(mAdapter);
        mXListView.setLayoutManager(layoutManager);
        mXListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Starts the next page when the last visible row is within four rows of the end of
                // mList; with 20 rows, position 16 is greater than 15 and triggers it, while
                // position 15 does not.
                if (!mIsLoadMore && mList != null && layoutManager.findLastVisibleItemPosition() > mList.size() - 5) {
                    onLoadMore();
                }
            }
        });


        mMainHandler = new Handler();

        setupDownview();
        // The progress bar is restored only when the route carries an id above -1 and a download
        // is flagged; otherwise the flag is cleared, so the next line enables the delete button.
        if (mSchemer.id > -1 && AppSharePreferences.isOfflineIsDownloading(this)) {
            mTitleView.setRightButtonWithProgressBar();
            mTitleView.setTitleProgress(mSchemer.id);
        } else {
            AppSharePreferences.setOfflineIsDownloading(this, false);
        }
        changeDeleteBtn(!AppSharePreferences.isOfflineIsDownloading(this));
    }

    /**
     * Registered with observeForever, so it also fires while the activity is stopped; the isAlive
     * check drops updates after teardown, and onDestroy removes it.
     */
    private final Observer<List<NewsGsonModel>> mNewsListObserver = new Observer<List<NewsGsonModel>>() {
        @Override
        public void onChanged(List<NewsGsonModel> list) {
            if (!isAlive()) {
                return;
            }
            // A fresh first page replaces whatever was appended, so paging may start again from
            // it.
            mIsLoadMore = false;
            mList = list;
            mAdapter.setData2(mList);
            handleNewsRequest(OfflineArticlesActivity.this, mList);
            if (mAdapter.getDataCount() > 0) {
                mXListView.scrollToPosition(0);
            }
        }
    };

    /**
     * A non-empty result switches to the list and delete bar through notity; an empty result shows
     * the empty layout only when the adapter has nothing left to show.
     */
    private void handleNewsRequest(OfflineArticlesActivity ah, List<NewsGsonModel> result) {
        if (ah != null && !ah.isFinishing()) {
            if (result != null && !result.isEmpty()) {
                Logger.error(TAG, "handleNewsRequest:" + mList.size());
                notity();
            } else {
                if (mAdapter.getItemCount() == 0) {
                    mEmptyLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch intent that cannot be parsed finishes the activity before init, the observer,
        // EventBus or the receiver are set up, which is why onDestroy checks mNewsLiveData for
        // null.
        mSchemer = new OfflineNewsRoute.Builder().build().parseIntent(getIntent());
        if (mSchemer == null) {
            finish();
            return;
        }
        init();
        OFFLINE_URL = ServerUrls.apiHost + "/v2/offline/android/archives";
        // The first page is the newest 20 rows; later pages are fetched in onLoadMore.
        mNewsLiveData = OfflineNewsDatabase.getInstance(this).dao().getLatestLiveData(20);
        mNewsLiveData.observeForever(mNewsListObserver);
        mTvTime.setText(getString(R.string.offline_last_update) + DateTimeUtils.formatRelativeDate(this, AppSharePreferences.getOfflineTime(this)));
        // Registration lets EventBus call onEventMainThread with download progress.
        EventBus.getDefault().register(this);
        registerReceiver();
        new SensorStatUtils.SensorEventBuilder().setEventName("af_offline_article")
                .put("action", "in")
                .put("timestamp", String.valueOf(System.currentTimeMillis()))
                .commit(this);
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onResume() {
        super.onResume();
        mIsResume = true;
        AppSharePreferences.setOfflineActivityIsResume(this, true);
        if (mAdapter != null) {
            // An item click sets this flag, so coming back from an article refreshes the list once
            // and then clears the flag.
            if (mNeedNotify.get()) {
                mAdapter.notifyDataSetChanged();
                mNeedNotify.set(false);
            }
            mAdapter.resumeGallery();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsResume = false;
        AppSharePreferences.setOfflineActivityIsResume(this, false);
    }

    private final AtomicBoolean mNeedNotify = new AtomicBoolean(false);

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver();
        // Null when onCreate finished early because the route could not be parsed.
        if (mNewsLiveData != null) {
            mNewsLiveData.removeObserver(mNewsListObserver);
        }
    }

    /**
     * Hides the empty view and shows the delete bar. Footer state 6 (hidden) is set after the data.
     */
    private void notity() {
        if (mList != null) {
            mEmptyLayout.setVisibility(View.GONE);
            mDelLayout.setVisibility(View.VISIBLE);
            mAdapter.setData2(mList);
            mAdapter.notifyDataSetChanged();
            mAdapter.setState(6);
        }
    }

    /**
     * Picks the screen to open for a row from its redirect flag, URL scheme and channel, then adds
     * the extras that every offline open shares.
     */
    private final View.OnClickListener mOnItemClick = new View.OnClickListener() {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            NewsVideoParams.NewsVideoParamsBuilder builder = new NewsVideoParams.NewsVideoParamsBuilder();
            Intent intent = null;
            // Set before the null check, so even an ignored click refreshes the list on the next
            // resume.
            mNeedNotify.set(true);

            int position = mXListView.getChildAdapterPosition(v);
            NewsGsonModel model = mAdapter.getItem(position);
            // Rows that are missing or flagged by isHotDate open nothing; only the click tracking
            // runs.
            if (model == null || model.isHotDate()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Redirect rows open in the web route and skip the title and headline extras added
            // below.
            if (model.redirect) {
                intent = new WebRoute.Builder().setUrl(model.url).setTitle(model.title).setId(String.valueOf(model.id)).build().toIntent(OfflineArticlesActivity.this);
            } else {
                if (!TextUtils.isEmpty(model.url)) {
                    if (model.url.startsWith("http://") || model.url.startsWith("https://")) {
                        intent = new NewsSchemer.Builder()
                                .setIdLong(model.id).setUrl(model.url).setTitle(model.title).setSource(model.source_url).setDisplay(model.display_url).setQuick(model.quickview)
                                .setHoldRead(true).setOffline(true).build().toIntent(OfflineArticlesActivity.this);
                    } else {
                        // Non-http URLs go through the app scheme; when NewsSchemer reports the
                        // result as cached, it is parsed again, marked offline and rebuilt so the
                        // article reads from local data.
                        intent = SchemeHelper.createIntentFromQuaderelScheme(OfflineArticlesActivity.this, model.url, model.title, true);
                        if (NewsSchemer.isCachedIntent(OfflineArticlesActivity.this, intent)) {
                            NewsSchemer schemer = new NewsSchemer.Builder().build().parseIntent(intent);
                            schemer.offline = true;
                            intent = schemer.toIntent(OfflineArticlesActivity.this);
                        }
                    }
                } else {
                    // Rows without a URL open a special or a column page by channel name; special
                    // and scover match exactly, ccover ignores case.
                    if ("special".equals(model.channel) || "scover".equals(model.channel)) {
                        intent = new Specials.SpecialsBuilder().setSpecialIdFromLong(model.id).setHeadline(AppSharePreferences.getMainPagePosition(OfflineArticlesActivity.this) == 0).build().createIntent(OfflineArticlesActivity.this);
                    } else if ("ccover".equalsIgnoreCase(model.channel)) {
                        intent = new ColumnsRoute.Builder().setHeadline(AppSharePreferences.getMainPagePosition(OfflineArticlesActivity.this) == 0).setColumnIdFromLong(model.id).build().buildIntent(OfflineArticlesActivity.this);
                    }
                }
                // Any channel not handled above, and any scheme that produced no intent, falls
                // back to the offline NewsSchemer route.
                if (intent == null) {
                    intent = new NewsSchemer.Builder()
                            .setIdLong(model.id).setUrl(model.url).setTitle(model.title).setSource(model.source_url).setDisplay(model.display_url).setQuick(model.quickview)
                            .setHoldRead(true).setOffline(true).build().toIntent(OfflineArticlesActivity.this);
                }
                intent.putExtra("NEWSDATA_TITLE_KEY", model.title);
                // The headline extra is added only when the saved main page position is 0.
                if (AppSharePreferences.getMainPagePosition(OfflineArticlesActivity.this) == 0) {
                    intent.putExtra("headline", true);
                }
            }
            intent.putExtra("news_template", model.getTemplate());
            NewsVideoParams params = builder.setShareUrl(model.getBody()).build();

            intent.putExtra("offline", true);
            intent.putExtra("NEWS_ID_KEY", String.valueOf(model.id));
            // The video parameters are posted sticky before startActivity, so the opened screen
            // can still receive them after it registers.
            EventBus.getDefault().postSticky(params);
            startActivity(intent);
            AppUtils.trackEvent("offline_news_click");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Progress of 0 or more moves the title bar progress, and 100 also restores the download
     * button, enables delete and reloads the newest 20 rows. Negative progress only resets the
     * button, and it also drops the cached OFFLINE_URL response when the adapter holds no rows.
     */
    public void onEventMainThread(DownloadProgressEvent event) {
        if (event.progress > -1) {
            mTitleView.setTitleProgress(event.progress);
            if (event.progress == 100) {
                setupDownview();
                changeDeleteBtn(true);
                // Reads the rows directly rather than through LiveData, so the list updates as
                // soon as the event arrives.
                List<NewsGsonModel> list = OfflineNewsDatabase.getInstance(this).dao().getLatest(20);
                if (list != null && mAdapter != null) {
                    mList = list;
                    // An empty result still replaces mList, but it leaves the adapter's rows
                    // untouched.
                    if (!list.isEmpty())
                        mAdapter.setData2(mList);
                }
            }
        } else {
            if (mAdapter != null && (mAdapter.getData() == null || mAdapter.getData().isEmpty())) {
                HttpRequestHelper.getInstance().getRequestQueue().getCache().remove(OFFLINE_URL);
            }
            setupDownview();
        }
    }

    private void setupDownview() {
        mTitleView.setRightButton(R.drawable.offline_download);
    }

    private final BaseTitleView.TitleViewListener mTitleViewListener = new TitleView.BaseTitleViewListener() {

        @Override
        public void onLeftClicked() {
            super.onLeftClicked();
            finish();
        }

        @Override
        public void onRightClicked() {
            // Clicks closer than DIFF to the last accepted one are ignored; with an accepted click
            // at 4400 ms, a click at 5000 ms (gap 600) is dropped and mLastClickTime stays 4400,
            // so a click at 5500 ms (gap 1100) goes through.
            long now = System.currentTimeMillis();
            long diff = now - mLastClickTime;
            if (mLastClickTime > 0 && diff < DIFF) {
                Logger.error(TAG, "The button is click several times in a short time");
                return;
            }
            mLastClickTime = now;
            AppUtils.trackEvent("offline_download_click");
            // The button toggles: a flagged download is stopped with a toast; otherwise the
            // network type decides.
            if (AppSharePreferences.isOfflineIsDownloading(OfflineArticlesActivity.this)) {
                stopOffline(true);
            } else {
                // Type 1 asks for confirmation first, type 0 starts at once, type 2 only shows the
                // network-disabled toast, and any other value does nothing.
                int networkType = AppUtils.getNetworkType(getApplicationContext());
                switch (networkType) {
                    case 1:
                        // confirm before downloading
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.cancel();
                        }

                        mDialog = new NewConfirmDialog(OfflineArticlesActivity.this, new NewConfirmDialog.ConfirmDialogListener() {

                            @Override
                            public void onConfirm(View v) {
                                mDialog.cancel();
                                mTitleView.setRightButtonWithProgressBar();
                                // Clearing this flag means the connectivity receiver will not ask
                                // again during this download after the user has already agreed.
                                AppSharePreferences.setOfflineEnableNotify(OfflineArticlesActivity.this, false);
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
                    case 0:
                        mTitleView.setRightButtonWithProgressBar();
                        request(OfflineArticlesActivity.this);
                        break;
                    case 2:
                        // network disable
                        AppUtils.showToast(OfflineArticlesActivity.this, getString(R.string.network_disable_offline));
                        break;
                }
            }
        }
    };

    /**
     * Sets the downloading flag and disables delete at the same time it starts the service, so the
     * list cannot be wiped while it is being filled; nothing happens once the activity is
     * finishing.
     */
    private void request(OfflineArticlesActivity ah) {
        if (ah != null && !ah.isFinishing()) {
            mTitleView.setRightButtonWithProgressBar();
            mTitleView.setTitleProgress(0);
            OfflineService.start(this, OFFLINE_URL);
            AppSharePreferences.setOfflineIsDownloading(this, true);
            changeDeleteBtn(false);
        }
    }

    /**
     * Passing false removes the click listener as well as greying the icon, so delete is truly
     * inert during a download.
     */
    private void changeDeleteBtn(boolean b) {
        if (b) {
            mDeleteView.setOnClickListener(this);
            mDeleteView.setImageResource(R.drawable.delete_offline);
        } else {
            mDeleteView.setOnClickListener(null);
            mDeleteView.setImageResource(R.drawable.delete_unable);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the delete view opens the dialog, but the click tracking call at the end runs for
        // every view.
        if (v.getId() == R.id.delete) {
            if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
                mDeleteDialog.cancel();
            }

            mDeleteDialog = new NewConfirmDialog(OfflineArticlesActivity.this, new NewConfirmDialog.ConfirmDialogListener() {

                @Override
                public void onConfirm(View v) {
                    // Clears the stored rows, the cached responses under OFFLINE_URL and TAG, any
                    // running download (toast only if one was flagged) and the image cache, and
                    // only then empties the adapter.
                    OfflineNewsDatabase.getInstance(OfflineArticlesActivity.this).dao().deleteAll();
                    HttpRequestHelper.getInstance().getRequestQueue().getCache().remove(OFFLINE_URL);
                    HttpRequestHelper.getInstance().getRequestQueue().getCache().remove(TAG);
                    stopOffline(AppSharePreferences.isOfflineIsDownloading(OfflineArticlesActivity.this));
                    ImageLoader2.getInstance().clearCache(BaseApplication.currentApplication());
                    mDeleteDialog.cancel();
                    mAdapter.clearItems();
                    mAdapter.notifyDataSetChanged();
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
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Stops the service and resets the shared flags; setting enable-notify back to true re-arms
     * the receiver's confirmation prompt for the next download.
     */
    private void stopOffline(boolean showTip) {
        OfflineService.stop(this);
        AppSharePreferences.setOfflineIsDownloading(this, false);
        AppSharePreferences.setOfflineEnableNotify(this, true);
        HttpRequestHelper.getInstance().getRequestQueue().getCache().remove(OFFLINE_URL);
        HttpRequestHelper.getInstance().getRequestQueue().getCache().remove(TAG);
        setupDownview();
        if (showTip) {
            AppUtils.showToast(getString(R.string.offline_downloading_cancel));
        }
    }

    /**
     * Acts only while a download is flagged and the activity is not finishing, so connectivity
     * changes at other times are ignored.
     */
    public class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (context != null && !isFinishing() && AppSharePreferences.isOfflineIsDownloading(context)) {
                int networkType = AppUtils.getNetworkType(context);
                switch (networkType) {
                    case 1:
                        // Asks only while enable-notify is true: it stops the download first, and
                        // confirming restarts it from scratch with the cached response removed and
                        // the prompt switched off. Cancelling leaves it stopped.
                        boolean enable = AppSharePreferences.isOfflineEnableNotify(OfflineArticlesActivity.this);
                        if (enable) {
                            stopOffline(false);
                            if (mDialog != null && mDialog.isShowing()) {
                                mDialog.cancel();
                            }
                            mDialog = new NewConfirmDialog(context, new NewConfirmDialog.ConfirmDialogListener() {
                                @Override
                                public void onCancel(View v) {
                                    mDialog.cancel();
                                }

                                @Override
                                public void onConfirm(View v) {
                                    mDialog.cancel();
                                    AppSharePreferences.setOfflineEnableNotify(OfflineArticlesActivity.this, false);
                                    HttpRequestHelper.getInstance().getRequestQueue().getCache().remove(OFFLINE_URL);
                                    request(OfflineArticlesActivity.this);
                                }
                            });
                            mDialog.show();
                            mDialog.setConfirm(getString(R.string.live_video_continue));
                            mDialog.setCancel(getString(R.string.live_video_exit));
                            mDialog.setContent(getString(R.string.network_notify_live_video));
                        }
                        break;
                    // Loss of network stops the download silently; the toast appears only while
                    // the activity is resumed.
                    case 2:
                        Logger.error(TAG, "ativity no network");
                        stopOffline(false);
                        if (mIsResume) {
                            AppUtils.showToast(context, getString(R.string.network_disable_offline));
                        }
                        break;
                }
            }

        }
    }

    /**
     * Shared by the scroll listener, onLoadMore and the first-page observer; while true, no
     * further page is requested.
     */
    private boolean mIsLoadMore = false;

    /**
     * Fetches 20 rows older than the sort_timestamp of mList's last element and appends them to
     * the adapter.
     */
    @Override
    public void onLoadMore() {
        if (mIsLoadMore) return;
        if (mList == null || mList.isEmpty()) return;
        NewsGsonModel footerItem = mList.get(mList.size() - 1);
        if (footerItem == null) {
            return;
        }
        mIsLoadMore = true;
        final LiveData liveData = OfflineNewsDatabase.getInstance(this).dao().getLiveDataBefore(footerItem.sort_timestamp, 20);
        // Tied to this activity's lifecycle, and it removes itself on the first emission, so later
        // database changes do not append the same page again.
        liveData.observe(this, new Observer<List<NewsGsonModel>>() {
            @Override
            public void onChanged(List<NewsGsonModel> list) {
                liveData.removeObserver(this);
                // An empty page leaves mIsLoadMore true, so scrolling requests no more pages until
                // a new first page resets it.
                if (list != null && !list.isEmpty()) {
                    mAdapter.appendItems(list);
                    mAdapter.notifyDataSetChanged();
                    mIsLoadMore = false;
                }
            }
        });

    }

    /**
     * Listens for connectivity changes for the whole life of the activity so a running download
     * can react.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mConnectionChangeReceiver = new ConnectionChangeReceiver();
        registerReceiver(mConnectionChangeReceiver, filter);
    }

    /**
     * The field is nulled so the second call, from onDestroy after finish, does nothing.
     */
    private void unregisterReceiver() {
        if (mConnectionChangeReceiver != null) {
            unregisterReceiver(mConnectionChangeReceiver);
        }
        mConnectionChangeReceiver = null;
    }


    /**
     * The receiver is released here and again in onDestroy. The "out" event pairs with the "in"
     * event sent from onCreate.
     */
    @Override
    public void finish() {
        super.finish();
        unregisterReceiver();
        new SensorStatUtils.SensorEventBuilder().setEventName("af_offline_article")
                .put("action", "out")
                .put("timestamp", String.valueOf(System.currentTimeMillis()))
                .commit(this);
    }
}
