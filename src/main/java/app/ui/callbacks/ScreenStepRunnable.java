package app.ui.callbacks;

/**
 * One runnable serves several screens: kind picks the step, and target holds the activity that
 * step casts it to.
 */
public final class ScreenStepRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ScreenStepRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 10:
                // SplashActivity: go on to the next screen.
                ((com.lorbedex.assistivetouch.ios.easytouch.ui.SplashActivity) this.target).openNextScreen();
                break;
            case 11: {
                // TakeScreenShotActivity, posted after the projection starts: a frame that is
                // already queued is saved at once; otherwise the reader's listener saves the first
                // one to arrive. Nothing is done once the PNG exists.
                com.lorbedex.assistivetouch.ios.easytouch.ui.TakeScreenShotActivity screenShot =
                        (com.lorbedex.assistivetouch.ios.easytouch.ui.TakeScreenShotActivity) this.target;
                android.media.ImageReader reader = screenShot.imageReader;
                if (reader != null && screenShot.filePath != null
                        && !new java.io.File(screenShot.filePath).exists()) {
                    new ImageAvailableCallback(screenShot).onImageAvailable(reader);
                }
                break;
            }
            default:
                break;
        }
    }
}
