/*
 * Runs startup for the app's main process only. It loads tracking and config, applies debug host
 * overrides, registers the device and clears a push directory once. It also registers content
 * observers on the app's provider, starts third-party SDKs and sets the log level. Every observer
 * shares one Handler, and on each change it cancels any pending copy of its runnable and reposts
 * it 20 ms later, so a burst of changes becomes one reload. The match-favourite runnables refresh
 * AppState.favouriteList before posting EventBus events that carry the id parsed from the change
 * URI. destoryApp unregisters whichever observers were created and releases tracking.
 */
package com.quaderel.news;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.quaderel.news.config.ApiUrls;
import app.config3.AppState;
import com.quaderel.news.config.ConfigLoader;
import com.quaderel.news.tracking.TrackingManager;
import com.quaderel.news.db.AppContentProvider;
import com.quaderel.news.db.DatabaseHelper;
import com.quaderel.news.service.AppService;
import com.quaderel.news.util.AnalyticsUtil;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.EmojiEvents;
import com.quaderel.news.util.DataCleanManager;
import com.quaderel.news.util.IconConfig;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.NewsReadIdHelper;
import com.alnodor.news.core.event.FavouriteChangedEvent;
import com.alnodor.news.core.event.MatchDeleteEvent;
import com.alnodor.news.core.event.MatchInsertEvent;
import com.android.volley.VolleyLog;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.FacebookSdk;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

import org.callavo.messenger.Telegram;

/**
 * Main-process startup. Content observers here push provider changes into cached state such as
 * AppState.currentUser, AppState.favouriteList and read-news ids. Each observer posts a runnable on
 * mHandler 20 ms after a change.
 */
public class ApplicationInit {
    private static final String TAG = "ApplicationInit";


    /**
     * Set only by initApp; the runnables, observers and isMainProcess all dereference it, so
     * initApp must have run with a non-null context first.
     */
    private Context mContext;


    private EmojiPackagesInfoObserver mEmojiPackagesInfoObserver;
    private EmojiInfoDoneObserver mEmojiInfoDoneObserver;
    private EmojiInfoDeleteObserver mEmojiInfoDeleteObserver;
    private InsertUpdateObserver contentInsertUpdateObserver;
    private MatchInsertContentObserver matchInsertContentObserver;
    private MatchDeleteContentObserver matchDeleteContentObserver;
    private NewsIdsContentObserver newsIdsContentObserver;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so
     * observer callbacks and every reload runnable run on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Each runnable is a single reused instance, which lets removeCallbacks cancel the pending
     * post before a new one is queued.
     */
    private MatchInsertRunnable mMatchInsertRunnable = new MatchInsertRunnable();
    private MatchDeleteRunnable mMatchDeleteRunnable = new MatchDeleteRunnable();
    private NewsIdsRunnable newsIdsRunnable = new NewsIdsRunnable();

    /**
     * A null context returns without doing anything. Tracking and config are loaded before
     * initMainProcess, and the log level is set last.
     */
    public void initApp(Context context) {
        if (context == null) {
            return;
        }
        mContext = context;
        // Any other process of the app skips all initialisation and registers no observers.
        if (isMainProcess()) {
            TrackingManager.getInstance().init(mContext);
            ConfigLoader.load(mContext);
            initMainProcess();
            AppUtils.initAppInfo(mContext);

            debug(BaseApplication.logEnabled);
        }
    }

    /**
     * The null checks let this run after a non-main-process init, where no observer was created;
     * tracking is released in every case.
     */
    public void destoryApp() {
        if (matchInsertContentObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(matchInsertContentObserver);
        }

        if (matchDeleteContentObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(matchDeleteContentObserver);
        }
        if (newsIdsContentObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(newsIdsContentObserver);
        }
        if (contentInsertUpdateObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(contentInsertUpdateObserver);
        }
        if (mEmojiPackagesInfoObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mEmojiPackagesInfoObserver);
        }
        if (mEmojiInfoDoneObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mEmojiInfoDoneObserver);
        }
        if (mEmojiInfoDeleteObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mEmojiInfoDeleteObserver);
        }
        TrackingManager.getInstance().release();
    }

    private void initMainProcess() {

        // In debug builds each stored host replaces its ApiUrls default only when non-empty, so an
        // empty or missing preference keeps the built-in host.
        if (BaseApplication.isDebug) {
            if (!TextUtils.isEmpty(AppSharePreferences.getApiHost(mContext))) {
                ApiUrls.apiHost = AppSharePreferences.getApiHost(mContext);
            }
            if (!TextUtils.isEmpty(AppSharePreferences.getNewsHost(mContext))) {
                ApiUrls.newsHost = AppSharePreferences.getNewsHost(mContext);
            }

            if (!TextUtils.isEmpty(AppSharePreferences.getNewsHostSecondary(mContext))) {
                ApiUrls.newsHostSecondary = AppSharePreferences.getNewsHostSecondary(mContext);
            }

            if (!TextUtils.isEmpty(AppSharePreferences.getMatchHost(mContext))) {
                ApiUrls.matchHost = AppSharePreferences.getMatchHost(mContext);
            }
            if (!TextUtils.isEmpty(AppSharePreferences.getDataHost(mContext))) {
                ApiUrls.dataHost = AppSharePreferences.getDataHost(mContext);
            }
            if (!TextUtils.isEmpty(AppSharePreferences.getUserHost(mContext))) {
                ApiUrls.userHost = AppSharePreferences.getUserHost(mContext);
            }
            if (!TextUtils.isEmpty(AppSharePreferences.getStatHost(mContext))) {
                ApiUrls.statHost = AppSharePreferences.getStatHost(mContext);
            }
            if (!TextUtils.isEmpty(AppSharePreferences.getChatHost(mContext))) {
                ApiUrls.chatHost = AppSharePreferences.getChatHost(mContext);
            }


            AppState.debugOption = AppSharePreferences.getDebugOption(mContext);
        }

        if (!AppSharePreferences.isDeviceRegistered(mContext)) {
            AppService.registerDevice(mContext);
        }
        // Any non-null value under "clean" acts as a one-shot marker. The app's private push_lib
        // directory is deleted, then the key is set to null, which removes it, so the deletion
        // runs once per marker.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
        String s = sp.getString("clean", null);
        if (s != null) {
            DataCleanManager.deleteDirectory(mContext.getDir("push_lib", 0));
            sp.edit().putString("clean", null).apply();
        }

        // getDimension returns pixels as a float, and the cast truncates the fraction.
        IconConfig.iconLimitHeight = (int) mContext.getResources().getDimension(R.dimen.icon_limit_height);

        contentInsertUpdateObserver = new InsertUpdateObserver();
        // These observers use notifyForDescendants false, so only changes notified on exactly
        // these two URIs reach them.
        mContext.getContentResolver().registerContentObserver(AppContentProvider.User.CONTENT_URI, false, contentInsertUpdateObserver);
        mContext.getContentResolver().registerContentObserver(AppContentProvider.User.CONTENT_UPDATE_URI, false, contentInsertUpdateObserver);

        newsIdsContentObserver = new NewsIdsContentObserver();
        mContext.getContentResolver().registerContentObserver(AppContentProvider.NewsIds.CONTENT_URI, false, newsIdsContentObserver);

        matchInsertContentObserver = new MatchInsertContentObserver();
        // Descendant notifications are included so that URIs with a match id appended still reach
        // the observer, which parses that id.
        mContext.getContentResolver().registerContentObserver(AppContentProvider.MatchFavourite.CONTENT_INSERT_URI, true, matchInsertContentObserver);

        matchDeleteContentObserver = new MatchDeleteContentObserver();
        mContext.getContentResolver().registerContentObserver(AppContentProvider.MatchFavourite.CONTENT_DELETE_URI, true, matchDeleteContentObserver);

        // The list is loaded after the match observers are registered, so a change that lands
        // during this query still schedules a reload.
        AppState.favouriteList = DatabaseHelper.queryFavouriteList(mContext);

        //emoji
        mEmojiPackagesInfoObserver = new EmojiPackagesInfoObserver();
        mContext.getContentResolver().registerContentObserver(AppContentProvider.EmojiPackageInfo.CONTENT_URI, true, mEmojiPackagesInfoObserver);

        mEmojiInfoDoneObserver = new EmojiInfoDoneObserver();
        mContext.getContentResolver().registerContentObserver(AppContentProvider.EmojiPackageInfo.UPDATE_EMOJI_PACKAGE_RETRY_URI, true, mEmojiInfoDoneObserver);

        mEmojiInfoDeleteObserver = new EmojiInfoDeleteObserver();
        mContext.getContentResolver().registerContentObserver(AppContentProvider.EmojiInfo.CONTENT_DELETE_URI, true, mEmojiInfoDeleteObserver);

        // Loads the AsyncTask class so its static initialisation runs on the current thread; any
        // failure is ignored.
        try {
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ex) {
            // ignore
        }
        FacebookSdk.sdkInitialize(mContext);
        AppEventsLogger.activateApp(mContext);

        if (AppSharePreferences.isAnalyticsEnabled(mContext)) {
            // The cast requires mContext to be the Application instance, and the lifecycle
            // registration below relies on the same cast.
            AnalyticsUtil.init((Application) mContext);
        }

        initAppflyer();
        ((Application) mContext).registerActivityLifecycleCallbacks(ParallaxHelper.getInstance());
        Telegram.initContext(mContext);
    }
    /**
     * Starts attribution with a listener. On install conversion data it copies every attribute
     * into one JSON object, stores it as attribution data and then reports the install with empty
     * arguments. The open-attribution and failure callbacks do nothing beyond logging the
     * conversion failure.
     */
    private void initAppflyer() {
        com.appsflyer.AppsFlyerConversionListener conversionListener = new com.appsflyer.AppsFlyerConversionListener() {

            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {

                JSONObject jsonObject = new JSONObject();
                Logger.log(TAG, "-==appsflyer:" + conversionData);
                for (String attrName : conversionData.keySet()) {
                    Logger.log("AppsFlyerTest", "attribute: " + attrName + " = " + conversionData.get(attrName));
                    jsonObject.put(attrName, conversionData.get(attrName));
                }
                Logger.log(TAG, "AppsFlyer:" + jsonObject.toString());
                // The attribution data is saved before reportInstall is called.
                AppSharePreferences.saveAttributionData(BaseApplication.getContext(), jsonObject.toString());
                AppService.reportInstall(mContext, "", "");
            }

            @Override
            public void onInstallConversionFailure(String errorMessage) {
                Logger.log(TAG, "failed:" + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {

            }

            @Override
            public void onAttributionFailure(String errorMessage) {

            }
        };

        com.appsflyer.AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionListener, mContext);
        // The SDK's debug log follows the same logEnabled switch as the app's own logging.
        com.appsflyer.AppsFlyerLib.getInstance().setDebugLog(BaseApplication.logEnabled);
    }

    private Runnable mEmojiPackagesInfoRunnable = new Runnable() {
        @Override
        public void run() {
            AppService.updateEmojiPackages(mContext);
        }
    };

    /**
     * The done event is posted after loadEmojiInfo returns, on the handler's thread.
     */
    private Runnable mEmojiInfoDoneRunnable = new Runnable() {
        @Override
        public void run() {
            AppService.loadEmojiInfo(mContext);
            EventBus.getDefault().post(new EmojiEvents.EmojiInfoDoneEvent());
        }
    };

    private Runnable mEmojiInfoDeleteRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };

    /**
     * Rereads the user row so AppState.currentUser tracks provider changes on either user URI.
     */
    private Runnable mInsertUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            AppState.currentUser = DatabaseHelper.getUser(mContext);
        }
    };

    private class InsertUpdateObserver extends ContentObserver {

        private InsertUpdateObserver() {
            super(mHandler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Logger.log(TAG, "onChange");
            // Debounce: with three notifications 5 ms apart, the first two posts are cancelled and
            // one reload runs about 20 ms after the third.
            mHandler.removeCallbacks(mInsertUpdateRunnable);
            mHandler.postDelayed(mInsertUpdateRunnable, 20);
        }
    }

    private class NewsIdsContentObserver extends ContentObserver {
        private NewsIdsContentObserver() {
            super(mHandler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Logger.log(TAG, "NewsIdsContentObserver");
            mHandler.removeCallbacks(newsIdsRunnable);
            mHandler.postDelayed(newsIdsRunnable, 20);
        }
    }

    private class NewsIdsRunnable implements Runnable {

        @Override
        public void run() {
            // The read-id list is reloaded in full and replaces the helper's set rather than being
            // merged into it.
            List<Integer> newsIds = DatabaseHelper.getNewsReadedIds(mContext);
            NewsReadIdHelper.getInstance().setReadIds(newsIds);
        }
    }

    private class EmojiPackagesInfoObserver extends ContentObserver {

        private EmojiPackagesInfoObserver() {
            super(mHandler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Logger.log(TAG, "EmojiPackagesInfoObserver onChange");
            mHandler.removeCallbacks(mEmojiPackagesInfoRunnable);
            mHandler.postDelayed(mEmojiPackagesInfoRunnable, 20);
        }

    }

    private class EmojiInfoDoneObserver extends ContentObserver {

        private EmojiInfoDoneObserver() {
            super(mHandler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Logger.log(TAG, "EmojiInfoDoneObserver onChange");
            mHandler.removeCallbacks(mEmojiInfoDoneRunnable);
            mHandler.postDelayed(mEmojiInfoDoneRunnable, 20);
        }

    }

    private class EmojiInfoDeleteObserver extends ContentObserver {

        private EmojiInfoDeleteObserver() {
            super(mHandler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Logger.log(TAG, "EmojiInfoDeleteObserver onChange");
            mHandler.removeCallbacks(mEmojiInfoDeleteRunnable);
            mHandler.postDelayed(mEmojiInfoDeleteRunnable, 20);
        }

    }

    private class MatchInsertContentObserver extends ContentObserver {

        private MatchInsertContentObserver() {
            super(mHandler);
        }

        /**
         * parseId reads the last path segment as a number. For ".../123" it yields 123, while a
         * non-numeric last segment throws, which is swallowed here and leaves 0.
         */
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            Logger.log(TAG, "match_insert_favourite_onChange");
            long matchId = 0;
            if (uri != null) {
                try {
                    matchId = ContentUris.parseId(uri);
                } catch (Exception e) {
                }
            }
            // Zero and negative ids, including the -1 parseId returns when there is no path
            // segment, become 0, meaning the id is unknown.
            mMatchInsertRunnable.setMatchId(matchId <= 0 ? 0 : matchId);
            // The id is stored on the shared runnable before the pending post is cancelled, so two
            // inserts within 20 ms produce one run carrying only the second id.
            mHandler.removeCallbacks(mMatchInsertRunnable);
            mHandler.postDelayed(mMatchInsertRunnable, 20);
        }
    }

    private class MatchDeleteContentObserver extends ContentObserver {

        private MatchDeleteContentObserver() {
            super(mHandler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            Logger.log(TAG, "match_delete_favourite_onChange");
            long matchId = 0;
            if (uri != null) {
                try {
                    // Same parsing and 0 fallback as the insert observer, except that a parse
                    // failure prints its stack trace.
                    matchId = ContentUris.parseId(uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mMatchDeleteRunnable.setMatchId(matchId <= 0 ? 0 : matchId);
            mHandler.removeCallbacks(mMatchDeleteRunnable);
            mHandler.postDelayed(mMatchDeleteRunnable, 20);
        }
    }

    private class MatchInsertRunnable implements Runnable {

        /**
         * Written by the observer and read in run; both run on the handler's thread.
         */
        private long matchId;

        public void setMatchId(long matchId) {
            this.matchId = matchId;
        }

        @Override
        public void run() {
            // The list is reloaded before the events are posted, so subscribers see the updated
            // AppState.favouriteList.
            AppState.favouriteList = DatabaseHelper.queryFavouriteList(mContext);
            // Each run posts a specific insert event and then a general favourite-change event,
            // both with the same id, which may be 0.
            EventBus.getDefault().post(new MatchInsertEvent(matchId));
            EventBus.getDefault().post(new FavouriteChangedEvent(matchId));
            Logger.log(TAG, "MatchInsertRunnable:" + matchId);
        }
    }

    private class MatchDeleteRunnable implements Runnable {

        private long matchId;

        public void setMatchId(long matchId) {
            this.matchId = matchId;
        }

        @Override
        public void run() {
            // Reloads before posting, in the same order as the insert runnable, so subscribers
            // read the refreshed list.
            AppState.favouriteList = DatabaseHelper.queryFavouriteList(mContext);
            EventBus.getDefault().post(new MatchDeleteEvent(matchId));
            EventBus.getDefault().post(new FavouriteChangedEvent(matchId));
            Logger.log(TAG, "MatchDeleteRunnable:" + matchId);
        }
    }

    /**
     * Returns true when the system gives no process list, or when the entry with this pid is named
     * exactly like the package. A process named "package:push" therefore returns false, and so
     * does a pid missing from the list.
     */
    public boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            String mainProcess = mContext.getPackageName();
            int pid = android.os.Process.myPid();
            Logger.log(TAG, "Main:" + mainProcess);
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process != null && process.pid == pid && mainProcess.equals(process.processName)) {
                    Logger.log(TAG, process.processName);
                    return true;
                }
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Also switches Volley's static debug logging on or off along with the app Logger's level.
     */
    private void debug(boolean debug) {
        Logger.setLevel(debug ? 5 : -1);
        VolleyLog.DEBUG = debug;
    }
}
