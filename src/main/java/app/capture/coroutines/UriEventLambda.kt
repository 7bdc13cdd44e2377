/*
 * Suspending call that forwards the stored uri and input event to owner.source.registerSource.
 */
package app.capture.coroutines

import android.net.Uri
import android.view.InputEvent

class UriEventLambda(
    private val owner: CaptureOwner,
    private val uri: Uri,
    private val event: InputEvent
) {
    suspend fun invoke() {
        owner.source.registerSource(uri, event)
    }
}
