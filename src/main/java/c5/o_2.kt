package c5

import java.util.Arrays
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import z4.a1_2
import z4.r0_2
import z4.v_2

// holds a single value and replays every change of it to each collector
class o_2(o1: Any?) : d5.b_2<p_2>(), m_2, e_2 {

    // update sequence; odd while an update is being delivered to the slots
    @JvmField var g = 0

    @Volatile
    private var _state: Any? = o1

    // collects the value until the collecting job is cancelled
    override suspend fun a(collector: f_2): Nothing {
        // claim a free slot, growing the slot array when every slot is taken
        val slot: p_2 = synchronized(this) {
            // Slots start at two and double whenever all d are in use, e.g. 2 -> 4 -> 8.
            val current = c
            val slots: Array<p_2?> = when {
                current == null -> arrayOfNulls<p_2>(2).also { c = it }
                d >= current.size -> Arrays.copyOf(current, current.size * 2).also { c = it }
                else -> current
            }
            // The scan starts at f and wraps to 0, so the search continues from where the last
            // claim stopped.
            var index = f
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
            f = index
            d++
            candidate
        }
        try {
            val job = coroutineContext[a1.b_2.s] as r0_2?
            var oldState: Any? = null
            while (true) {
                val newState = i.get(this)
                if (job != null && !job.isActive) {
                    throw (job as a1_2).C()
                }
                // oldState is null only before the first emission, so the current value is always
                // emitted once; after that, a value equal to the previous one is not emitted
                // again.
                if (oldState == null || oldState != newState) {
                    collector.c(if (newState === com.bumptech.glide.c_2.f) null else newState)
                    oldState = newState
                }
                // wait for the next update unless one arrived in the meantime
                val previous = p_2.a.getAndSet(slot, v_2.d)!!
                if (previous !== v_2.e) {
                    suspendCoroutineUninterceptedOrReturn<Unit> { cont ->
                        val waiter = z4.g_2<Unit>(1, h4.g_2.p(cont))
                        waiter.r()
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
                        waiter.p()
                    }
                }
            }
        } catch (e: Throwable) {
            // The loop never returns normally, so every exit, including cancellation, passes
            // through here before the exception is rethrown.
            b(slot)
            throw e
        }
    }

    override suspend fun c(value: Any?) {
        e(value)
    }

    // current value, with the null marker mapped back to null
    fun d(): Any? {
        val v = i.get(this)
        return if (v === com.bumptech.glide.c_2.f) null else v
    }

    fun e(o1: Any?) {
        // Null is stored as a marker, so collectors can keep using a null oldState to mean that
        // nothing has been emitted yet.
        val newState = o1 ?: com.bumptech.glide.c_2.f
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
            slots = c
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
                                    (state as z4.g_2<Unit>).resumeWith(Result.success(Unit))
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
                slots = c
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
