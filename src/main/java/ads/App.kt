package ads

import android.app.Activity
import android.content.Context
import app.datastore.FileProducer
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import consent.ConsentCompleteListener

/**
 * The consent manager: gathers UMP consent and tells whether ads may be requested and shown.
 */
class App(context: Context) {

    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    companion object {
        @JvmField var instance: App? = null

        /**
         * The fast path reads App.instance without locking. Inside the lock it is checked again, so
         * callers sharing this lock create at most one App.
         */
        @JvmStatic
        fun getInstance(context: Context): App {
            val current = instance
            if (current != null) {
                return current
            }
            return synchronized(this) {
                instance ?: App(context).also { instance = it }
            }
        }
    }

    /** Consent allows ad requests. */
    fun canRequestAds(): Boolean = consentInformation.canRequestAds()

    /** Ads are switched on by the remote config (IS_SHOW_ADS) and consent allows them. */
    fun shouldShowAds(): Boolean = AdConfig.bannerEnabled && canRequestAds()

    /**
     * Updates the consent information and shows the consent form when it is required. When the
     * form is dismissed, or the update fails, the listener hears the outcome and then onDone runs.
     */
    fun load(activity: Activity, listener: ConsentCompleteListener, onDone: FileProducer) {
        val complete = ConsentCompleteListener { formError ->
            listener.onConsentGatheringComplete(formError)
            onDone.invoke()
        }
        consentInformation.requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().build(),
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, ConsentFormListener(complete))
            },
            ConsentFailureListener(complete, 0)
        )
    }
}
