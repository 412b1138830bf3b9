/*
 * Loads and shows one full-screen Google Mobile Ads interstitial at a time through a single shared
 * instance. initAdMobInner requests an ad and keeps it on success. show presents it only when
 * AppState allows, and clears it once the ad is dismissed or fails to show, so each display needs
 * a new load first. Load, revenue, click, show and error events go to SensorStatUtils tagged
 * splash_cold or news_detail. Caller listeners are held in SoftReferences, so a collected listener
 * just receives nothing.
 */
package ads.interstitial

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import app.ads.AdNetworkUtils
import app.ads.AdsCache
import app.config3.AppState
import com.quaderel.news.BaseApplication
import com.quaderel.news.util.Logger
import com.quaderel.news.util.SensorStatUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import java.lang.ref.SoftReference
import java.util.Date

class InterstitialAdManager {
    /**
     * Non-null from a successful load until dismissal, show failure, a failed load or clear();
     * hasAd and isReady both key off it.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Wall-clock milliseconds of the last successful load, against which isLoadedWithin measures
     * the ad's age.
     */
    private var loadTime: Long = 0
    private var isDefaultAd = false
    /**
     * Callbacks read this field when they fire, so they report the unit set by the latest
     * initAdMobInner call.
     */
    private var adUnitId = ""
    /**
     * Built once and reused for later loads until clear() resets it.
     */
    private var adRequest: AdRequest? = null
    private var sourceName = ""

    interface ShowListener {
        fun onAdShowed()
        fun onFailedToShow()
    }

    interface LoadListener {
        fun onSuccess()
        fun onFailed()
    }

    fun initAdMobInner(
        context: Context,
        mopubInnerAdId: String,
        isColdLaunch: Boolean,
        ref: SoftReference<LoadListener>?
    ) {
        // An empty unit id fails at once through the listener, without a request event and without
        // touching the current ad.
        if (mopubInnerAdId.isEmpty()) {
            ref?.get()?.onFailed()
            return
        }
        Logger.info("admob", "interstitial initAdMobInner")
        adUnitId = mopubInnerAdId
        isDefaultAd =
            TextUtils.equals(mopubInnerAdId, AdsCache.getSplashPlaqueSdkId(BaseApplication.currentApplication()))
        if (adRequest == null) {
            adRequest = AdRequest.Builder().build()
        }
        SensorStatUtils.SensorEventBuilder().put("ad_format", "Interstitial")
            .put("ad_position", if (isColdLaunch) "splash_cold" else "news_detail").put("ad_unit_id", adUnitId)
            .setEventName("ad_request").commit(BaseApplication.currentApplication())
        InterstitialAd.load(context, mopubInnerAdId, adRequest!!, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                this@InterstitialAdManager.interstitialAd = interstitialAd
                loadTime = Date().time
                this@InterstitialAdManager.sourceName =
                    AdNetworkUtils.sourceNameOf(interstitialAd.responseInfo.loadedAdapterResponseInfo?.adapterClassName)
                // Revenue arrives in micros; dividing by 1,000,000 gives currency units, e.g. 2500
                // micros becomes 0.0025 before formatting.
                interstitialAd.setOnPaidEventListener { adValue ->
                    val revenue = AdNetworkUtils.formatRevenue(adValue.valueMicros / 1000000.0)
                    Logger.info("admob", "interstitial adValue $revenue")
                    SensorStatUtils.SensorEventBuilder().put("ad_format", "Interstitial")
                        .put("ad_position", if (isColdLaunch) "splash_cold" else "news_detail").put("ad_revenue", revenue)
                        .put("ad_source_name", this@InterstitialAdManager.sourceName)
                        .put("ad_unit_id", this@InterstitialAdManager.adUnitId).setEventName("ad_revenue")
                        .commit(BaseApplication.currentApplication())
                }
                ref?.get()?.onSuccess()
                Logger.info("admob", "interstitial onAdLoaded")
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Logger.info("admob", loadAdError.message + " & interstitial sdkId: " + mopubInnerAdId)
                SensorStatUtils.SensorEventBuilder().put("ad_format", "Interstitial")
                    .put("ad_position", if (isColdLaunch) "splash_cold" else "news_detail")
                    .put("ad_unit_id", this@InterstitialAdManager.adUnitId).put("error_code", loadAdError.code)
                    .put("error_msg", loadAdError.message).setEventName("ad_error")
                    .commit(BaseApplication.currentApplication())
                // A failed load also drops any ad kept from an earlier load, so hasAd reports
                // false afterwards.
                this@InterstitialAdManager.interstitialAd = null
                ref?.get()?.onFailed()
            }
        })
    }

    /**
     * True only for an ad loaded less than one hour ago; show checks hasAd, not this age limit.
     */
    val isReady: Boolean get() = interstitialAd != null && isLoadedWithin(1)

    fun hasAd(): Boolean {
        return interstitialAd != null
    }

    val isShowAd: Boolean get() = AdsCache.shouldShowOpenAd(BaseApplication.currentApplication())

    fun clear() {
        adRequest = null
        interstitialAd = null
    }

    /**
     * Shows only when no ad is on screen, an ad is held, no refresh runs, and either this is a
     * cold launch or unreadCount is at least 3; e.g. a warm call with unreadCount 2 returns
     * without showing and without calling the listener.
     */
    fun show(context: Activity, ref: SoftReference<ShowListener>?, isColdLanuch: Boolean) {
        if (!AppState.tipShown && hasAd()) {
            if (!AppState.isRefreshing && (isColdLanuch || AppState.unreadCount >= 3)) {
                Logger.info("admob", "interstitial show")
                interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdClicked() {
                        super.onAdClicked()
                        SensorStatUtils.SensorEventBuilder().put("ad_format", "Interstitial")
                            .put("ad_position", if (isColdLanuch) "splash_cold" else "news_detail")
                            .put("ad_unit_id", adUnitId).put("ad_source_name", sourceName).put("ad_unit_id", adUnitId)
                            .setEventName("ad_click").commit(BaseApplication.currentApplication())
                    }

                    // The caller's onAdShowed fires here on dismissal, not when the ad appears,
                    // and the ad is dropped so the next show needs a new load.
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        interstitialAd = null
                        AppState.tipShown = false
                        ref?.get()?.onAdShowed()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        Logger.info("admob", "interstitial onAdFailedShow")
                        SensorStatUtils.SensorEventBuilder().put("ad_format", "Interstitial")
                            .put("ad_position", if (isColdLanuch) "splash_cold" else "news_detail")
                            .put("ad_unit_id", adUnitId).put("error_code", adError.code).put("error_msg", adError.message)
                            .setEventName("ad_error").commit(BaseApplication.currentApplication())
                        interstitialAd = null
                        ref?.get()?.onFailedToShow()
                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        // Stays true while the ad is visible, so the check in show ignores further
                        // calls until dismissal resets it.
                        AppState.tipShown = true
                        SensorStatUtils.SensorEventBuilder().put("ad_format", "Interstitial")
                            .put("ad_position", if (isColdLanuch) "splash_cold" else "news_detail")
                            .put("ad_source_name", sourceName).put("ad_unit_id", adUnitId).setEventName("ad_show")
                            .commit(BaseApplication.currentApplication())
                    }
                }
                interstitialAd?.show(context)
            }
        }
    }

    fun isLoadedWithin(duration: Long): Boolean {
        // duration is in hours: 1 gives 3,600,000 ms, so an ad loaded 30 minutes (1,800,000 ms)
        // ago passes and one loaded 61 minutes ago does not.
        return Date().time - loadTime < duration * 3600 * 1000
    }

    companion object {
        /**
         * NONE skips synchronization, so the first access to instance must come from one thread to
         * get a single manager.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.NONE) { create() }
        val instance: InterstitialAdManager
            get() = lazyInstance.value

        private fun create(): InterstitialAdManager {
            return InterstitialAdManager()
        }
    }
}
