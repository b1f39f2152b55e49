package ai.brireno.medialabads2.cmp

/**
 * Told which consent rules apply to the user and whether consent is still needed.
 */
interface ConsentStatusListener {
    fun onConsentStatusReceived(requirementSet: RequirementSet, status: ConsentStatus)
}
