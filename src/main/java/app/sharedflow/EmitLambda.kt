package app.sharedflow

import channels.ProducerScope
import flows.ChannelFlow

/**
 * Producer body that collects channelFlow into the given producer scope.
 */
class EmitLambda(private val channelFlow: ChannelFlow) : suspend (ProducerScope) -> Unit {
    override suspend fun invoke(value: ProducerScope) {
        channelFlow.collectTo(value)
    }
}
