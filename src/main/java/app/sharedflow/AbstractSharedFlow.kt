package app.sharedflow

import c5.o_2
import c5.p_2

public abstract class AbstractSharedFlow<S : Any> {

    var slots: Array<S?>? = null
    var subscriptCount: Int = 0
    var nextIndex: Int = 0


    /**
     * Runs under the flow's lock. When the last subscriber leaves, nextIndex returns to 0 so the
     * next slot search starts from the front.
     */
    fun freeSlot(slot: p_2) {
        synchronized(this) {
            --subscriptCount
            if (subscriptCount == 0) {
                nextIndex = 0
            }
            // fails unless this flow is an o_2
            this as o_2
            p_2.a.set(slot, null)
        }
    }
}
