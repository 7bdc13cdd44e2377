/*
 * Watches device orientation for TakeScreenShotActivity and rebuilds the screen capture when the
 * display rotation differs from the stored one. It releases the VirtualDisplay, detaches the
 * ImageReader listener, waits 400 ms, then calls setUpVirtualDisplay, all on the thread that
 * delivers orientation events.
 */
package app.ui.callbacks;

import android.content.Context;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.view.Display;
import android.view.OrientationEventListener;

import com.lorbedex.assistivetouch.ios.easytouch.ui.TakeScreenShotActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenOrientationListener
extends OrientationEventListener {
    public final TakeScreenShotActivity activity;

    public ScreenOrientationListener(TakeScreenShotActivity takeScreenShotActivity, Context context) {
        super(context);
        this.activity = takeScreenShotActivity;
    }

    @Override
    public final void onOrientationChanged(int degrees) {
        TakeScreenShotActivity activity = this.activity;
        Display display = activity.screenDisplay;
        if (display != null) {
            Intrinsics.checkNotNull(display);
            int rotation = display.getRotation();
            // Sensor events fire on small angle changes, so only a new rotation value, such as
            // ROTATION_0 to ROTATION_90, triggers a rebuild. It is stored first so that later
            // events at the same rotation do nothing.
            if (rotation != activity.orientation) {
                activity.orientation = rotation;
                try {
                    // Tear down the current capture before rebuilding it for the new rotation
                    VirtualDisplay virtualDisplay = activity.virtualDisplay;
                    if (virtualDisplay != null) {
                        virtualDisplay.release();
                    }
                    ImageReader imageReader = activity.imageReader;
                    if (imageReader != null) {
                        imageReader.setOnImageAvailableListener(null, null);
                    }
                    try {
                        // Blocks the callback thread for 400 ms between teardown and setup. An
                        // interruption is printed and setup goes ahead anyway.
                        Thread.sleep(400L);
                    }
                    catch (InterruptedException interruptedException) {
                        interruptedException.printStackTrace();
                    }
                    activity.setUpVirtualDisplay();
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }
}
