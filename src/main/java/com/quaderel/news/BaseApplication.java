/*
 * Sets up process-wide services and holds static state and helpers shared across the app.
 * attachBaseContext records the instance first; then, in the main process only, it stamps
 * startTime and runs AppInitializer, and onCreate, also main process only, registers for process
 * lifecycle events and sets up MMKV, the HTTP helper, app init, the ads SDK, the followed ids and
 * the night mode. Static helpers delegate to singletons such as HttpRequestHelper,
 * NewsReadIdHelper and EmojiManager, and currentApplication falls back to ActivityThread while
 * instance is unset. initAds installs an AdsCaller whose callbacks turn ad links into intents,
 * record closed ads as read ids and forward report events.
 */
package com.quaderel.news;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.nostra13.universalimageloader.core.ImageLoader;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.quaderel.news.common.activity.AdDownloadActivity;
import com.quaderel.news.model.DownloadModel;
import com.quaderel.news.res.R;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.AppsFlyerEventBuilder;
import com.quaderel.news.util.DateTimeUtils;
import com.quaderel.news.util.EmojiManager;
import com.quaderel.news.util.LanguageUtils;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.NewsReadIdHelper;
import com.ralvador.ads.sdk.model.AdsInitModel;
import com.ralvador.ads.sdk.model.AdsModel;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVHandler;
import com.tencent.mmkv.MMKVLogLevel;
import com.tencent.mmkv.MMKVRecoverStrategic;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.ads.AdsSdk;
import app.config2.DeepLink;
import event.AppBackgroundEvent;
import app.http.HttpRequestHelper;
import image.ImageLoader2;
import app.intent.SchemeHelper;
import app.route.WebRoute;
import ads.interstitial.AppInitializer;
import app.config3.AppState;

import app.config3.DebugSwitch;

public class BaseApplication extends Application implements LifecycleObserver {
    /**
     * Set in attachBaseContext and onCreate, or lazily by currentApplication.
     */
    public static Application instance;
    /**
     * Only set in the main process, in attachBaseContext.
     */
    public static long startTime;
    public static AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Serialises the show() calls made by showToast.
     */
    public static final Object toastLock = new Object();
    /**
     * Read and written only through getCounter and setCounter.
     */
    public static final AtomicInteger counter = new AtomicInteger(0);
    /**
     * Cached by getLocale on first use; setLocale replaces it.
     */
    public static Locale locale;
    public static Intent pendingIntent;
    public static boolean debugMode;
    public static boolean isDebug;
    public static boolean logEnabled;
    public static boolean sendMessageEnabled;
    public static Context appContext;
    /** Ids (relate ids) of the matches and teams the user follows, kept by UserDao. */
    public static final Set<Long> followedIds = java.util.Collections.synchronizedSet(new java.util.HashSet<Long>());

    /** Posted when the user logs in (true) or out (false). */
    public static class LoginStateEvent {
        public boolean isLogin;

        public LoginStateEvent(boolean isLogin) {
            this.isLogin = isLogin;
        }
    }

    /** Posted when a followed match is removed from the favourites. */
    public static class FavRemoveEvent {
        public long matchId;

        public FavRemoveEvent(long matchId) {
            this.matchId = matchId;
        }
    }

    /** Posted when a followed team or competition is removed. */
    public static class RelateRemoveEvent {
        public long relateId;

        public RelateRemoveEvent(long relateId) {
            this.relateId = relateId;
        }
    }

    /** Posted when a match's follow state changes. */
    public static class MatchEvent {
        public long matchId;

        public MatchEvent(long matchId) {
            this.matchId = matchId;
        }
    }

    /**
     * Throws ClassCastException if the current application is not a BaseApplication.
     */
    public static BaseApplication getInstance() {
        return (BaseApplication) currentApplication();
    }

    public static Context getAppContext() {
        return currentApplication();
    }

    public static Context getContext() {
        return currentApplication();
    }

    /**
     * The tag lets cancelAll or cancelPendingRequests drop this request later.
     */
    public <T> void addToRequestQueue(Request<T> request, String tag) {
        HttpRequestHelper.getInstance().addRequestWithTag(request, tag);
    }

    public void cancelAll(Object tag) {
        HttpRequestHelper.getInstance().cancelAll(tag);
    }

    /**
     * Same as cancelAll.
     */
    public void cancelPendingRequests(Object tag) {
        cancelAll(tag);
    }

    public RequestQueue getRequestQueue() {
        return HttpRequestHelper.getInstance().getRequestQueue();
    }

    public static byte[] getCachedBytes(String url) {
        return HttpRequestHelper.getInstance().getCachedBytes(url);
    }

    /**
     * Long ids go through isRead and markAsRead, while String ids use hasReadId and addReadId.
     */
    public static boolean isRead(long newsId) {
        return NewsReadIdHelper.getInstance().isRead(newsId);
    }

    public static boolean hasRecordedNews(String newsId) {
        return NewsReadIdHelper.getInstance().hasReadId(newsId);
    }

    public static void markNewsRead(Context context, long newsId) {
        NewsReadIdHelper.getInstance().markAsRead(context, newsId);
    }

    public static void markNewsRead(Context context, String newsId) {
        NewsReadIdHelper.getInstance().addReadId(context, newsId);
    }

    public static boolean isFollowed(Long relateId) {
        return followedIds.contains(relateId);
    }

    public static void setEmojiText(TextView textView, CharSequence text) {
        EmojiManager.getInstance().setEmojiText(textView, text);
    }

    /**
     * The context is ignored; the global ImageLoader singleton is returned.
     */
    public static ImageLoader getImageLoader(Context context) {
        return ImageLoader.getInstance();
    }

    /**
     * EmojiManager is reset before ImageLoader2 is initialised with the given context.
     */
    public static void initSdks(Context context) {
        EmojiManager.reset();
        ImageLoader2.getInstance().init(context);
    }

    /**
     * Debug is on when the build flag or the "user_debug_option" preference is true; the
     * preference is read only when an Application can be found. Debug sets the Logger level to
     * Log.WARN, otherwise -1 is passed.
     */
    public static void applyDebugMode(boolean fromBuild) {
        Application app = BaseApplication.currentApplication();
        boolean debugOption = false;
        if (app != null) {
            debugOption = AppSharePreferences.getBooleanSetting(BaseApplication.currentApplication(), "user_debug_option", false);
        }
        boolean debug = fromBuild || debugOption;
        Logger.setLogLevel(debug ? Log.WARN : -1);
        DebugSwitch.setEnabled(debug);
    }

    /**
     * If ActivityThread also returns null, instance stays null and the next call tries again.
     */
    public static Application currentApplication() {
        if (instance == null) {
            instance = ActivityThread.currentApplication();
        }
        return instance;
    }

    public static int getCounter() {
        return counter.get();
    }

    /**
     * Uses the first entry of the default LocaleList and caches it, so later system locale changes
     * are not seen unless setLocale is called.
     */
    public static Locale getLocale() {
        if (locale == null) {
            locale = LocaleList.getDefault().get(0);
        }
        return locale;
    }

    /**
     * Uses the given context's application context, or currentApplication when it is null.
     * AppState.deepLinkUrl is filled with the device uuid when empty and is then sent as both uuid
     * and uuidx.
     */
    public static void initAds(Context context) {
        if (context != null) {
            context = context.getApplicationContext();
        }
        if (context == null) {
            context = BaseApplication.currentApplication();
        }
        if (TextUtils.isEmpty(AppState.deepLinkUrl)) {
            AppState.deepLinkUrl = AppUtils.getDeviceUuid(context);
        }
        Locale locale = LanguageUtils.getLocale(context);
        // Final copy captured by onAdClosed below.
        final Context appContext = context;
        AdsSdk.init(new AdsInitModel.Builder()
                .initCaller(new AdsSdk.AdsCaller() {
                    @Override
                    public Intent buildAdLinkIntent(Context context, String url, AdsModel adsModel) {
                        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                            return new WebRoute.Builder().setUrl(url).build().toIntent(context);
                        } else if (adsModel != null && adsModel.ad_source != null
                                && !TextUtils.isEmpty(url) && url.startsWith(DeepLink.schemePrefix() + "/apk/")) {
                            // The scheme helper is tried first, and AdDownloadActivity is used
                            // when it returns no intent.
                            Intent intent = SchemeHelper.createIntentFromQuaderelScheme(context, url, null, true);
                            if (intent == null) {
                                intent = new Intent(context, AdDownloadActivity.class);
                            }
                            // Without an introduce picture, this reuses the download_model the
                            // scheme's intent holds and only stamps pageId and ct onto it.
                            if (TextUtils.isEmpty(adsModel.ad_source.introduce_picture) && intent.hasExtra("download_model")) {
                                DownloadModel downloadModel = intent.getParcelableExtra("download_model");
                                downloadModel.pageId = adsModel.pgid;
                                downloadModel.ct = adsModel.getCt();
                                intent.putExtra("download_model", downloadModel);
                                return intent;
                            }
                            // The package name is the text after "<scheme prefix>/apk/", trimmed,
                            // e.g. " com.a.b " becomes "com.a.b", and it fills both desc and url
                            // of the new DownloadModel.
                            String packageName = url.substring((DeepLink.schemePrefix() + "/apk/").length()).trim();
                            AdsModel.AdSourceModel adSourceModel = adsModel.ad_source;
                            DownloadModel downloadModel = new DownloadModel();
                            downloadModel.ct = adsModel.getCt();
                            downloadModel.pageId = adsModel.pgid;
                            downloadModel.setTitle(adSourceModel.app_name);
                            downloadModel.setDesc(packageName);
                            downloadModel.setUrl(packageName);
                            downloadModel.is_ad = true;
                            downloadModel.introduce_picture = adSourceModel.introduce_picture;
                            downloadModel.icon_picture = adSourceModel.icon_picture;
                            downloadModel.file_size = adSourceModel.file_size;
                            downloadModel.downloads = adSourceModel.downloads;
                            intent.putExtra("download_model", downloadModel);
                            return intent;
                        }
                        // Everything else, including "/apk/" links without an ad_source, goes
                        // through the scheme helper, which may return null.
                        return SchemeHelper.createIntentFromQuaderelScheme(context, url, null, true);
                    }

                    @Override
                    public String getHost() {
                        // Fixed host string handed to the SDK.
                        return "newsapp.example";
                    }

                    @Override
                    public void onAdClosed(String aid) {
                        try {
                            if (!TextUtils.isEmpty(aid)) {
                                // Stores the closed ad's id as a read id; failures are only
                                // logged.
                                NewsReadIdHelper.getInstance().addReadId(appContext, aid);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public RequestQueue getRequestQueue() {
                        return HttpRequestHelper.getInstance().getRequestQueue();
                    }

                    @Override
                    public boolean isBlocked(String aid) {
                        try {
                            if (!TextUtils.isEmpty(aid)) {
                                // A non-numeric aid throws NumberFormatException, which is caught
                                // and gives false, and "0" also gives false; for example "25"
                                // looks up isRead(-25).
                                int value = Integer.parseInt(aid);
                                if (value != 0) {
                                    // ids are looked up negated
                                    return NewsReadIdHelper.getInstance().isRead(-value);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return false;
                    }

                    @Override
                    public void reportEvent(String eventName, HashMap<String, Object> value) {
                        // Null or empty maps send nothing, and entries with null values are
                        // dropped, e.g. {a=1, b=null} tracks only a.
                        if (value == null || value.isEmpty()) {
                            return;
                        }
                        Logger.debug("BaseApplication", "[report] eventName: " + eventName + " & params: " + value);
                        AppsFlyerEventBuilder builder = new AppsFlyerEventBuilder();
                        Set<String> keys = value.keySet();
                        for (String key : keys) {
                            Object number = value.get(key);
                            if (number != null) {
                                builder.put(key, number);
                            }
                        }
                        builder.trackEvent(eventName);
                    }
                })
                .app(context)
                .uuid(AppState.deepLinkUrl)
                .uuidx(AppState.deepLinkUrl)
                .ua(AppUtils.getUserAgent(context))
                .debug(false)
                .app(context)
                .language(LanguageUtils.mapIndonesianCode(locale.getLanguage()))
                .languageContry(LanguageUtils.mapIndonesianCode(locale.getCountry()))
                .timezone(DateTimeUtils.getUtcOffset())
                .appPlatform(6)
                .packageName("com.quaderel.news")
                .builder());
    }

    public static void setCounter(int b) {
        counter.set(b);
    }

    public static void setLocale(Locale l) {
        locale = l;
    }

    /**
     * Null messages and those whose text is empty show nothing. The toast uses the view_toast
     * layout, with the text in toast_text and bottom gravity, and any exception while building or
     * showing it is only logged.
     */
    public static void showToast(Object msg, int duration) {
        if (msg == null || TextUtils.isEmpty(msg.toString())) {
            return;
        }
        try {
            Toast t = new Toast(BaseApplication.currentApplication());
            t.setView(LayoutInflater.from(BaseApplication.currentApplication()).inflate(R.layout.view_toast, null));
            TextView tv = (TextView) t.getView().findViewById(R.id.toast_text);
            tv.setText(msg.toString());
            t.setDuration(duration);
            t.setGravity(Gravity.BOTTOM, 0, 0);
            synchronized (toastLock) {
                t.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set before the main-process check so currentApplication works in every process.
        instance = this;
        appContext = this;
        // Other processes stop here, skipping startTime and AppInitializer.
        if (!AppUtils.isMainProcess(this)) {
            return;
        }
        startTime = System.currentTimeMillis();
        AppInitializer.init(this);
    }

    public void shutdown() {
        HttpRequestHelper.getInstance().stop();
    }

    /**
     * Prepares storage before the handler is registered. The handler asks MMKV to recover on CRC
     * and file length errors, after logging the mmap id.
     */
    public final void initMmkv() {
        AppUtils.prepareStorage(this);
        MMKV.registerHandler(new MMKVHandler() {
            @Override
            public MMKVRecoverStrategic onMMKVCRCCheckFail(String mmapID) {
                Logger.error("BaseApplication", "mmkv onMMKVCRCCheckFail: " + mmapID);
                return MMKVRecoverStrategic.OnErrorRecover;
            }

            @Override
            public MMKVRecoverStrategic onMMKVFileLengthError(String mmapID) {
                Logger.error("BaseApplication", "mmkv onMMKVFileLengthError: " + mmapID);
                return MMKVRecoverStrategic.OnErrorRecover;
            }

            @Override
            public boolean wantLogRedirecting() {
                return false;
            }

            @Override
            public void mmkvLog(MMKVLogLevel level, String file, int line, String function, String message) {
                String log = "mmkvLogLevel:" + level
                        + "\n" + file + "\n" + line + "\n" + function
                        + "\n" + message;
                Logger.debug("MMKV", log);
            }
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForeground() {
        // app moved to foreground
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackground() {
        // Runs on the process ON_STOP event and posts AppBackgroundEvent(true) on the default
        // EventBus.
        EventBus.getDefault().post(new AppBackgroundEvent(true));
        // app moved to background
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (!AppUtils.isMainProcess(this)) {
            return;
        }
        // Only the main process registers, so only it gets onAppForeground and onAppBackground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        instance = this;
        // MMKV and HttpRequestHelper are set up before ApplicationInit and initAds, whose
        // AdsCaller hands out that helper's request queue.
        initMmkv();
        HttpRequestHelper.getInstance().init(this);
        new ApplicationInit().initApp(this);
        initAds(this);
        // Loads the followed ids that isFollowed checks.
        com.quaderel.news.db.UserDao.loadFavs(this);
        // Applies the stored dark theme preference as the default night mode.
        if (AppSharePreferences.isAppDarkTheme(this)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    @Override
    public void onTerminate() {
        // Stops the HTTP helper before the framework's onTerminate runs.
        this.shutdown();
        super.onTerminate();
    }
}
