package com.quaderel.news.util

object FeatureToggle {
    /** The toggle itself, as the Java callers reach it. */
    @JvmField
    val instance: FeatureToggle = this

    /**
     * Always returns false, so callers always take the disabled path.
     */
    fun isFeatureEnabled() : Boolean {
      return false
    }
}
