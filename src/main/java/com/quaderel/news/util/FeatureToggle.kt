package com.quaderel.news.util

object FeatureToggle {

    /**
     * Always returns false, so callers always take the disabled path.
     */
    fun isFeatureEnabled() : Boolean {
      return false
    }
}
