/*
 * Unwraps store states for a downstream collector. A Ready state forwards its value, Pending and
 * Failed throw their stored error, NotReady fails with IllegalStateException, and a non-StoreState
 * value throws ClassCastException.
 */
package app.datastore

import kotlinx.coroutines.flow.FlowCollector

class ExceptionRethrowingCollector(
    val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (val state = value as StoreState) {
            is Pending -> throw state.error
            is Failed -> throw state.error
            is Ready -> downstream.emit(state.value)
            is NotReady -> error(
                "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542",
            )
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
