/*
 * FrameLayout that sends reload clicks to a registered ReloadListener, passing itself as the
 * argument, and records each click with Sensors Data auto-tracking.
 */
package com.cloud.tmc.vuid.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class StatusLayout constructor(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {

    interface ReloadListener {
        fun onReload(v: StatusLayout)
    }

    private var container: ViewGroup? = null
    var mBtnReload: Button? = null
    private var reloadListener: ReloadListener? = null

    private val clickListener: OnClickListener = OnClickListener {
        reloadListener?.onReload(this)
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * Returns false when container is null.
     */
    fun isContainerVisible():Boolean{
        return container?.visibility == View.VISIBLE
    }

    fun setOnReloadListener(reloadListener: ReloadListener) {
        this.reloadListener = reloadListener
        // The reload button's visibility changes only while the container is visible; since the
        // listener argument is non-null, that case shows the button whenever one exists.
        if (isContainerVisible()){
            mBtnReload?.visibility = if (this.reloadListener == null) INVISIBLE else VISIBLE
        }
    }
}
