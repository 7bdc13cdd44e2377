// Stand-in for Google UMP com.google.android.ump.ConsentInformation (user-messaging-platform is not
// served). Consent is not required here, so an update succeeds at once and ads may be requested.
package com.google.android.ump;

import android.app.Activity;

public final class ConsentInformation {

    static final ConsentInformation INSTANCE = new ConsentInformation();

    private ConsentInformation() {
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        onSuccess.onConsentInfoUpdateSuccess();
    }

    public boolean canRequestAds() {
        return true;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
