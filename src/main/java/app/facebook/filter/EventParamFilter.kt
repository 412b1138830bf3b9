/*
 * Strips blocked parameter keys from an event's Bundle, with the keys read from the
 * restrictedParams array of the app settings. initialize loads them: once filtering is on, later
 * calls return at once, while an empty result leaves it off so that a later call tries again.
 * removeBlockedParams then deletes each blocked key from the given Bundle in place, and does
 * nothing before initialization or for a null Bundle. Errors go to CrashShieldHandler instead of
 * propagating.
 */
package app.facebook.filter

import android.os.Bundle
import com.facebook.FacebookSdk
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONArray

object EventParamFilter {
    private var enabled: Boolean = false
    private var blockedParams: HashSet<String> = hashSetOf()

    @JvmStatic
    fun initialize() {
        if (CrashShieldHandler.isObjectCrashing(EventParamFilter::class.java)) {
            return
        }
        try {
            if (enabled) {
                return
            }
            fetchBlockedParams()
            enabled = blockedParams.isNotEmpty()
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, EventParamFilter::class.java)
        }
    }

    @JvmStatic
    fun removeBlockedParams(parameters: Bundle?) {
        if (CrashShieldHandler.isObjectCrashing(EventParamFilter::class.java)) {
            return
        }
        try {
            if (enabled && parameters != null) {
                for (param in blockedParams) {
                    parameters.remove(param)
                }
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, EventParamFilter::class.java)
        }
    }

    private fun fetchBlockedParams() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            val applicationId = FacebookSdk.getApplicationId()
            val settings = FetchedAppSettingsManager.queryAppSettings(applicationId, false)
                    ?: return
            // A null from parseParams, which only comes from the crash-shield paths, becomes an
            // empty set and replaces any keys loaded earlier.
            blockedParams = parseParams(settings.restrictedParams) ?: hashSetOf()
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
    }

    private fun parseParams(paramValues: JSONArray?): HashSet<String>? {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }
        try {
            // The inner catch turns a conversion Exception into an empty set, so only other
            // Throwables reach the crash shield and yield null.
            return try {
                Utility.convertJSONArrayToHashSet(paramValues) ?: hashSetOf()
            } catch (e: Exception) {
                hashSetOf()
            }
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, this)
            return null
        }

    }
}
