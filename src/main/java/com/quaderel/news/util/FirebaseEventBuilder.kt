/*
 * Collects event parameters into an Android Bundle and logs them to Firebase Analytics under an
 * event name; put must be called at least once before trackEvent logs anything.
 */
package com.quaderel.news.util

import android.os.Bundle
import android.text.TextUtils
import com.quaderel.news.BaseApplication
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseEventBuilder {
    private var params: Bundle? = null

    fun put(key: String, value: Any?): FirebaseEventBuilder {
        // The bundle is created on the first put, even when that value's type is unsupported, so
        // such a put still yields an event with no parameters.
        if (params == null) {
            params = Bundle()
        }
        if (value is String) {
            params?.putString(key, value)
        } else if (value is Boolean) {
            params?.putBoolean(key, value)
        } else if (value is Int) {
            params?.putInt(key, value)
        } else if (value is Long) {
            params?.putLong(key, value)
        } else if (value is Float) {
            params?.putFloat(key, value)
        } else if (value is Double) {
            params?.putDouble(key, value)
        } else if (value is Byte) {
            params?.putByte(key, value)
        } else if (value is Char) {
            params?.putChar(key, value)
        } else {
            Logger.error(
                "FirebaseAnalyticsUtils",
                "key = $key value = $value\n $value 类型不支持"
            )
        }
        return this
    }

    fun trackEvent(event: String) {
        // The event is dropped without any log when there is no current application, when put was
        // never called, or when the name is empty.
        val currentApplication = BaseApplication.currentApplication() ?: return
        if (params == null) return
        if (TextUtils.isEmpty(event)) return
        FirebaseAnalytics.getInstance(currentApplication).logEvent(event, params)
    }

    companion object
}
