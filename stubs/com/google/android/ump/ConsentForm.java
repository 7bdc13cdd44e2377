// Stand-in for Google UMP com.google.android.ump.ConsentForm (user-messaging-platform is not served).
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        /** formError is null when the form closed normally or was not needed. */
        void onConsentFormDismissed(FormError formError);
    }
}
