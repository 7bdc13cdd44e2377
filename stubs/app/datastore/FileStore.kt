@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

// Stands in for androidx.datastore.core.SingleProcessDataStore (datastore-core 1.0.0), whose
// downstreamFlow, actor, produceFile, file, readAndInitOrPropagateFailure and handleUpdate are
// private. Only the members used here; the actor is the library's own SimpleActor.
package app.datastore

import androidx.datastore.core.SimpleActor
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.MutableStateFlow

class FileStore(
    // produceFile
    @JvmField val fileProvider: () -> File,
    @JvmField val actor: SimpleActor<Any?>,
) {
    // downstreamFlow
    @JvmField val state = MutableStateFlow<Any?>(NotReady)

    fun file(): File = fileProvider()

    // readAndInitOrPropagateFailure: the stand-in reads nothing
    @Suppress("UNUSED_PARAMETER")
    fun read(completion: Continuation<Any?>): Any? = Unit

    companion object {
        // handleUpdate: the stand-in writes nothing
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun update(store: FileStore, message: Writer, completion: Continuation<Any?>): Any? = Unit
    }
}
