// Stand-in for Google Mobile Ads com.google.android.gms.ads.VideoController (play-services-ads is not
// served). A blank ad holds no video.
package com.google.android.gms.ads;

public final class VideoController {

    public boolean hasVideoContent() {
        return false;
    }

    /** Without video there is no end to report. */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public void play() {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
