/*
 * Runs the app's startup and shutdown chores on top of shared-preference, MMKV and worker-queue
 * helpers. setupAsync hands setupBaseSplashWork to the thread pool, which first runs the caller's
 * task, then settles the language, decides whether device info must be re-sent, and queues the
 * team-guide refresh and periodic tasks. startServices starts analytics and services, queues
 * background work, reports a changed FCM token, and ends by launching the MMKV consistency check
 * on an RxJava io thread. logout and releaseResources tear down connections, caches and players,
 * while reportOpenDays keeps a stored version code and an open counter that feed an install-days
 * event. The companion's instance must be set through init before any member reads it, or Kotlin
 * throws UninitializedPropertyAccessException.
 */
package ads.interstitial

import android.content.Context
import android.os.Build
import android.text.TextUtils
import cache.CacheManager
import com.quaderel.news.BaseApplication
import com.quaderel.news.service.AppService
import com.quaderel.news.service.AppWorker
import com.quaderel.news.util.AppSharePreferences
import com.quaderel.news.util.AppUtils
import com.quaderel.news.util.AppsFlyerEventBuilder
import com.quaderel.news.util.FeatureToggle
import com.quaderel.news.util.LanguageUtils
import com.quaderel.news.util.Logger
import com.quaderel.news.util.PopupManager
import com.quaderel.news.util.SensorStatUtils
import com.quaderel.news.util.WebViewManager
import com.ralvador.library.im.sdk.IMClient
import com.google.firebase.iid.FirebaseInstanceId
import com.mopub.billing.BillingUtils
import com.tencent.mmkv.MMKV
import app.config3.AppState
import app.executor.ThreadPoolManager
import app.intent.FloatingViewManager
import app.http.HttpRequestHelper
import org.json.JSONException
import org.json.JSONObject

class AppInitializer {

    companion object {
        /** The process's one initializer, made by init when the application attaches. */
        @JvmStatic
        lateinit var instance: AppInitializer

        /**
         * Replaces instance with a new object on every call, so a second call drops the earlier
         * one; the new object is also returned for chaining.
         */
        @JvmStatic
        fun init(context: Context): AppInitializer {
            instance = AppInitializer()
            return instance
        }

        /**
         * 将当前activity内的初始化和后台的任务分开，不阻塞主线程
         */
        fun setupBaseSplashWork(mainTask: () -> Unit,application: Context) {
            // The caller's task runs first and on the same thread as the rest of this method, so
            // whatever it needs is ready before the language and device-info checks below start.
            mainTask.invoke()
            // 语言初始化
            val lang = AppSharePreferences.getLocalLanguage(application)
            Logger.debug(
                "LanguageUtil",
                "【MainActivity】[setupBaseSplashWork] localLanguage: $lang"
            )
            // A stored language is copied into AppState.sessionPrefix only while the feature
            // toggle is off; when it is empty or the toggle is on, the language code is read fresh
            // and saved instead, and sessionPrefix is left as it was.
            if (!TextUtils.isEmpty(lang) && !FeatureToggle.isFeatureEnabled()
            ) AppState.sessionPrefix = lang
            else {
                val preferLang = LanguageUtils.getLanguageCode(application)
                Logger.debug(
                    "LanguageUtil",
                    "【MainActivity】[setupBaseSplashWork] get localLanguage: $preferLang"
                )
                AppSharePreferences.setLocalLanguage(application, preferLang)
            }
            // 更新设备信息
            val hasOsVersion = "SDK/" + Build.VERSION.SDK_INT
            // The upload can be skipped only if the user agent already carries this SDK level (for
            // example "SDK/30"), the language was already uploaded, and device info was saved for
            // the current version code; failing any one of these sends it unconditionally in the
            // else branch.
            if (AppState.APP_USER_AGENT != null && AppState.APP_USER_AGENT.contains(hasOsVersion)
                && AppSharePreferences.isHasUploadLanguage(BaseApplication.currentApplication())
                && AppSharePreferences.getDeviceInfoVersion(BaseApplication.currentApplication()) == AppUtils.currentVersionCode()
            ) {
                val storedDeviceToken = AppUtils.getStoredDeviceToken(BaseApplication.currentApplication())
                if (!TextUtils.isEmpty(storedDeviceToken)) {
                    val currentDeviceInfo = AppUtils.getCurrentDeviceInfo(BaseApplication.currentApplication())
                    val dateHasDeviceInfo = AppUtils.hashDeviceInfo(currentDeviceInfo)
                    // Device info is re-sent only when the stored token is non-empty and differs
                    // from the hash of the current device info, and the hash saved by getAfNewUuid
                    // is empty or also differs; a matching hash means this state was already
                    // queued.
                    if (storedDeviceToken != dateHasDeviceInfo) {
                        val afNewDeviceInfo =
                            AppSharePreferences.getAfNewUuid(BaseApplication.currentApplication())
                        // This branch is entered only after isHasUploadLanguage returned true, so
                        // the language argument below evaluates to null unless that flag changed
                        // in between.
                        if (TextUtils.isEmpty(afNewDeviceInfo) || afNewDeviceInfo != dateHasDeviceInfo) {
                            AppWorker.enqueueDeviceInfo(
                                BaseApplication.currentApplication(),
                                if (!AppSharePreferences.isHasUploadLanguage(
                                        BaseApplication.currentApplication()
                                    )
                                ) LanguageUtils.getLanguageCode(
                                    BaseApplication.currentApplication()
                                ) else null, ""
                            )
                        }
                    }
                }
            } else {
                // Reached when any skip condition fails; the language code is attached only while
                // it has not yet been uploaded, otherwise null is sent.
                AppWorker.enqueueDeviceInfo(
                    BaseApplication.currentApplication(),
                    if (!AppSharePreferences.isHasUploadLanguage(BaseApplication.currentApplication())) LanguageUtils.getLanguageCode(
                        BaseApplication.currentApplication()
                    ) else null, ""
                )
            }
            // The stored season name and URL are cleared on every run of this method, before the
            // team-guide check.
            AppSharePreferences.clearDataSeasonName(BaseApplication.currentApplication())
            AppSharePreferences.clearDataSeasonUrl(BaseApplication.currentApplication())
            val lastShowTime = AppSharePreferences.getTeamGuideLastShowTime(BaseApplication.currentApplication())
            val interval = AppSharePreferences.getTeamGuideShowInterval(BaseApplication.currentApplication())
            val showCount = AppSharePreferences.getTeamGuideShowCount(BaseApplication.currentApplication())
            val maxCount = AppSharePreferences.getTeamGuideMaxShowCount(BaseApplication.currentApplication())
            // The guide is refreshed only when the configured interval has passed since its last
            // showing and the show count is still below the maximum; for example a count of 3 with
            // a maximum of 3 blocks it however long ago it showed.
            if (System.currentTimeMillis() - lastShowTime >= interval && showCount < maxCount) {
                AppService.refreshTeamGuide(BaseApplication.currentApplication())
            }
            // Periodic tasks are started last, after the language and device-info work above has
            // been queued.
            AppService.startPeriodicTasks(BaseApplication.currentApplication())
        }

        /**
         * 检测MMKV的初始化状态
         */
        private fun migrateMmkv(application: Context,initializer: AppInitializer, emitter: io.reactivex.CompletableEmitter) {
            // Reads the same "check_mmkv" flag from three stores, each defaulting to true: this
            // multi-process SharedPreferences file, MMKV, and the default preferences.
            val preferences = application.getSharedPreferences(
                "quaderel",
                Context.MODE_MULTI_PROCESS
            )
            val checkMmkv = preferences.getBoolean("check_mmkv", true)
            val checkMMKV = AppSharePreferences.getBoolMmkv(application, "check_mmkv", true)
            val checkMMKVDefault =
                AppSharePreferences.getBooleanFromDefaultPrefs("check_mmkv", true)
            // After a first run all three flags are written false, so a false SharedPreferences
            // value with a still-true MMKV value means MMKV lost its write; that case reports
            // "mmkv_fail" with all three values, any other combination reports "mmkv".
            if (!checkMmkv && checkMMKV) {
                val mmkvObject = JSONObject()
                try {
                    mmkvObject.put("mmkv_value", checkMMKV.toString())
                    mmkvObject.put("sp_value", checkMmkv.toString())
                    mmkvObject.put("dateBase", checkMMKVDefault.toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                SensorStatUtils.trackEvent(
                    BaseApplication.currentApplication(),
                    "mmkv_fail",
                    mmkvObject
                )
                AppUtils.reportEvent("mmkv_fail")
            } else {
                SensorStatUtils.trackEvent(BaseApplication.currentApplication(), "mmkv")
                AppUtils.reportEvent("mmkv")
            }
            // Flags are cleared only while MMKV still reads true, writing false to MMKV, the
            // default preferences and the file above, so the next launch can compare them again.
            if (checkMMKV) {
                AppSharePreferences.putBooleanMmkv(application, "check_mmkv", false)
                AppSharePreferences.putBooleanDefault("check_mmkv", false)
                preferences.edit().putBoolean("check_mmkv", false).apply()
            }
            // Completing the emitter ends the Completable that runMmkvCheck subscribed to.
            emitter.onComplete()
        }
    }

    fun runMmkvCheck(context: Context) {
      // Wraps the check in a Completable and subscribes on the io scheduler, so the preference
      // reads and analytics calls stay off the calling thread; the call returns at once.
      io.reactivex.Completable.create { emitter: io.reactivex.CompletableEmitter ->
            migrateMmkv(context, this, emitter)
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe()
    }

    fun setupAsync(context: Context,callback: () -> Unit) {
        // The callback runs inside setupBaseSplashWork on the pool thread, not on the thread that
        // called setupAsync.
        ThreadPoolManager.execute { setupBaseSplashWork(callback,context) }
    }

    /**
     * Order of steps: reset the offline-download flag, save the last home-page type, close the IM
     * connection, destroy the WebView, flush analytics, then queue the app-state change with the
     * value 1.
     */
    fun logout(context: Context, lastAddress: String?) {
            // 下载状态抹掉
            AppSharePreferences.setOfflineIsDownloading(context, false)
            // 更新最后记录的首页类型
            AppSharePreferences.setLastMenuIndexType(context,lastAddress)
            // 关闭IM连接
            IMClient.close()
            // Any exception from WebView teardown is printed and swallowed, so the analytics flush
            // and state update below still run.
            try {
                WebViewManager.destroyWebView()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // 数据埋点
            SensorStatUtils.flush(context)
            // 生命周期改变
            AppWorker.enqueueAppState(context, 1)

    }

    /**
     * 资源释放
     */
    fun releaseResources(){
            // Queues log deletion, unbinds billing and clears the user session before SDKs are set
            // up again and caches, players, popups and MMKV are released below.
            AppWorker.enqueueDeleteLog(BaseApplication.currentApplication(), false)
            BillingUtils.INSTANCE.unBind()
            AppUtils.clearUserSession(BaseApplication.currentApplication())
            // 初始化SDK
            BaseApplication.initSdks(BaseApplication.currentApplication())
            // 清理Http Cache
            HttpRequestHelper.getInstance()?.requestQueue?.cache?.remove(AppState.offlineArchivesUrl)
            // 释放资源
            com.xiao.nicevideoplayer.NiceVideoPlayerManager.instance().releaseNiceVideoPlayer()
            // 主动GC
            System.gc()
            // 重置PopupWindow
            PopupManager.getInstance().resetInstance()
            // 清理缓存
            CacheManager.clearAll()
            // MMKV is closed after CacheManager.clearAll, so that cache clearing runs before MMKV
            // shuts down.
            MMKV.onExit()
            // 拔掉视频的悬浮窗
            FloatingViewManager.dismiss()
    }

    fun reportOpenDays(){
        // A stored version code that differs from 409 (including 0 when nothing was ever saved)
        // resets install and session state once, after which 409 is stored and later calls skip
        // this block.
        val version = AppSharePreferences.getSpAppVersionCode(BaseApplication.currentApplication())
        // 409 为当前版本号
        if (version != 409) {
            // Both install state and session are cleared before the new version code is saved, so
            // the reset happens only on the first launch after the stored code changes.
            AppUtils.clearAfInstallState(BaseApplication.currentApplication())
            AppUtils.clearAfSession(BaseApplication.currentApplication())
            AppSharePreferences.setSpAppVersionCode(
                BaseApplication.currentApplication(), 409
            )

            // 如果是全新安装setInstallTimestamp
            if (version == 0) {
                // Only a stored code of 0 is treated as a fresh install and stamps the install
                // time; an upgrade from another code keeps its older timestamp.
                val time = System.currentTimeMillis()
                AppSharePreferences.setInstallTimestamp(BaseApplication.currentApplication(), time)
            }
        }
        // install days
        val days = AppSharePreferences.getDaysSinceInstall(BaseApplication.currentApplication())
        // Negative day counts skip the event and leave the open counter unchanged.
        if (days >= 0) {
            val installOpenTimes = AppSharePreferences.getInstallOpenTimes(BaseApplication.currentApplication())
            // The event carries the day count and the open count including this launch; for
            // example a stored count of 3 sends 4.
            AppsFlyerEventBuilder()
                .put("af_open_days", days)
                .put("af_open_times", installOpenTimes + 1)
                .trackEvent("af_install_days")
            // Saves the same incremented count that was sent, so the next launch starts from 4 in
            // the example above.
            AppSharePreferences.setInstallOpenTimes(BaseApplication.currentApplication(), installOpenTimes + 1)
        }
    }

    /**
     * 初始化相关服务以及检查MMKV初始化
     */
    fun startServices(context: Context){
            // 数据埋点
            SensorStatUtils.initSensors(BaseApplication.currentApplication())
            // Analytics are initialised first so events from the services and workers queued
            // afterwards can be recorded.
            AppService.initService(context)
            // 用户状态同步
            AppService.syncUserState(context, null)
            // 初始化并绑定Notification
            AppWorker.enqueueInitNotification(context)
            // 上传设备信息
            if (AppUtils.getUserId(context) == 0L || AppUtils.getLoginType(context) == 0
                || AppUtils.getCachedToken(context) == null && !AppUtils.hasPendingSession(
                    context
                )
            ) {
                // Since && binds tighter than ||, details are queued when the user id is 0, or the
                // login type is 0, or there is no cached token together with no pending session.
                AppWorker.enqueueDeviceDetail(context)
            }
            AppWorker.enqueueExpressionParser(BaseApplication.currentApplication())
            AppWorker.enqueueAnalysis(context)
            AppWorker.enqueueLaunchAds(context)
            // 更新FCM相关信息
            try {
                FirebaseInstanceId.getInstance()
                // The token is reported only when it is non-empty and differs from the stored FCM
                // token, so an unchanged token causes no request.
                val token = FirebaseInstanceId.getInstance().token
                if (!TextUtils.isEmpty(token) && token != AppSharePreferences.getAfFcmToken(
                        context
                    )
                ) {
                    // Any Throwable from the FCM lookup or report is printed and swallowed, so
                    // runMmkvCheck below is still reached.
                    AppService.reportFcmToken(context)
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
            // Started last; the check itself runs asynchronously on an io thread.
            runMmkvCheck(context)
        }
}
