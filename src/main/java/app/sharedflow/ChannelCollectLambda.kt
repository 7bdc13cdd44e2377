package app.sharedflow

import channels.ChannelProducer
import coroutines.Scope
import flows.ChannelFlow
import flows.Flow
import scheduling.MainThreadScheduler

class ChannelCollectLambda(private val channelFlow: ChannelFlow, private val flow: Flow) {

    /**
     * value must be a Scope, or the cast throws ClassCastException.
     */
    suspend fun invoke(value: Any?) {
        val scope = value as Scope
        val capacity: Int = channelFlow.capacity
        // A capacity of -3 is passed on as -2; every other value is used unchanged.
        val produceCapacity: Int = if (capacity == -3) -2 else capacity
        val emit = EmitLambda(channelFlow)
        val channel = MainThreadScheduler.createChannel(produceCapacity, channelFlow.bufferMode, 4)
        val newContext = com.bumptech.glide.c_2.w(scope, channelFlow.context)
        val producer = ChannelProducer(newContext, channel)
        // The producer is started before forward, so the channel already has a sender when
        // forwarding begins.
        producer.start(3, producer, emit)
        MainThreadScheduler.forward(flow, producer, true)
    }
}
