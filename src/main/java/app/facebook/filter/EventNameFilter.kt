/*
 * Decides whether an app event name is restricted, using names taken from the restrictedEvents
 * array of the app settings obtained through FetchedAppSettingsManager. initialize must run first:
 * it loads the set and turns filtering on only when the set is non-empty, and until then
 * isRestrictedEvent answers false for every name. Each entry point is wrapped by
 * CrashShieldHandler, so a thrown error is passed to it and the method does nothing or returns
 * false.
 */
package app.facebook.filter

import com.facebook.FacebookSdk
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

object EventNameFilter {
    private var enabled: Boolean = false
    private var eventNames: Set<String> = hashSetOf()

    @JvmStatic
    fun initialize() {
        if (CrashShieldHandler.isObjectCrashing(EventNameFilter::class.java)) {
            return
        }
        try {
            fetchEventNames()
            // A later call that loads an empty set does not switch filtering back off, because
            // enabled is only ever set to true here.
            if (eventNames.isNotEmpty()) {
                enabled = true
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, EventNameFilter::class.java)
        }
    }

    @JvmStatic
    fun isRestrictedEvent(eventName: String): Boolean {
        if (CrashShieldHandler.isObjectCrashing(EventNameFilter::class.java)) {
            return false
        }
        try {
            return if (!enabled) {
                false
            } else eventNames.contains(eventName)
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, EventNameFilter::class.java)
            return false
        }

    }

    private fun fetchEventNames() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            val applicationId = FacebookSdk.getApplicationId()
            // With false no re-query is forced; when no settings come back the method returns and
            // the current set stays as it was.
            val settings = FetchedAppSettingsManager.queryAppSettings(applicationId, false)
                    ?: return
            val eventNames = settings.restrictedEvents
            val eventNameSet = Utility.convertJSONArrayToHashSet(eventNames)
            if (eventNameSet != null) {
                this.eventNames = eventNameSet
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
    }
}
