/*
 * Wraps a coroutine Waiter in a holder whose string form shows the wrapped waiter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package channels.core

import kotlin.jvm.JvmField
import kotlinx.coroutines.Waiter

internal class WaiterWrapper(@JvmField val waiter: Waiter) {
    override fun toString(): String = "WaiterEB($waiter)"
}
