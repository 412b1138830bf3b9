/*
 * onTrackedClick installs a click listener that runs the action and then reports the click to
 * Sensors auto-track. The parse helpers return 0.0 or a default for null or malformed text.
 */
package com.quaderel.news.util

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

//封装点击事件的扩展方法
fun View.onTrackedClick(method:() -> Unit):View {
    setOnClickListener { handleClick(method, it) }
    // Returns the view itself so calls can be chained.
    return this
}
@SensorsDataInstrumented
fun handleClick(method: () -> Unit, it: View) {
    // The action runs first, so if it throws, the click is not tracked.
    method.invoke()
    SensorsDataAutoTrackHelper.trackViewOnClick(it)
}
fun parseDoubleOrZero(s: String?): Double {
    return try {
        s?.toDouble() ?: 0.0
    } catch (e: Exception) {
        0.0
    }
}
fun parseIntOrDefault(s: String?, default: Int = 0): Int {
    return try {
        // Null or malformed input, e.g. "12a", gives the default.
        s?.toInt() ?: default
    } catch (e: Exception) {
        default
    }
}
