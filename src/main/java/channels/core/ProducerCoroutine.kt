/*
 * Runs a producer block as a coroutine bound to its channel. It closes the channel without a cause
 * when the block completes, or with the exception when it is cancelled. If close returns false and
 * the exception was not handled, it goes to the context's exception handler.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package channels.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.handleCoroutineException

internal class ProducerCoroutine<E>(
    parentContext: CoroutineContext, channel: Channel<E>
) : ChannelCoroutine<E>(parentContext, channel, initParentJob = true, active = true), ProducerScope<E> {
    override fun onCancelled(e: Throwable, handled: Boolean) {
        if (!channel.close(cause = e) && !handled) {
            handleCoroutineException(context, e)
        }
    }

    override fun onCompleted(value: Unit) {
        channel.close()
    }
    override val isActive: Boolean
        get() = super<ChannelCoroutine>.isActive
}
