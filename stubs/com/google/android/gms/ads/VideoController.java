// Stand-in for Google Mobile Ads com.google.android.gms.ads.VideoController (play-services-ads is not
// served). A blank ad holds no video.
package com.google.android.gms.ads;

public final class VideoController {

    private VideoLifecycleCallbacks callbacks;

    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void play() {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
