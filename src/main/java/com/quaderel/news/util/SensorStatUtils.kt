/*
 * Wraps the Sensors Analytics SDK for event reporting. SensorEventBuilder collects properties as
 * strings in a JSONObject, and commit passes them to trackEvent, which starts the SDK through
 * initSensors while the initialized flag is still false. initSensors starts the SDK, identifies
 * the user and registers common super properties, then turns on auto-tracking of app start, end
 * and screen views. registerCommonProperties merges in cached test properties last, and flush
 * pushes queued events out.
 */
package com.quaderel.news.util

import android.content.Context
import android.text.TextUtils
import com.quaderel.news.BaseApplication
import app.config3.AppState
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

object SensorStatUtils {
    /**
     * Set to true only at the very end of initSensors. If the SDK instance comes back null it
     * stays false, so the next trackEvent tries to start the SDK again.
     */
    @JvmField
    val initialized = AtomicBoolean(false)

    @JvmField
    val debugMode = SensorsDataAPI.DebugMode.DEBUG_OFF

    /**
     * Builds one event. The name must be set before commit, because a blank name makes commit do
     * nothing.
     */
    class SensorEventBuilder {
        @JvmField
        var eventName: String? = null
        @JvmField
        var properties: JSONObject? = null

        /**
         * These overloads turn the value into its string form, so put("n", 3) stores the string
         * "3" rather than a JSON number.
         */
        fun put(key: String, value: Byte): SensorEventBuilder {
            return put(key, value.toString())
        }

        fun put(key: String, value: Char): SensorEventBuilder {
            return put(key, value.toString())
        }

        fun put(key: String, value: Double): SensorEventBuilder {
            return put(key, value.toString())
        }

        fun put(key: String, value: Float): SensorEventBuilder {
            return put(key, value.toString())
        }

        fun put(key: String, value: Int): SensorEventBuilder {
            return put(key, value.toString())
        }

        fun put(key: String, value: Long): SensorEventBuilder {
            return put(key, value.toString())
        }

        /**
         * properties is created on first use. With org.json, a null value removes the key instead
         * of storing null.
         */
        fun put(key: String, value: String?): SensorEventBuilder {
            if (properties == null) {
                properties = JSONObject()
            }
            try {
                properties?.put(key, value)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return this
        }

        fun put(key: String, value: Boolean): SensorEventBuilder {
            return put(key, value.toString())
        }

        /**
         * A null or empty map returns at once and creates no properties. A non-empty prefix is put
         * in front of each key, so prefix "ab_" and key "x" give "ab_x". A key that already exists
         * is overwritten.
         */
        @JvmOverloads
        fun putAll(map: Map<String, String?>?, prefix: String? = null): SensorEventBuilder {
            if (map == null || map.isEmpty()) {
                return this
            }

            if (properties == null) {
                properties = JSONObject()
            }

            for (k in map.keys) {
                val v = map[k]
                val key = if (!TextUtils.isEmpty(prefix)) {
                    "$prefix$k"
                } else {
                    k
                }
                try {
                    properties?.put(key, v)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            return this
        }

        fun setEventName(eventName: String?): SensorEventBuilder {
            this.eventName = eventName
            return this
        }

        /**
         * Behaves the same as commit(context), with logging off.
         */
        fun trackAndCommit(context: Context?): SensorEventBuilder {
            commit(context)
            return this
        }

        fun commit(context: Context?): SensorEventBuilder {
            commit(context, false)
            return this
        }

        fun commit(context: Context?, showLog: Boolean): SensorEventBuilder {
            // Nothing is sent for a blank event name, for null properties, or for a property
            // object with no keys. An event with no properties is therefore never tracked through
            // the builder.
            if (TextUtils.isEmpty(eventName)) {
                return this
            }
            // Local copies of the mutable fields let the null check on properties smart-cast.
            val eventName = eventName
            val properties = properties
            if (properties != null) {
                val keys = properties.keys()
                if (keys != null && keys.hasNext()) {
                    if (showLog) {
                        try {
                            // Logs the properties as JSON indented by one space per level.
                            Logger.debug("SensorStatUtils", properties.toString(1))
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                    trackEvent(context, eventName, properties)
                }
            }
            return this
        }
    }

    @JvmField
    val callCount: AtomicInteger = AtomicInteger(0)

    @JvmStatic
    fun initSensors(context: Context?) {
        val url = "https://sensors-log.example/sa?project=newsapp"

        // Logging is switched off both in the config options and again on the shared instance.
        val options: SAConfigOptions = SAConfigOptions(url).enableLog(false)
        SensorsDataAPI.startWithConfigOptions(context, options)
        // A null instance returns early and leaves initialized false.
        val sensorsDataAPI = SensorsDataAPI.sharedInstance(context) ?: return

        sensorsDataAPI.enableLog(false)
        val events: MutableList<SensorsDataAPI.AutoTrackEventType> = ArrayList()
        events.add(SensorsDataAPI.AutoTrackEventType.APP_START)
        events.add(SensorsDataAPI.AutoTrackEventType.APP_END)
        events.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN)
        val userId = AppUtils.getUserId(context)
        sensorsDataAPI.identify(userId.toString())
        // Super properties are registered before auto-tracking is enabled, so that they are
        // attached to the automatic events as well.
        registerCommonProperties(context, sensorsDataAPI)
        sensorsDataAPI.enableAutoTrack(events)
        initialized.set(true)
    }

    @JvmStatic
    fun registerCommonProperties(context: Context?, sa: SensorsDataAPI?) {
        val properties = JSONObject()
        try {
            properties.put("user_locale", LanguageUtils.getLanguageCode(context))
            // Falls back to a fixed package name when the context is null.
            val packageName = context?.packageName ?: "com.quaderel.news"
            properties.put("af_package", packageName)
            properties.put("af_version_code", AppState.versionCode)
            val deepLinkUrl = AppState.deepLinkUrl
            if (!TextUtils.isEmpty(deepLinkUrl)) {
                if (!deepLinkUrl!!.contains("@")) {
                    properties.put("uuid", deepLinkUrl)
                } else {
                    val newUuid = AppUtils.resolveUuid(deepLinkUrl)
                    properties.put("uuid", newUuid)
                }
            }
            // Merged last, so cached keys overwrite same-named properties set above.
            mergeCachedProperties(properties)
            sa?.registerSuperProperties(properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JvmOverloads
    @JvmStatic
    fun flush(context: Context?, type: Int = 0) {
        val sensorsDataAPI = SensorsDataAPI.sharedInstance(context)
        // Logs an error and skips the flush when no shared instance exists.
        if (sensorsDataAPI == null) {
            Logger.error("SensorStatUtils", "SensorsDataAPI can't be null")
            return
        }
        sensorsDataAPI.flush()
    }

    @JvmOverloads
    @JvmStatic
    fun trackEvent(context: Context?, eventName: String?, properties: JSONObject? = null) {
        if (!initialized.get()) {
            initSensors(context)
        }
        val sensorsDataAPI = SensorsDataAPI.sharedInstance(context)
        if (sensorsDataAPI == null) {
            Logger.error("SensorStatUtils", "SensorsDataAPI can't be null")
            return
        }
        sensorsDataAPI.track(eventName, properties ?: JSONObject())
    }

    /**
     * Reads the stored online-test string as a JSON object and copies each non-empty key with its
     * value read as a string. A JSONException stops the copying at that key, and keys merged
     * before it stay in place.
     */
    fun mergeCachedProperties(properties: JSONObject) {
        val onlineTest = AppSharePreferences.getOnlineTest(BaseApplication.currentApplication())
        if (TextUtils.isEmpty(onlineTest)) {
            return
        }
        try {
            val testProperties = JSONObject(onlineTest)
            val keys = testProperties.keys()
            while (keys.hasNext()) {
                val k = keys.next()
                val v = testProperties.getString(k)
                if (!TextUtils.isEmpty(k)) {
                    properties.put(k, v)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
