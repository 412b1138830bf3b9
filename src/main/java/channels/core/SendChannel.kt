/*
 * Sending side of a channel, with suspending and immediate sends, closing and a close handler.
 */
package channels.core

interface SendChannel<in E> {
    val isClosedForSend: Boolean
    suspend fun send(element: E)
    fun trySend(element: E): ChannelResult<Unit>
    fun close(cause: Throwable? = null): Boolean
    fun invokeOnClose(handler: (cause: Throwable?) -> Unit)
}
