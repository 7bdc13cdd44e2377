/*
 * Adapts a failed UMP consent-information update to ConsentCompleteListener. The FormError is
 * passed on, so consent gathering still completes when the update fails.
 */
package ads;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import consent.ConsentCompleteListener;

public final class ConsentFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {

    public final int type;
    public final ConsentListener listener;

    public void onConsentInfoUpdateFailure(FormError formError) {
        if (type == 0) {
            ((ConsentCompleteListener) listener).onConsentGatheringComplete(formError);
            return;
        }
        ((ConsentCompleteListener) listener).onConsentGatheringComplete(formError);
    }

    /**
     * The field is declared as ConsentListener, but the callback casts it back to
     * ConsentCompleteListener before calling it.
     */
    public ConsentFailureListener(ConsentCompleteListener consentCompleteListener, int type) {
        this.type = type;
        listener = consentCompleteListener;
    }
}
