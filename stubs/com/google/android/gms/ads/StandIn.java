// Stand-in helper for Google Mobile Ads (play-services-ads is not served): not part of the real SDK.
// Every stand-in ad answers through here, posted to the main thread as the SDK's callbacks arrive
// there, so a listener set right after load or show still hears the answer.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class StandIn {

    private StandIn() {
    }

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** A stand-in load fails only for a missing ad unit id; every other request gets a blank ad. */
    public static LoadAdError checkRequest(String adUnitId) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            return new LoadAdError("Ad unit id is empty");
        }
        return null;
    }
}
