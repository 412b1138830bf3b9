package com.quaderel.news.util

import android.app.Application

object AppContextHolder {
    /** The holder itself, as the Java callers reach it. */
    @JvmField
    val instance: AppContextHolder = this

    private var application: Application? = null

    /**
     * Throws NullPointerException if read before setApplication or after it was set to null.
     */
    fun getApplication(): Application = application!!

    fun setApplication(application: Application?) {
        AppContextHolder.application = application
    }
}
