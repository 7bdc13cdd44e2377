package app.capture.coroutines

import android.net.Uri

/**
 * Suspend wrapper that passes the uri to owner.source.registerTrigger.
 */
class UriLambda(
    private val owner: CaptureOwner,
    private val uri: Uri
) {
    suspend fun invoke() {
        owner.source.registerTrigger(uri)
    }
}
