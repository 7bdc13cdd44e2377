// Stands in for the block type of the private kotlinx.coroutines.flow.SafeFlow (kotlinx-coroutines 1.7).
package app.datastore

import kotlinx.coroutines.flow.FlowCollector

typealias FlowBody = suspend FlowCollector<Any?>.() -> Unit
