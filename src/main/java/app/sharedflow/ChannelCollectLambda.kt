/*
 * Runs a ChannelFlow inside a given scope. It builds a channel from the flow's capacity and
 * overflow policy, then starts a producer coroutine that collects the flow into that channel
 * through EmitLambda. Everything the producer receives is forwarded to the downstream collector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)

package app.sharedflow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerCoroutine
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.newCoroutineContext

class ChannelCollectLambda(private val channelFlow: ChannelFlow<Any?>, private val flow: FlowCollector<Any?>) {

    /**
     * value must be a CoroutineScope, or the cast throws ClassCastException.
     */
    suspend fun invoke(value: Any?) {
        val scope = value as CoroutineScope
        val capacity: Int = channelFlow.capacity
        // A capacity of -3 is turned into -2 before the channel is created, and every other value
        // passes through unchanged.
        val produceCapacity: Int = if (capacity == -3) -2 else capacity
        val emit = EmitLambda(channelFlow)
        val channel = Channel<Any?>(produceCapacity, channelFlow.onBufferOverflow)
        // The scope's context is merged with channelFlow.context, and elements from the flow's
        // context take precedence in the producer's context.
        val newContext = scope.newCoroutineContext(channelFlow.context)
        val producer = ProducerCoroutine(newContext, channel)
        // The producer is started before emitAll, so the channel already has a sender when
        // forwarding begins.
        producer.start(CoroutineStart.ATOMIC, producer, emit)
        flow.emitAll(producer)
    }
}
