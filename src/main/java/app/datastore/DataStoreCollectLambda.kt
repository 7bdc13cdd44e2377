package app.datastore

import kotlinx.coroutines.flow.FlowCollector

class DataStoreCollectLambda(
    val store: DataStoreImpl,
) {
    suspend fun collectStore(collector: FlowCollector<Any?>) {
        // The state is read once, so the read request and the transform both start from the same
        // snapshot.
        val currentData = store.stateFlow.value

        // Asks for a read when the current state does not hold data yet.
        if (currentData !is Preferences) {
            val holder = ApkListHolder(currentData)
            store.actor.offer(holder)
        }

        // Collects the state flow through the read transform.
        val transformedFlow = c5.h_2(
            store.stateFlow,
            ReadDataTransform(currentData, null)
        )
        SafeCollectOp(transformedFlow).collect(collector)
    }
}
