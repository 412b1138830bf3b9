/*
 * Holds the resource ids, tab type and selection state for one tab bar entry. bgDrawable and
 * selected are the only fields that can change.
 */
package com.quaderel.news.util

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class TabBarBean(
    @DrawableRes var bgDrawable: Int,
    @ColorRes val textColor: Int,
    @StringRes val textRes: Int? = 0,
    @DimenRes val textSize: Int,
    @DrawableRes val background: Int,
    val mainTabType: String = "news",
    var selected: Boolean = false
)
