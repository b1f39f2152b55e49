package ai.brireno.medialabads2.cmp

/**
 * Told when the user has finished with the consent form, or that the form failed.
 */
interface ConsentCompletionListener {
    fun onCompleted()
    fun onConsentFormFailed(code: Int, message: String?)
}
