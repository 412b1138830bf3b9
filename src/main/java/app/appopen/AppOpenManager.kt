/*
 * Loads, keeps and shows one app-open full-screen ad through the Google Mobile Ads SDK, and
 * reports each load, show, click, revenue and error through analytics event builders. loadAd drops
 * any held ad, resolves the ad unit from AdsCache, and stores the loaded ad with its load time and
 * adapter name; isAdAvailable then treats it as usable for four hours. showAd attaches a
 * full-screen callback that clears the ad after dismissal, click or failure, and records the
 * dismissal time that canShowAd measures hot-start intervals against. Callers reach the single
 * shared object through instance and receive results through SoftReference-held listeners, which
 * are skipped once collected.
 */
package app.appopen

import android.app.Activity
import android.text.TextUtils
import app.ads.AdNetworkUtils
import app.ads.AdsCache
import app.config3.AppState
import com.quaderel.news.BaseApplication
import com.quaderel.news.util.Logger
import com.quaderel.news.util.SensorStatUtils
import com.ralvador.ads.sdk.model.OpenAdStatisticsModel
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.lang.ref.SoftReference
import java.util.Date
import kotlin.LazyThreadSafetyMode

/**
 * 开屏广告管理
 */
class AppOpenManager private constructor() {
    /**
     * The one held ad; set in onAdLoaded and set back to null by clear, on dismissal, click or
     * show failure, and at the start of each loadAd.
     */
    private var appOpenAd: AppOpenAd? = null
    /**
     * Resolved on every loadAd and reused by the revenue, click, show and error events of that ad.
     */
    private var adUnitId: String? = null
    private var lastLoadTime //广告加载成功时间
            : Long = 0

    /* 广告填充后关闭时间 */
    private var lastShowTime = 0L

    /**
     * Adapter name of the loaded ad, kept for the revenue, click and show events.
     */
    private var adSourceName = ""

    fun clear() {
        appOpenAd = null
    }

    /**
     * True only while an ad is held and was loaded less than 4 hours ago, i.e. under 14,400,000
     * ms.
     */
    val isAdAvailable: Boolean
        get() = appOpenAd != null && isLoadedWithinHours(4)

    /**
     * 是否允许展示open ad
     *
     * @param isHotAction 是否是热启动
     */
    fun canShowAd(isHotAction: Boolean): Boolean {
        // Cold starts defer entirely to AdsCache.shouldShowOpenAd; hot starts also need a
        // configured interval and a recent dismissal check.
        if (!isHotAction) {
            return AdsCache.shouldShowOpenAd(BaseApplication.currentApplication())
        } else {
            val openAdStatisticsModel: OpenAdStatisticsModel? =
                AdsCache.getOpenAdStatistics(BaseApplication.currentApplication())
            // A missing statistics model or an empty hot interval disables hot-start ads.
            if (openAdStatisticsModel == null || TextUtils.isEmpty(openAdStatisticsModel.getad_hot_interval())) {
                return false
            }
            //获取后台配置的热启动间隔值
            val interval = openAdStatisticsModel.getad_hot_interval()
            // Both the elapsed interval and AdsCache.shouldSkipAds returning false are required.
            return (isIntervalElapsed(interval)
                    && !AdsCache.shouldSkipAds(BaseApplication.currentApplication()))
        }
    }

    /**
     * Request an ad.
     */
    fun loadAd(listener: SoftReference<LoadListener?>?, isCold: Boolean) {
        adUnitId = AdsCache.getHotOpenSdkId(BaseApplication.currentApplication())
        Logger.debug(TAG, "loadAd: $adUnitId")
        // Drops any held ad before the new request, so isAdAvailable is false until this load
        // succeeds.
        clear()
        SensorStatUtils.SensorEventBuilder()
            .put("action", "splash_sdk_load")
            .put("result", adUnitId)
            .setEventName("af_splash_openAd")
            .commit(BaseApplication.currentApplication())
        // The load event above is still sent for an empty unit id; the listener is then told of
        // failure and no request is made.
        if (adUnitId.isNullOrEmpty()) {
            listener?.get()?.onFailed()
            return
        }

        SensorStatUtils.SensorEventBuilder()
            .put("ad_format", "AppOpen")
            .put("ad_position", if (isCold) "splash_cold" else "splash_hot")
            .put("ad_unit_id", adUnitId)
            .setEventName("ad_request")
            .commit(BaseApplication.currentApplication())

        // Start time used to report load latency in both the success and failure events.
        val beginTime: Long = Date().time
        val loadCallback: AppOpenAd.AppOpenAdLoadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            /**
             * Called when an app open ad has loaded.
             *
             * @param ad the loaded app open ad.
             */
            override fun onAdLoaded(ad: AppOpenAd) {
                Logger.debug(TAG, "loadAd-onAdLoaded")
                // The ad is stored and timed before the listener is notified, so a listener
                // calling isAdAvailable or showAd already sees it.
                appOpenAd = ad
                lastLoadTime = Date().time
                val responseInfo = appOpenAd?.responseInfo
                adSourceName = AdNetworkUtils.safeAdapterName(responseInfo?.loadedAdapterResponseInfo?.adapterClassName)
                listener?.get()?.onSuccess()
                ad.setOnPaidEventListener {
                    // Converts micro-units to dollars; for example 1,250,000 micros becomes 1.25
                    // before formatting.
                    val usd = it.valueMicros / 1000000.0
                    val revenue = AdNetworkUtils.formatRevenue(usd)
                    SensorStatUtils.SensorEventBuilder()
                        .put("ad_format", "AppOpen")
                        .put("ad_position", if (isCold) "splash_cold" else "splash_hot")
                        .put("ad_revenue", revenue)
                        .put("ad_source_name", adSourceName)
                        .put("ad_unit_id", adUnitId)
                        .setEventName("ad_revenue")
                        .commit(BaseApplication.currentApplication())
                }
                SensorStatUtils.SensorEventBuilder()
                    .put("action", "splash_sdk_loaded")
                    .put("result", "success")
                    .put("time", Date().time - beginTime)
                    .setEventName("af_splash_openAd")
                    .commit(BaseApplication.currentApplication())
            }

            /**
             * Called when an app open ad has failed to load.
             *
             * @param loadAdError the error.
             */
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Logger.debug(TAG, "loadAd-onAdFailedToLoad：" + loadAdError.message)
                SensorStatUtils.SensorEventBuilder()
                    .put("action", "splash_sdk_loaded")
                    .put("result", "failed")
                    .put("time", Date().time - beginTime)
                    .setEventName("af_splash_openAd")
                    .commit(BaseApplication.currentApplication())
                SensorStatUtils.SensorEventBuilder()
                    .put("ad_format", "AppOpen")
                    .put("ad_position", if (isCold)"splash_cold" else "splash_hot")
                    .put("ad_unit_id", adUnitId)
                    .put("error_code", loadAdError.code)
                    .put("error_msg", loadAdError.message)
                    .setEventName("ad_error")
                    .commit(BaseApplication.currentApplication())
                // Failure is reported to the listener after both analytics events; if the
                // SoftReference was already cleared, nothing is notified.
                listener?.get()?.onFailed()
            }
        }
        val request = AdRequest.Builder().build()
        AppOpenAd.load(BaseApplication.currentApplication(), adUnitId!!, request, loadCallback)
    }

    /**
     * Shows the ad.
     */
    fun showAd(activity: Activity, callback: SoftReference<ShowListener?>,isCold:Boolean) {
        // If the app open ad is not available yet, invoke the callback.
        if (appOpenAd == null) {
            // With no held ad the listener gets onFailed2 at once and no callback is attached.
            callback.get()?.onFailed2()
            return
        }
        val fullScreenContentCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                Logger.debug(TAG, "展示成功")
                // Set the reference to null so isAdAvailable returns false.
                appOpenAd = null
                AppState.tipShown = false
                lastShowTime = Date().time
                SensorStatUtils.SensorEventBuilder()
                    .put("action", "splash_sdk_show")
                    .put("result", "success")
                    .setEventName("af_splash_openAd")
                    .commit(BaseApplication.currentApplication())
                callback.get()?.onAdShowed()
                clear()
            }

            override fun onAdClicked() {
                super.onAdClicked()
                SensorStatUtils.SensorEventBuilder()
                    .put("ad_format", "AppOpen")
                    .put("ad_position", if (isCold)"splash_cold" else "splash_hot")
                    .put("ad_source_name", adSourceName)
                    .put("ad_unit_id", adUnitId)
                    .setEventName("ad_click")
                    .commit(BaseApplication.currentApplication())
                // A click also reports onAdShowed and clears the ad, so a listener may receive
                // onAdShowed both on click and later on dismissal.
                callback.get()?.onAdShowed()
                clear()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Logger.debug(TAG, "展示失败：" + adError.message)
                SensorStatUtils.SensorEventBuilder()
                    .put("action", "splash_sdk_show")
                    .put("result", "failed")
                    .put("reason", adError.message)
                    .setEventName("af_splash_openAd")
                    .commit(BaseApplication.currentApplication())
                SensorStatUtils.SensorEventBuilder()
                    .put("ad_format", "AppOpen")
                    .put("ad_position", if (isCold)"splash_cold" else "splash_hot")
                    .put("ad_unit_id", adUnitId)
                    .put("error_code", adError.code)
                    .put("error_msg", adError.message)
                    .setEventName("ad_error")
                    .commit(BaseApplication.currentApplication())
                // A show failure clears the ad as well, so a new loadAd is needed before the next
                // attempt.
                callback.get()?.onFailed2()
                clear()
            }

            override fun onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                AppState.tipShown = true
                SensorStatUtils.SensorEventBuilder()
                    .put("ad_format", "AppOpen")
                    .put("ad_position", if (isCold)"splash_cold" else "splash_hot")
                    .put("ad_source_name", adSourceName)
                    .put("ad_unit_id", adUnitId)
                    .setEventName("ad_show")
                    .commit(BaseApplication.currentApplication())
            }
        }
        // The callback must be attached before show so none of the full-screen events are missed.
        appOpenAd?.fullScreenContentCallback = fullScreenContentCallback
        appOpenAd?.show(activity)
    }


    /**
     * 判断广告是否已经加载
     */
    private fun isLoadedWithinHours(hours: Long): Boolean {
        // Compares milliseconds since the last load with hours times 3,600,000; with lastLoadTime
        // still 0 this is false for any small hour count.
        return (Date().time - lastLoadTime < 3600000 * hours)
    }

    /**
     * 判断距离上次关闭广告效果是否超过设定的值
     */
    private fun isIntervalElapsed(interval: String): Boolean {
        // An empty value or "-1" means hot-start ads are off.
        if (TextUtils.isEmpty(interval) || "-1" == interval) return false
        try {
            // The interval is in minutes; for example "30" becomes 1,800,000 ms, and the check
            // passes once more than that has passed since lastShowTime.
            val intervalValue = interval.toInt() * 60000L
            val currentTime = Date().time
            return currentTime - lastShowTime > intervalValue
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Receives the outcome of loadAd: onSuccess after an ad is stored, onFailed for an empty unit
     * id or a load error.
     */
    interface LoadListener {
        /**
         * Called when an ad is successfully loaded.
         */
        fun onSuccess()

        /**
         * Called when an ad is failed loaded.
         */
        fun onFailed()
    }

    /**
     * Receives the outcome of showAd; onFailed2 also covers calling showAd with no held ad.
     */
    interface ShowListener {
        /**
         * Called when an ad is missing or fails to show.
         */
        fun onFailed2()

        /**
         * Called when the ad is dismissed or clicked.
         */
        fun onAdShowed()
    }

    companion object {
        private const val TAG = "AppOpenManager"

        /**
         * Created on first access to instance; LazyThreadSafetyMode.NONE adds no synchronisation
         * around that first creation.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.NONE) { AppOpenManager() }

        val instance: AppOpenManager
            get() = lazyInstance.value
    }
}
