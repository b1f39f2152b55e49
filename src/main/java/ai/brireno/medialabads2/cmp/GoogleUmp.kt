/*
 * Puts Google's User Messaging Platform behind Cmp. updateConsentInfo asks for the consent state,
 * and both show methods end in onFormDismissed, which turns a FormError, or its absence, into the
 * matching listener call. The TcfData and User fields are filled from the SDK component in init,
 * so an instance is usable right after construction.
 */
package ai.brireno.medialabads2.cmp

import ai.brireno.medialabads2.data.User
import ai.brireno.medialabads2.di.Dagger
import ai.brireno.medialabads2.util.BrireNoLog
import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * The SDK's consent platform: Google's User Messaging Platform, which stores the user's choice as
 * the IAB TCF values that TcfData reads.
 */
internal class GoogleUmp : Cmp {
    internal lateinit var tcfData: TcfData
    internal lateinit var user: User

    init {
        Dagger.sdkComponent.inject(this)
    }

    override fun updateConsentInfo(activity: Activity, onUpdated: () -> Unit, onFailed: (code: Int, message: String?) -> Unit) {
        // A user is tagged as under the age of consent only when an age is set and below 16, so an
        // age of 15 is tagged, while 16 or no age at all is not.
        val parameters = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(user.age?.let { it < AGE_OF_CONSENT } ?: false)
            .build()
        UserMessagingPlatform.getConsentInformation(activity).requestConsentInfoUpdate(
            activity,
            parameters,
            { onUpdated() },
            { error -> onFailed(error.errorCode, error.message) }
        )
    }

    override fun showConsentFormIfRequired(activity: Activity, listener: ConsentCompletionListener?) {
        // The platform shows the form only when consent is still needed; in either case the
        // listener hears back through onFormDismissed.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { error -> onFormDismissed(error, listener) }
    }

    override fun showConsentUpdateForm(activity: Activity, listener: ConsentCompletionListener?) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity) { error -> onFormDismissed(error, listener) }
    }

    override fun reset(context: Context) {
        UserMessagingPlatform.getConsentInformation(context).reset()
    }

    private fun onFormDismissed(error: FormError?, listener: ConsentCompletionListener?) {
        // The listener may be null, in which case a failure goes unreported and a success is only
        // logged.
        if (error != null) {
            listener?.onConsentFormFailed(error.errorCode, error.message)
        } else {
            BrireNoLog.v(TAG, "consent form closed, consent string stored: ${tcfData.consentString != null}")
            listener?.onCompleted()
        }
    }

    private companion object {
        const val TAG = "GoogleUmp"
        const val AGE_OF_CONSENT = 16
    }
}
