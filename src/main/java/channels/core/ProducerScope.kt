/*
 * Lets a producer block act as a coroutine scope and send elements.
 */
package channels.core

import kotlinx.coroutines.CoroutineScope

interface ProducerScope<in E> : CoroutineScope, SendChannel<E> {
}
