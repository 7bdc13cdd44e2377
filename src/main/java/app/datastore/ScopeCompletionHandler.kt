package app.datastore

import app.actor.SharedState
import kotlinx.coroutines.channels.Channel
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

class ScopeCompletionHandler(
    val callback: Any?,
    val kind: Int,
    val state: Any?,
    val handler: Any?,
) : Lambda<Unit>(1), (Throwable?) -> Unit {

    /**
     * Runs when the owning scope completes; a null e means normal completion, and kind picks one
     * of three behaviours.
     */
    fun handleCompletion(e: Throwable?) {
        when (kind) {
            0 -> {
                (callback as (Throwable?) -> Unit).invoke(e)
                // The channel is closed before draining, so further sends fail and the loop below
                // ends once the backlog is empty.
                val actor = state as SharedState
                (actor.channel as Channel<Any?>).close(e)
                // Hand every message still queued to the undelivered-element handler
                while (true) {
                    val queued = (actor.channel as Channel<Any?>).tryReceive().getOrNull() ?: break
                    (handler as (Any?, Throwable?) -> Unit).invoke(queued, e)
                }
            }
            1 -> {
                if (callback === b5.d_2.l) return
                (state as b5.b_2).d
                androidx.activity.d_2.y(handler)
                throw NullPointerException()
            }
            else -> {
                val target = handler as CoroutineContext
                h4.g_2.d(
                    callback as (Any?) -> Unit,
                    state,
                    null,
                )?.let { h4.g_2.n(target, it) }
            }
        }
    }

    override fun invoke(p1: Throwable?) { handleCompletion(p1) }
}
