/*
 * Forwards the dismissal of a UMP consent form, with any FormError, to ConsentCompleteListener.
 */
package ads;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import consent.ConsentCompleteListener;

public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {

    public final ConsentListener listener;

    public void onConsentFormDismissed(FormError formError) {
        ((ConsentCompleteListener) listener).onConsentGatheringComplete(formError);
    }

    /**
     * onConsentFormDismissed casts this listener, so it must be a ConsentCompleteListener.
     */
    public ConsentFormListener(ConsentListener consentListener) {
        listener = consentListener;
    }
}
