/*
 * Reacts to the end of a screen-capture media projection by posting an ActivityRunnable with code
 * 5 to the TakeScreenShotActivity's UI thread.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.media.projection.MediaProjection;

import com.lorbedex.assistivetouch.ios.easytouch.ui.TakeScreenShotActivity;

public final class ProjectionStopCallback
extends MediaProjection.Callback {
    public static final int DEFAULT_VALUE = 0;
    public final TakeScreenShotActivity activity;

    public ProjectionStopCallback(TakeScreenShotActivity takeScreenShotActivity) {
        this.activity = takeScreenShotActivity;
    }

    @Override
    public final void onStop() {
        Activity activity = this.activity;
        Runnable runnable = new ActivityRunnable(5, activity, this);
        // onStop may arrive off the main thread, so the work is handed to runOnUiThread.
        activity.runOnUiThread(runnable);
    }
}
