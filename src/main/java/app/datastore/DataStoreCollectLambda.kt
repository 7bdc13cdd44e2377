@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datastore

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile

class DataStoreCollectLambda(
    val store: FileStore,
) {
    suspend fun collectStore(collector: FlowCollector<Any?>) {
        // The state is read once, so the read request and the transform both start from the same
        // snapshot.
        val currentData = store.state.value

        // Asks for a read when the current state does not hold data yet.
        if (currentData !is Ready) {
            val holder = Reader(currentData)
            store.actor.offer(holder)
        }

        // Collects the state flow through the read transform.
        val transformedFlow = store.state.dropWhile(
            ReadDataTransform(currentData)
        )
        SafeCollectOp(transformedFlow).collect(collector)
    }
}
