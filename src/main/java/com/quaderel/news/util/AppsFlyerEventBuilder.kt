/*
 * Fans one analytics event out to two backends: each put copies a non-null property into a
 * FirebaseEventBuilder and a Sensors event builder, and trackEvent reports both under one name.
 */
package com.quaderel.news.util

import com.quaderel.news.BaseApplication

class AppsFlyerEventBuilder {
    private var firebaseEvents = FirebaseEventBuilder()
    private var appsFlyerParams = SensorStatUtils.SensorEventBuilder()

    fun put(key: String, value: Any?): AppsFlyerEventBuilder {
        // Null values are skipped here, so neither backend receives the key.
        if (value == null) return this
        firebaseEvents.put(key, value)
        // Only String and primitive types reach the Sensors builder; any other type has already
        // been handed to the Firebase builder, so both log it as unsupported.
        if (value is String) {
            appsFlyerParams.put(key, value)
        } else if (value is Boolean) {
            appsFlyerParams.put(key, value)
        } else if (value is Int) {
            appsFlyerParams.put(key, value)
        } else if (value is Long) {
            appsFlyerParams.put(key, value)
        } else if (value is Float) {
            appsFlyerParams.put(key, value)
        } else if (value is Double) {
            appsFlyerParams.put(key, value)
        } else if (value is Byte) {
            appsFlyerParams.put(key, value)
        } else if (value is Char) {
            appsFlyerParams.put(key, value)
        } else {
            Logger.error("AFDataReport", "key = $key value = $value\n $value 类型不支持")
        }
        return this
    }

    fun trackEvent(event: String) {
        firebaseEvents.trackEvent(event)
        appsFlyerParams.setEventName(event).commit(BaseApplication.currentApplication())
    }

    companion object
}
