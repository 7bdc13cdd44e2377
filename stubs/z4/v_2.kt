// Stands in for the private NONE and PENDING symbols of kotlinx.coroutines.flow.StateFlowKt
// (kotlinx-coroutines 1.7).
package z4

object v_2 {
    // NONE
    @JvmField val d = Any()

    // PENDING
    @JvmField val e = Any()
}
