/*
 * Producer body for ChannelCollectLambda. It collects channelFlow into the given ProducerScope, so
 * each value the flow emits is sent into that producer's channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package app.sharedflow

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow

class EmitLambda(private val channelFlow: ChannelFlow<Any?>) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(value: ProducerScope<Any?>) {
        channelFlow.collectTo(value)
    }
}
