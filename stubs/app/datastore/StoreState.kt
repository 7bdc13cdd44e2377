// Stands in for the package-private states of androidx.datastore.core (datastore-core 1.0.0):
// State, UnInitialized, Data, ReadException and Final, with only the members used here.
package app.datastore

sealed class StoreState

// UnInitialized
object NotReady : StoreState()

// Data: the value read from the file
class Ready(@JvmField val value: Any?) : StoreState()

// ReadException: a read that failed and may be retried
class Pending(@JvmField val error: Throwable) : StoreState()

// Final: the store's scope ended
class Failed(@JvmField val error: Throwable) : StoreState()
