@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_INTERFACE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")
@file:OptIn(InternalCoroutinesApi::class)

package app.sharedflow

import java.util.Arrays
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.CancellableFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL

// holds a single value and replays every change of it to each collector
class StateFlowImpl(initialState: Any?) : AbstractSharedFlow<StateFlowSlot>(), FlowCollector<Any?>, CancellableFlow<Any?> {

    // update sequence; odd while an update is being delivered to the slots
    @JvmField var sequence = 0

    @Volatile
    private var _state: Any? = initialState

    // collects the value until the collecting job is cancelled
    override suspend fun collect(collector: FlowCollector<Any?>): Nothing {
        // claim a free slot, growing the slot array when every slot is taken
        val slot: StateFlowSlot = synchronized(this) {
            // Slots start at two and double whenever all are in use, e.g. 2 -> 4 -> 8.
            val current = this.slots
            val slots: Array<StateFlowSlot?> = when {
                current == null -> arrayOfNulls<StateFlowSlot>(2).also { this.slots = it }
                subscriptCount >= current.size -> Arrays.copyOf(current, current.size * 2).also { this.slots = it }
                else -> current
            }
            // The scan starts at nextIndex and wraps to 0, so the search continues from where the last
            // claim stopped.
            var index = nextIndex
            var candidate: StateFlowSlot
            var taken: Boolean
            do {
                candidate = slots[index] ?: StateFlowSlot().also { slots[index] = it }
                index++
                if (index >= slots.size) {
                    index = 0
                }
                // A non-null slot state means another collector holds this slot.
                if (StateFlowSlot.stateUpdater.get(candidate) != null) {
                    taken = false
                } else {
                    StateFlowSlot.stateUpdater.set(candidate, NONE)
                    taken = true
                }
            } while (!taken)
            // The next claim starts just after the slot taken here.
            nextIndex = index
            subscriptCount++
            candidate
        }
        try {
            val job = coroutineContext[Job] as Job?
            var oldState: Any? = null
            while (true) {
                val newState = stateUpdater.get(this)
                if (job != null && !job.isActive) {
                    throw job.getCancellationException()
                }
                // oldState is null only before the first emission, so the current value is always
                // emitted once; after that, a value equal to the previous one is not emitted
                // again.
                if (oldState == null || oldState != newState) {
                    collector.emit(if (newState === NULL) null else newState)
                    oldState = newState
                }
                // wait for the next update unless one arrived in the meantime
                val previous = StateFlowSlot.stateUpdater.getAndSet(slot, NONE)!!
                if (previous !== PENDING) {
                    suspendCoroutineUninterceptedOrReturn<Unit> { cont ->
                        val waiter = CancellableContinuationImpl<Unit>(cont.intercepted(), 1)
                        waiter.initCancellability()
                        var installed: Boolean
                        while (true) {
                            // The waiter is stored only while the slot is still idle; a concurrent
                            // update turns it pending instead.
                            if (StateFlowSlot.stateUpdater.compareAndSet(slot, NONE, waiter)) {
                                installed = true
                                break
                            }
                            if (StateFlowSlot.stateUpdater.get(slot) !== NONE) {
                                installed = false
                                break
                            }
                        }
                        // an update came in before the waiter was stored
                        if (!installed) {
                            waiter.resumeWith(Result.success(Unit))
                        }
                        waiter.getResult()
                    }
                }
            }
        } catch (e: Throwable) {
            // The loop never returns normally, so every exit, including cancellation, passes
            // through here before the exception is rethrown.
            freeSlot(slot)
            throw e
        }
    }

    override suspend fun emit(value: Any?) {
        setValue(value)
    }

    // current value, with the null marker mapped back to null
    fun getValue(): Any? {
        val v = stateUpdater.get(this)
        return if (v === NULL) null else v
    }

    fun setValue(newValue: Any?) {
        // Null is stored as a marker, so collectors can keep using a null oldState to mean that
        // nothing has been emitted yet.
        val newState = newValue ?: NULL
        var seq: Int
        var slots: Array<StateFlowSlot?>?
        synchronized(this) {
            // An equal value, by equals, leaves the state unchanged and wakes nobody.
            if (stateUpdater.get(this) == newState) return
            stateUpdater.set(this, newState)
            val current = sequence
            // An odd sequence means another call is delivering. Adding 2 keeps it odd but changes it,
            // e.g. 5 -> 7, so that call sees 7 != 5 and loops.
            if ((current and 1) != 0) {
                // another call is delivering; make it run one more pass
                sequence = current + 2
                return
            }
            // Going odd, e.g. 4 -> 5, marks delivery in progress; slots are then visited outside
            // the lock.
            seq = current + 1
            sequence = seq
            slots = this.slots
        }
        while (true) {
            val current = slots
            if (current != null) {
                for (slot in current) {
                    if (slot != null) {
                        wake@ while (true) {
                            val state = StateFlowSlot.stateUpdater.get(slot)
                            // A free slot or one already marked pending needs no action.
                            if (state == null || state === PENDING) {
                                break
                            }
                            if (state === NONE) {
                                // nobody waits yet: mark the slot as pending
                                var marked: Boolean
                                while (true) {
                                    if (StateFlowSlot.stateUpdater.compareAndSet(slot, state, PENDING)) {
                                        marked = true
                                        break
                                    }
                                    if (StateFlowSlot.stateUpdater.get(slot) !== state) {
                                        marked = false
                                        break
                                    }
                                }
                                if (marked) {
                                    break
                                }
                                // The slot changed under the compare-and-set, so its new state is
                                // read and handled.
                                continue
                            }
                            // a collector is waiting: clear the slot and resume it
                            while (true) {
                                // A waiter is resumed only after it is swapped out, so it is
                                // resumed at most once.
                                if (StateFlowSlot.stateUpdater.compareAndSet(slot, state, NONE)) {
                                    @Suppress("UNCHECKED_CAST")
                                    (state as CancellableContinuationImpl<Unit>).resumeWith(Result.success(Unit))
                                    break@wake
                                }
                                if (StateFlowSlot.stateUpdater.get(slot) !== state) {
                                    break
                                }
                            }
                        }
                    }
                }
            }
            synchronized(this) {
                val latest = sequence
                if (latest == seq) {
                    // An even sequence again means no delivery is running.
                    sequence = seq + 1
                    return
                }
                // The slot array may have grown during the pass, so it is read again.
                slots = this.slots
                seq = latest
            }
        }
    }

    companion object {
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<StateFlowImpl, Any> =
            AtomicReferenceFieldUpdater.newUpdater(StateFlowImpl::class.java, Any::class.java, "_state")
    }

}
