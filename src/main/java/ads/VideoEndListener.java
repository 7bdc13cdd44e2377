package ads;

import com.google.android.gms.ads.VideoController;

/**
 * Loops a video by calling play on the same VideoController each time playback ends.
 */
public final class VideoEndListener extends VideoController.VideoLifecycleCallbacks {

    public final VideoController controller;

    public void onVideoEnd() {
        super.onVideoEnd();
        controller.play();
    }

    public VideoEndListener(VideoController controller) {
        this.controller = controller;
    }
}
