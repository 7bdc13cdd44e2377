/*
 * Two-argument function objects selected by kind, with one shared companion instance for each kind
 * from 0 to 8. Kind 0 fails a Writer's acknowledgement, kind 1 builds a comma-separated element
 * list, and kinds 2 and 3 merge an element into a coroutine context. Kind 5 counts; the remaining
 * kinds return their first argument, or null for kind 7.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datastore

import java.util.concurrent.CancellationException
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CompletableDeferred

class ContextFoldOp(val kind: Int) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    companion object {
        @JvmField val FAIL_UPDATE = ContextFoldOp(0)
        @JvmField val JOIN_ELEMENTS = ContextFoldOp(1)
        @JvmField val PLUS_ELEMENT = ContextFoldOp(2)
        @JvmField val ADD_ELEMENT = ContextFoldOp(3)
        @JvmField val KEEP_BOOLEAN = ContextFoldOp(4)
        @JvmField val COUNT_ELEMENTS = ContextFoldOp(5)
        @JvmField val KEEP_RESULT = ContextFoldOp(6)
        @JvmField val CLEAR_ELEMENT = ContextFoldOp(7)
        @JvmField val KEEP_STATE = ContextFoldOp(8)
    }

    fun foldContext(
        element: CoroutineContext.Element,
        acc: CoroutineContext,
    ): CoroutineContext = when (kind) {
        2 -> {
            // Keep the continuation interceptor as the last element of the combined context
            val left = acc.minusKey(element.key)
            // Example: acc [Job, Dispatcher] with element Name becomes [[Job, Name], Dispatcher].
            // Any old element with the same key is removed first, and without an interceptor the
            // element is simply appended.
            if (left === EmptyCoroutineContext) element
            else left[ContinuationInterceptor]?.let { interceptor ->
                val rest = left.minusKey(ContinuationInterceptor)
                if (rest === EmptyCoroutineContext) CombinedContext(element, interceptor)
                else CombinedContext(CombinedContext(rest, element), interceptor)
            } ?: CombinedContext(left, element)
        }
        else -> acc.plus(element)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val message = p1 as StoreMessage
            // Only Writer messages carry an acknowledgement. A null cause is replaced by a
            // CancellationException, so the waiting update still fails rather than hanging.
            val e2 = p2 as Throwable?
            if (message is Writer) {
                (message.ack as CompletableDeferred<*>).completeExceptionally(
                    e2 ?: CancellationException(
                        "DataStore scope was cancelled before updateData could complete",
                    ),
                )
            }
            Unit
        }
        1 -> {
            val s = p1 as String
            val e = p2 as CoroutineContext.Element
            // Example: folding elements A then B from "" gives "A", then "A, B".
            if (s.isEmpty()) e.toString() else "$s, $e"
        }
        2 -> foldContext(p2 as CoroutineContext.Element, p1 as CoroutineContext)
        // Kind 3 falls to the plain CoroutineContext.plus in foldContext, while kind 2 uses the
        // interceptor-last merge.
        3 -> foldContext(p2 as CoroutineContext.Element, p1 as CoroutineContext)
        4 -> p1
        // Adds one for each element: folding three elements from 0 gives 3.
        5 -> (p1 as Number).toInt() + 1
        6 -> p1
        7 -> {
            null
        }
        else -> p1
    }
}
