package ai.brireno.medialabads2.cmp

import android.app.Activity
import android.content.Context

/**
 * The consent platform that the SDK asks for the device's consent state and shows its consent
 * forms with; the platform stores the user's choice as the IAB TCF values that TcfData reads.
 */
internal interface Cmp {
    /** Asks the platform for this device's consent state; once it is stored, [onUpdated] runs. */
    fun updateConsentInfo(activity: Activity, onUpdated: () -> Unit, onFailed: (code: Int, message: String?) -> Unit)

    /** Shows the platform's form where consent is still needed. */
    fun showConsentFormIfRequired(activity: Activity, listener: ConsentCompletionListener?)

    /** Shows the form again at the user's request. */
    fun showConsentUpdateForm(activity: Activity, listener: ConsentCompletionListener?)

    /** Forgets the stored consent, as if the app had just been installed. */
    fun reset(context: Context)
}
