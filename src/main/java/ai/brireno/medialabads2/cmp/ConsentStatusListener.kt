package ai.brireno.medialabads2.cmp

/**
 * Told which consent rules apply to the user and whether consent is still needed, or that the
 * status could not be had.
 */
interface ConsentStatusListener {
    fun onConsentStatusReceived(requirementSet: RequirementSet, status: ConsentStatus)
    fun onConsentStatusFailed(code: Int, message: String?)
}
