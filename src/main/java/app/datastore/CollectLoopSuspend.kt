/*
 * A hand-built coroutine state machine that drains a shared channel, passing each received value
 * to the shared action until the AtomicInteger count in state reaches zero. step records where to
 * resume: 0 is the first entry, 1 means suspended in receive, and 2 means suspended inside the
 * action. Each processed item decrements the count once. Before every receive the scope's Job is
 * checked, so cancellation ends the loop with that job's CancellationException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS",
    "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")

package app.datastore

import app.actor.SharedState
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel

class CollectLoopSuspend(
    val state: SharedState,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    /**
     * Holds the action across a suspension in receive, so the resumed call uses the function that
     * was read before suspending.
     */
    var action: Function2<Any?, Continuation<Any?>, Any?>? = null
    var step = 0

    override fun create(
        value: Any?,
        completion: Continuation<*>,
    ): Continuation<Unit> = CollectLoopSuspend(state, completion as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as CollectLoopSuspend).invokeSuspend(Result.success(Unit))

    @OptIn(InternalCoroutinesApi::class)
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (step) {
            0 -> {
                result.getOrThrow()
                // The loop may only start while at least one item is counted; a count of zero or
                // less throws IllegalStateException.
                check((state.active as AtomicInteger).get() > 0)
            }
            1 -> {
                val next = action
                val value = result.getOrThrow()
                // action is cleared and step set to 2 before the call, so a suspension inside the
                // action resumes in the step 2 branch, which only counts the item down.
                action = null
                step = 2
                if (next!!.invoke(value, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                // Example: with a count of 2, the first item leaves 1 and the loop continues, and
                // the second leaves 0 and the coroutine returns Unit.
                if ((state.active as AtomicInteger).decrementAndGet() == 0) return Unit
            }
            2 -> {
                result.getOrThrow()
                if ((state.active as AtomicInteger).decrementAndGet() == 0) return Unit
            }
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        while (true) {
            (state.scope as CoroutineScope).coroutineContext[Job]?.let { job ->
                if (!job.isActive) throw job.getCancellationException()
            }
            val next = state.action as Function2<Any?, Continuation<Any?>, Any?>
            val channel = state.channel as Channel<Any?>
            action = next
            step = 1
            // receive runs directly on this continuation; on an empty channel it suspends, and the
            // coroutine later resumes at step 1 with the received value.
            val value = (suspend { channel.receive() }).startCoroutineUninterceptedOrReturn(this)
            if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            action = null
            step = 2
            if (next.invoke(value, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            if ((state.active as AtomicInteger).decrementAndGet() == 0) return Unit
        }
    }
}
