/*
 * Adapts a continuation that waits for a channel result to the coroutine Waiter interface. A
 * cancellation registered with a segment and index is passed straight on to that continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package channels.core

import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.Waiter
import kotlinx.coroutines.internal.Segment

internal class ContinuationWaiter<E>(@JvmField val continuation: CancellableContinuationImpl<ChannelResult<E>>) : Waiter {
    override fun invokeOnCancellation(segment: Segment<*>, index: Int) {
        continuation.invokeOnCancellation(segment,index)
    }
}
