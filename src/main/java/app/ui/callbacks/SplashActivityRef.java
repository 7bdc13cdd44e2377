/*
 * Holds a SplashActivity reference in a final field and has no behavior of its own.
 */
package app.ui.callbacks;

import com.lorbedex.assistivetouch.ios.easytouch.ui.SplashActivity;

public final class SplashActivityRef {
    public final SplashActivity activity;

    public SplashActivityRef(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}
