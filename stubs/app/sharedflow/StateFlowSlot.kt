// Stands in for kotlinx.coroutines.flow.StateFlowSlot (kotlinx-coroutines 1.7, private to
// StateFlow.kt): a slot whose state is null (free), NONE, PENDING or a waiting continuation.
package app.sharedflow

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class StateFlowSlot {
    @Volatile
    private var _state: Any? = null

    companion object {
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<StateFlowSlot, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(StateFlowSlot::class.java, Any::class.java, "_state")
    }
}
