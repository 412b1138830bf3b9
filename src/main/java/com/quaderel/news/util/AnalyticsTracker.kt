/*
 * Sends app analytics events. Most methods fill an AppsFlyerEventBuilder, which copies each
 * property into both a Firebase bundle and a Sensors event before reporting it. The splash,
 * recreate and back-click methods call the Sensors SDK directly or through SensorStatUtils. The
 * methods share no state, so their calling order does not matter.
 */
package com.quaderel.news.util

import android.content.Context
import android.os.Build
import com.quaderel.news.BaseApplication
import app.config2.DeepLink
import app.intent.SchemeHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONException
import org.json.JSONObject

/**
 * Handles tracking of app events and analytics
 */
class AnalyticsTracker {
    /**
     * Only redirects whose scheme path is news are reported. After the scheme prefix is cut off
     * and the rest trimmed, the second element of the split path becomes article_id: a split of
     * [news, 123] gives 123. With fewer than two elements, the whole redirect URL is sent instead.
     */
    fun trackArticleFromRedirect(redirectUrl: String) {
        val uuid = redirectUrl
        if (SchemeHelper.extractSchemePath(uuid) != "news") return
        val newsId = AppUtils.splitPath(uuid.substring(DeepLink.schemePrefix().length).trim { it <= ' ' })
        AppsFlyerEventBuilder()
            .put("article_id", if (newsId.size > 1) newsId[1] else uuid)
            .put("statistics_type", "af_native_startup")
            .trackEvent("af_article_stat")
    }

    /**
     * A null installer name is dropped by put, so the Firebase side logs nothing, because its
     * bundle is only created by a put, while the Sensors event still goes out without the
     * property.
     */
    fun trackInstallSource(installerPackageName: String?) {
        AppsFlyerEventBuilder()
            .put("af_install_from", installerPackageName)
            .trackEvent("af_installer")
    }

    fun trackMainBackClick() {
        // The safe call skips tracking when sharedInstance returns null.
        SensorsDataAPI.sharedInstance(
            BaseApplication.currentApplication()
        )?.track("main_back_click")
    }

    fun trackSplashCreate() {
        // A JSONException from building the properties is only printed, so the caller carries on.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("type", "create")
            SensorsDataAPI.sharedInstance(
                BaseApplication.currentApplication()
            )?.track("main_from_splash", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackRecreate(index: String) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("index", index)
            SensorStatUtils.trackEvent(BaseApplication.currentApplication(), "main_recreate", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackSplashImage(scheme: String, action: String) {
        AppsFlyerEventBuilder()
            .put("scheme", scheme)
            .put("action", action)
            .trackEvent("af_splash_image_stat")
    }

    /**
     * The argument must be a System.nanoTime() reading; the gap is converted to seconds, so
     * 2,500,000,000 ns is reported as Splash_session 2.5.
     */
    fun trackSplashDuration(resumeSplashTimestamp: Long) {
        try {
            val properties = JSONObject()
            properties.put(
                "Splash_session",
                (System.nanoTime() - resumeSplashTimestamp) / 1000000000.0
            )
            SensorStatUtils.trackEvent(BaseApplication.currentApplication(), "Splash_page", properties)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun trackUuid() {
        // Any identifier that comes back null is left out, since put ignores null values.
        AppsFlyerEventBuilder()
            .put("af_uuid_android_id", AppUtils.getAndroidId(BaseApplication.currentApplication()))
            .put("af_uuid_serial", Build.SERIAL)
            .put("af_uuid_build", AppUtils.getBuildUuid())
            .put("af_uuid_old", AppUtils.getOldUuid(BaseApplication.currentApplication()))
            .put("af_uuid_new", AppUtils.toUuid(AppUtils.getDeviceId(BaseApplication.currentApplication())))
            .trackEvent("af_uuid")
    }

    /**
     * Collects an event's parameters for AppsFlyerEventBuilder: setEvent names it, and send or
     * track reports it.
     */
    class Builder {
        private val builder = AppsFlyerEventBuilder()
        /**
         * Until setEvent runs the name stays empty, and the Firebase side then skips the event.
         */
        private var event: String = ""

        fun put(key: String, value: Any?): Builder {
            builder.put(key, value)
            return this
        }

        fun setEvent(event: String): Builder {
            this.event = event
            return this
        }

        fun send(context: Context?) {
            builder.trackEvent(event)
        }

        fun track(context: Context?) {
            send(context)
        }
    }

    companion object {
        /** Reports one event with its properties to Sensors. */
        @JvmStatic
        fun track(context: Context?, eventName: String?, properties: JSONObject?) {
            SensorStatUtils.trackEvent(context, eventName, properties)
        }
    }
}
