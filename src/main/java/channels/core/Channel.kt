package channels.core

import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.selects.SelectClause1

/** Results and iterators are the coroutine library's own. */
typealias ChannelResult<E> = kotlinx.coroutines.channels.ChannelResult<E>

typealias ChannelIterator<E> = kotlinx.coroutines.channels.ChannelIterator<E>

/**
 * A channel is both ends at once: what is sent is received in order.
 */
interface Channel<E> : SendChannel<E>, ReceiveChannel<E>

/**
 * Makes a channel with the given buffer capacity and overflow rule, backed by the coroutine
 * library's channel.
 */
fun <E> Channel(capacity: Int = 0, onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND): Channel<E> =
    LibraryChannel(kotlinx.coroutines.channels.Channel(capacity, onBufferOverflow))

private class LibraryChannel<E>(private val channel: kotlinx.coroutines.channels.Channel<E>) : Channel<E> {
    override val isClosedForSend: Boolean get() = channel.isClosedForSend
    override suspend fun send(element: E) = channel.send(element)
    override fun trySend(element: E): ChannelResult<Unit> = channel.trySend(element)
    override fun close(cause: Throwable?): Boolean = channel.close(cause)
    override fun invokeOnClose(handler: (cause: Throwable?) -> Unit) = channel.invokeOnClose(handler)
    override val onReceiveCatching: SelectClause1<ChannelResult<E>> get() = channel.onReceiveCatching
    override suspend fun receive(): E = channel.receive()
    override suspend fun receiveCatching(): ChannelResult<E> = channel.receiveCatching()
    override fun tryReceive(): ChannelResult<E> = channel.tryReceive()
    override fun iterator(): ChannelIterator<E> = channel.iterator()
    override fun cancel(cause: CancellationException?) = channel.cancel(cause)
}
