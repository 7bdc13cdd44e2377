@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_INTERFACE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")
@file:OptIn(InternalCoroutinesApi::class)

package c5

import app.sharedflow.AbstractSharedFlow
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
import z4.v_2

// holds a single value and replays every change of it to each collector
class o_2(o1: Any?) : AbstractSharedFlow<p_2>(), FlowCollector<Any?>, CancellableFlow<Any?> {

    // update sequence; odd while an update is being delivered to the slots
    @JvmField var g = 0

    @Volatile
    private var _state: Any? = o1

    // collects the value until the collecting job is cancelled
    override suspend fun collect(collector: FlowCollector<Any?>): Nothing {
        // claim a free slot, growing the slot array when every slot is taken
        val slot: p_2 = synchronized(this) {
            // Slots start at two and double whenever all are in use, e.g. 2 -> 4 -> 8.
            val current = this.slots
            val slots: Array<p_2?> = when {
                current == null -> arrayOfNulls<p_2>(2).also { this.slots = it }
                subscriptCount >= current.size -> Arrays.copyOf(current, current.size * 2).also { this.slots = it }
                else -> current
            }
            // The scan starts at nextIndex and wraps to 0, so the search continues from where the last
            // claim stopped.
            var index = nextIndex
            var candidate: p_2
            var taken: Boolean
            do {
                candidate = slots[index] ?: p_2().also { slots[index] = it }
                index++
                if (index >= slots.size) {
                    index = 0
                }
                // A non-null slot state means another collector holds this slot.
                if (p_2.a.get(candidate) != null) {
                    taken = false
                } else {
                    p_2.a.set(candidate, v_2.d)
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
                val newState = i.get(this)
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
                val previous = p_2.a.getAndSet(slot, v_2.d)!!
                if (previous !== v_2.e) {
                    suspendCoroutineUninterceptedOrReturn<Unit> { cont ->
                        val waiter = CancellableContinuationImpl<Unit>(cont.intercepted(), 1)
                        waiter.initCancellability()
                        var installed: Boolean
                        while (true) {
                            // The waiter is stored only while the slot is still idle; a concurrent
                            // update turns it pending instead.
                            if (p_2.a.compareAndSet(slot, v_2.d, waiter)) {
                                installed = true
                                break
                            }
                            if (p_2.a.get(slot) !== v_2.d) {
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
        e(value)
    }

    // current value, with the null marker mapped back to null
    fun d(): Any? {
        val v = i.get(this)
        return if (v === NULL) null else v
    }

    fun e(o1: Any?) {
        // Null is stored as a marker, so collectors can keep using a null oldState to mean that
        // nothing has been emitted yet.
        val newState = o1 ?: NULL
        var seq: Int
        var slots: Array<p_2?>?
        synchronized(this) {
            // An equal value, by equals, leaves the state unchanged and wakes nobody.
            if (i.get(this) == newState) return
            i.set(this, newState)
            val current = g
            // An odd g means another call is delivering. Adding 2 keeps g odd but changes it, e.g.
            // 5 -> 7, so that call sees 7 != 5 and loops.
            if ((current and 1) != 0) {
                // another call is delivering; make it run one more pass
                g = current + 2
                return
            }
            // Going odd, e.g. 4 -> 5, marks delivery in progress; slots are then visited outside
            // the lock.
            seq = current + 1
            g = seq
            slots = this.slots
        }
        while (true) {
            val current = slots
            if (current != null) {
                for (slot in current) {
                    if (slot != null) {
                        wake@ while (true) {
                            val state = p_2.a.get(slot)
                            // A free slot or one already marked pending needs no action.
                            if (state == null || state === v_2.e) {
                                break
                            }
                            if (state === v_2.d) {
                                // nobody waits yet: mark the slot as pending
                                var marked: Boolean
                                while (true) {
                                    if (p_2.a.compareAndSet(slot, state, v_2.e)) {
                                        marked = true
                                        break
                                    }
                                    if (p_2.a.get(slot) !== state) {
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
                                if (p_2.a.compareAndSet(slot, state, v_2.d)) {
                                    @Suppress("UNCHECKED_CAST")
                                    (state as CancellableContinuationImpl<Unit>).resumeWith(Result.success(Unit))
                                    break@wake
                                }
                                if (p_2.a.get(slot) !== state) {
                                    break
                                }
                            }
                        }
                    }
                }
            }
            synchronized(this) {
                val latest = g
                if (latest == seq) {
                    // An even g again means no delivery is running.
                    g = seq + 1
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
        val i: AtomicReferenceFieldUpdater<o_2, Any> =
            AtomicReferenceFieldUpdater.newUpdater(o_2::class.java, Any::class.java, "_state")
    }

}
