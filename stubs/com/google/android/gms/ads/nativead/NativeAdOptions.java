// Stand-in for Google Mobile Ads com.google.android.gms.ads.nativead.NativeAdOptions (play-services-ads is
// not served). The blank ads hold no video, so the options change nothing.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {

    private NativeAdOptions() {
    }

    public static final class Builder {
        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
