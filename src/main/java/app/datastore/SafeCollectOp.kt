/*
 * A Flow with two modes, chosen by constructor. It either wraps another flow so store states are
 * unwrapped by ExceptionRethrowingCollector, or it runs a FlowBody block against a SafeCollector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datastore

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

class SafeCollectOp private constructor(
    val kind: Int,
    val source: Any?,
) : Flow<Any?> {

    constructor(source: Flow<Any?>) : this(0, source)

    constructor(block: FlowBody) : this(1, block)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        if (kind == 0) {
            (source as Flow<Any?>).collect(ExceptionRethrowingCollector(collector))
        } else {
            val scope = SafeCollector(collector, coroutineContext)
            try {
                (source as suspend FlowCollector<Any?>.() -> Unit).invoke(scope)
            } finally {
                // releaseIntercepted runs in finally, so the collector's intercepted continuation
                // is released even when the block throws or is cancelled.
                scope.releaseIntercepted()
            }
        }
    }
}
