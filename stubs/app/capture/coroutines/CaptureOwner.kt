// Stands in for the private MeasurementManagerFutures.Api33Ext5JavaImpl of
// androidx.privacysandbox.ads:ads-adservices-java, with only the member used here.
package app.capture.coroutines

import androidx.privacysandbox.ads.adservices.measurement.MeasurementManager

class CaptureOwner(@JvmField val source: MeasurementManager)
