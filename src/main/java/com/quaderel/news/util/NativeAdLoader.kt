/*
 * Contract for loading a native ad into a given view group for a placement id, and for releasing
 * it.
 */
package com.quaderel.news.util

import android.app.Activity
import android.view.ViewGroup

interface NativeAdLoader {
    fun loadCutPage(activity: Activity,adRoot: ViewGroup,
             placeId: String,adEigen : (String?, Int?, Int?) -> Unit
             )

    fun onDestroy()
}
