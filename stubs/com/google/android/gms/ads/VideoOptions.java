// Stand-in for Google Mobile Ads com.google.android.gms.ads.VideoOptions (play-services-ads is not served).
// The blank ads hold no video, so the options change nothing.
package com.google.android.gms.ads;

public final class VideoOptions {

    private VideoOptions() {
    }

    public static final class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
