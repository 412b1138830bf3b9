@file:OptIn(kotlin.experimental.ExperimentalTypeInference::class)

package channels.core

import kotlin.BuilderInference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends the producer until its channel is closed, then runs block. The finally makes block run
 * on cancellation as well as on a normal close.
 */
suspend fun ProducerScope<*>.awaitClose2(block: () -> Unit) {
    // Only the producer coroutine itself may wait for the channel to be closed
    check(kotlin.coroutines.coroutineContext[Job] === this) { "awaitClose() can only be invoked from the producer context" }
    try {
        // Cancelling the producer ends this wait early; block still runs through the finally.
        return suspendCancellableCoroutine { cont ->
            invokeOnClose {
                // The close handler resumes the wait once, with whatever cause closed the channel.
                cont.resume(Unit)
            }
        }
    } finally {
        block.invoke()
    }
}

/**
 * Creates a new [ReceiveChannel] that runs the [block] in its own coroutine.
 *
 * The total size of the channel buffer is controlled by [capacity] parameter.
 * The channel buffer is created with the specified [onBufferOverflow] behavior
 * (by default, [BufferOverflow.SUSPEND]).
 */
fun <E> CoroutineScope.produceWith(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onCompletion: ((throwable: Throwable?) -> Unit)? = null,
    @BuilderInference block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> {
    val channel = Channel<E>(capacity, onBufferOverflow)
    val scope = newCoroutineContext(context)
    val coroutine = ProducerCoroutine(scope, channel)
    // The completion handler is attached before start, so it is in place before block begins
    // running.
    if (onCompletion != null) coroutine.invokeOnCompletion(onCompletion)
    coroutine.start(start, coroutine, block)
    return coroutine

}

/**
 * Shorthand for produceWith with suspending overflow, default start and no completion handler.
 */
@ExperimentalCoroutinesApi
fun <E> CoroutineScope.produce(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    @BuilderInference block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> = produceWith(context, capacity,BufferOverflow.SUSPEND,CoroutineStart.DEFAULT,null, block)
