// Stands in for kotlinx.coroutines.flow.StateFlowSlot (kotlinx-coroutines 1.7, private to
// StateFlow.kt): a slot whose state is null (free), NONE, PENDING or a waiting continuation.
package c5

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class p_2 {
    @Volatile
    private var _state: Any? = null

    companion object {
        // _state$FU
        @JvmField
        val a: AtomicReferenceFieldUpdater<p_2, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(p_2::class.java, Any::class.java, "_state")
    }
}
