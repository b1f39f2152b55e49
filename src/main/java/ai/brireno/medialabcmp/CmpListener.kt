package ai.brireno.medialabcmp

/**
 * Told about the consent activity: shown, failed to load, or a new consent given in it.
 */
interface CmpListener {
    fun onConsentActivityDisplayed()

    fun onConsentActivityError(httpStatusCode: Int?, error: String?)

    fun onConsentStatusChanged(newConsentData: String)
}
