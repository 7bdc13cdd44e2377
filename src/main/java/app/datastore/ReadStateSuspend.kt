/*
 * A coroutine body that handles one store message against a FileStore. A Reader makes sure the
 * store's data has been read, and a Writer is passed to FileStore.update. step is 0 on first entry
 * and becomes 1 or 2 when the read or the update suspends; on resume only the result is checked.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS",
    "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")

package app.datastore

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class ReadStateSuspend(
    val store: FileStore,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    var value: Any? = null
    var step = 0

    override fun create(
        value: Any?,
        completion: Continuation<*>,
    ): Continuation<Unit> {
        val task = ReadStateSuspend(store, completion as Continuation<Any?>)
        // The message arrives as the first argument and has to be stored here, because step 0
        // reads it from value.
        task.value = value
        return task
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as ReadStateSuspend).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (step) {
            0 -> {
                result.getOrThrow()
                when (val task = value as StoreMessage) {
                    is Reader -> {
                        step = 1
                        // Ready needs no read and NotReady always reads. Pending reads again only
                        // when the current state is the same instance the reader carries as owner,
                        // and Failed throws.
                        val outcome = when (val current = store.state.value as StoreState) {
                            is Ready -> Unit
                            is Pending ->
                                if (current === task.owner && store.read(this) === COROUTINE_SUSPENDED) {
                                    COROUTINE_SUSPENDED
                                } else Unit
                            NotReady ->
                                if (store.read(this) === COROUTINE_SUSPENDED) {
                                    COROUTINE_SUSPENDED
                                } else Unit
                            is Failed -> error("Can't read in final state.")
                            else -> Unit
                        }
                        if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    is Writer -> {
                        step = 2
                        if (FileStore.update(store, task, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                }
            }
            // Resumes after the read or the update suspended; getOrThrow rethrows any failure from
            // it.
            1, 2 -> result.getOrThrow()
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
