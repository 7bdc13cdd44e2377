// Stands in for androidx.datastore.core.SingleProcessDataStore$data$1$1 (datastore-core 1.0.0),
// the private dropWhile predicate of SingleProcessDataStore.data.
package app.datastore

class ReadDataTransform(private val initial: Any?) : suspend (Any?) -> Boolean {
    override suspend fun invoke(state: Any?): Boolean =
        if (initial is Ready || initial is Failed) false else state === initial
}
