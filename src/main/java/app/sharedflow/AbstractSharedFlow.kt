package app.sharedflow

import flows.SelectHolder
import flows.SelectIconHolder

public abstract class AbstractSharedFlow {

    var slots: Array<AbstractSharedFlowSlot<*>?>? = null
    var subscriptCount: Int = 0
    var nextIndex: Int = 0


    /**
     * Runs under the flow's lock. When the last subscriber leaves, nextIndex returns to 0 so the
     * next slot search starts from the front.
     */
    fun freeSlot(slot: SelectIconHolder) {
        synchronized(this) {
            --subscriptCount
            if (subscriptCount == 0) {
                nextIndex = 0
            }
            // fails unless this flow is a SelectHolder
            this as SelectHolder
            SelectIconHolder.slotUpdater.set(slot, null)
        }
    }
}
