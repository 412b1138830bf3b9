// Stand-in for Anko (org.jetbrains.anko), which the registry does not serve: the two helpers the
// code calls, doing what Anko's do.
@file:JvmName("Anko")

package org.jetbrains.anko

import android.content.Context
import android.view.View

/** The background of the view as a resource id; reading it is not supported, as in Anko. */
var View.backgroundResource: Int
    @Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR)
    get() = throw UnsupportedOperationException("Property does not have a getter")
    set(v) = setBackgroundResource(v)

/** A dimension resource in whole pixels. */
fun Context.dimen(resource: Int): Int = resources.getDimensionPixelSize(resource)
