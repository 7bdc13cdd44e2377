// Stand-in for Google Mobile Ads com.google.android.gms.ads.initialization.InitializationStatus
// (play-services-ads is not served).
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
