/*
 * Keeps slot bookkeeping for a flow. freeSlot holds the flow's lock while it lowers the subscriber
 * count, resets nextIndex once the count reaches zero and clears the slot's state.
 */
package app.sharedflow

public abstract class AbstractSharedFlow<S : Any> {

    var slots: Array<S?>? = null
    var subscriptCount: Int = 0
    var nextIndex: Int = 0


    fun freeSlot(slot: StateFlowSlot) {
        synchronized(this) {
            --subscriptCount
            if (subscriptCount == 0) {
                nextIndex = 0
            }
            // fails unless this flow is a StateFlowImpl
            this as StateFlowImpl
            StateFlowSlot.stateUpdater.set(slot, null)
        }
    }
}
