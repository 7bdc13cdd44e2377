// Stands in for the private androidx.datastore.core.SingleProcessDataStore.Message (datastore-core
// 1.0.0) and its Read and Update cases, with only the members used here.
package app.datastore

import kotlinx.coroutines.CompletableDeferred

sealed class StoreMessage

// Message.Read: owner is the state the reader last saw (lastState)
class Reader(@JvmField val owner: Any?) : StoreMessage()

// Message.Update: ack completes when the update is done
class Writer(@JvmField val ack: CompletableDeferred<Any?>) : StoreMessage()
