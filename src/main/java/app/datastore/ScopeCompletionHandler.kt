/*
 * A completion and undelivered-element callback selected by kind. Kind 0 notifies the callback,
 * closes the shared channel with the cause and drains whatever is still queued. Kinds other than 0
 * and 1 pass state to an undelivered-element callback and report its failure to the coroutine
 * context.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datastore

import app.actor.SharedState
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.CHANNEL_CLOSED
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

class ScopeCompletionHandler(
    val callback: Any?,
    val kind: Int,
    val state: Any?,
    val handler: Any?,
) : Lambda<Unit>(1), (Throwable?) -> Unit {

    @OptIn(InternalCoroutinesApi::class)
    fun handleCompletion(e: Throwable?) {
        when (kind) {
            0 -> {
                (callback as (Throwable?) -> Unit).invoke(e)
                val actor = state as SharedState
                (actor.channel as Channel<Any?>).close(e)
                // Hand every message still queued to the undelivered-element handler
                while (true) {
                    // tryReceive never suspends; an empty channel gives a failed result, getOrNull
                    // turns it into null, and the loop ends.
                    val queued = (actor.channel as Channel<Any?>).tryReceive().getOrNull() ?: break
                    (handler as (Any?, Throwable?) -> Unit).invoke(queued, e)
                }
            }
            1 -> {
                if (callback === CHANNEL_CLOSED) return
                (state as BufferedChannel<*>).onUndeliveredElement
                throw NullPointerException()
            }
            else -> {
                // callUndeliveredElementCatchingException returns the exception thrown by the
                // callback, or null. A non-null result is passed to the context's exception
                // handling instead of being thrown here.
                val target = handler as CoroutineContext
                (callback as (Any?) -> Unit).callUndeliveredElementCatchingException(
                    state,
                    null,
                )?.let { handleCoroutineException(target, it) }
            }
        }
    }

    override fun invoke(p1: Throwable?) { handleCompletion(p1) }
}
