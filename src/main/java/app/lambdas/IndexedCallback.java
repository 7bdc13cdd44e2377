package app.lambdas;

import android.util.Log;

import com.google.android.ump.FormError;
import com.lorbedex.assistivetouch.ios.easytouch.ui.AppIntroActivity;

import ads.AdUtils;
import ads.App;
import consent.ConsentCompleteListener;

/**
 * Merged callback; kind 6 is the intro's consent-complete step, which starts ads once consent
 * allows ad requests.
 */
public final class IndexedCallback implements ConsentCompleteListener {

    public final int kind;
    public final AppIntroActivity activity;
    public final App consentManager;

    public IndexedCallback(int kind, AppIntroActivity appIntroActivity, App app) {
        this.kind = kind;
        this.activity = appIntroActivity;
        this.consentManager = app;
    }

    @Override
    public final void onConsentGatheringComplete(FormError formError) {
        switch (kind) {
            case 6:
                // A form error is only logged; the consent state decides whether ads start.
                if (formError != null) {
                    Log.w("IndexedCallback", formError.getErrorCode() + ": " + formError.getMessage());
                }
                if (consentManager.canRequestAds()) {
                    AdUtils.initAds(activity);
                }
                return;
            default:
                return;
        }
    }
}
