/*
 * Converts dp to whole pixels by scaling with screen density and adding 0.5 to round, e.g. 10dp at
 * density 2.75 gives 28.
 */
package com.quaderel.news.util

import android.content.Context

object DensityUtils {
    fun dpToPx(context: Context, dp: Float): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }
}
