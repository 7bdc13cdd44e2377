/*
 * Handles the closing of a consent form shown from MainActivity. It logs any form error under the
 * activity's tag, then starts ad setup only when the consent manager reports that ads may be
 * requested.
 */
package app.ui.callbacks;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.lorbedex.assistivetouch.ios.easytouch.ui.MainActivity;

import ads.AdConfig;
import ads.AdUtils;
import ads.App;

public final class ConsentDismissListener
implements ConsentForm.OnConsentFormDismissedListener {
    public final MainActivity activity;
    public final App consentManager;

    public ConsentDismissListener(MainActivity mainActivity, App app) {
        this.activity = mainActivity;
        this.consentManager = app;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        MainActivity mainActivity = this.activity;
        App app = this.consentManager;
        if (formError != null) {
            String message = formError.getErrorCode() + ": " + formError.getMessage();
            Log.e(mainActivity.tag, message);
        }
        // This check runs whether or not an error came back, so an error is only logged and does
        // not by itself block ad setup.
        if (app.canRequestAds()) {
            boolean adsEnabled = AdConfig.adsEnabled;
            AdUtils.initAds(mainActivity);
        }
    }
}
