// Stands in for the private NONE and PENDING symbols of kotlinx.coroutines.flow.StateFlowKt
// (kotlinx-coroutines 1.7).
package app.sharedflow

val NONE = Any()

val PENDING = Any()
