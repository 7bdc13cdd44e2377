// Stands in for androidx.datastore.core.SimpleActor (datastore-core 1.0.0), whose scope,
// consumeMessage, messageQueue and remainingMessages are private.
package app.actor

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

class SharedState(
    @JvmField val scope: CoroutineScope,
    // consumeMessage
    @JvmField val action: Function2<Any?, Continuation<Any?>, Any?>,
) {
    // messageQueue
    @JvmField val channel = Channel<Any?>(Channel.UNLIMITED)

    // remainingMessages
    @JvmField val active = AtomicInteger(0)
}
