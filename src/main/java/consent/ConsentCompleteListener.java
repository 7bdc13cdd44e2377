package consent;

import com.google.android.ump.FormError;

import ads.ConsentListener;

/**
 * Hears the end of consent gathering. formError is null when it went through without error.
 */
public interface ConsentCompleteListener extends ConsentListener {
    void onConsentGatheringComplete(FormError formError);
}
