package app.capture.coroutines

/**
 * Suspend wrapper that returns owner.source.getMeasurementApiStatus() unchanged.
 */
class OwnerDispatchLambda(
    private val owner: CaptureOwner
) {
    suspend fun invoke(): Any? {
        return owner.source.getMeasurementApiStatus()
    }
}
