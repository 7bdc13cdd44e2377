package app.ui.callbacks;

import android.app.Activity;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.projection.MediaProjection;

import com.lorbedex.assistivetouch.ios.easytouch.ui.TakeScreenShotActivity;

/**
 * The app's runnable posted to an activity's UI thread. Kind 5: TakeScreenShotActivity's clean-up
 * once the media projection stops.
 */
public final class ActivityRunnable implements Runnable {
    public final int kind;
    public final Activity activity;
    public final ProjectionStopCallback callback;

    public ActivityRunnable(int kind, Activity activity, ProjectionStopCallback callback) {
        this.kind = kind;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5: {
                TakeScreenShotActivity screenShot = (TakeScreenShotActivity) this.activity;
                VirtualDisplay virtualDisplay = screenShot.virtualDisplay;
                if (virtualDisplay != null) {
                    virtualDisplay.release();
                }
                ImageReader imageReader = screenShot.imageReader;
                if (imageReader != null) {
                    imageReader.setOnImageAvailableListener(null, null);
                }
                ScreenOrientationListener orientationListener = screenShot.getOrientationListener();
                if (orientationListener != null) {
                    orientationListener.disable();
                }
                MediaProjection projection = screenShot.getMediaProjection();
                if (projection != null) {
                    projection.unregisterCallback(this.callback);
                }
                break;
            }
            default:
                break;
        }
    }
}
