/*
 * Completion callback for Mobile Ads SDK initialization. It takes no action on the reported
 * status.
 */
package ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class InitializationListener implements OnInitializationCompleteListener {

    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
