package com.quaderel.news.util

import android.os.SystemClock
import android.view.View

/** Clicks that come sooner than this after the last handled one are dropped. */
private const val DEBOUNCE_INTERVAL_MS = 500L

/**
 * Sets a click listener on view that runs action at most once per DEBOUNCE_INTERVAL_MS, so a
 * double tap does not open a screen twice.
 */
fun debounceClick(view: View, action: () -> Unit) {
    var lastClick = 0L
    view.setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= DEBOUNCE_INTERVAL_MS) {
            lastClick = now
            action()
        }
    }
}
