/*
 * Receiving side of a channel, taking elements by suspending, immediate, select and iterator
 * calls, and cancelling with an optional cause.
 */
package channels.core

import java.util.concurrent.CancellationException
import kotlinx.coroutines.selects.SelectClause1

interface ReceiveChannel<out E> {
    val onReceiveCatching: SelectClause1<ChannelResult<E>>
    suspend fun receive(): E
    suspend fun receiveCatching(): ChannelResult<E>
    fun tryReceive(): ChannelResult<E>
    operator fun iterator(): ChannelIterator<E>
    fun cancel(cause: CancellationException?)
}
