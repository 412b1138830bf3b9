/*
 * Keeps a list of listeners and hands each event, which may be null, to every registered listener
 * in list order on the calling thread; SharedInstances.hub gives one shared dispatcher.
 */
package app.events

import android.os.Handler
import android.os.Looper
import com.google.gson.JsonObject
import java.util.LinkedList

class EventDispatcher {
    interface EventListener { fun onEvent(event: JsonObject?) }

    val listeners = LinkedList<EventListener>()
    val mainHandler = Handler(Looper.getMainLooper())

    object SharedInstances {
        val hub = EventDispatcher()
    }

    fun dispatch(event: JsonObject?) {
        listeners.forEach { it.onEvent(event) }
    }
}
