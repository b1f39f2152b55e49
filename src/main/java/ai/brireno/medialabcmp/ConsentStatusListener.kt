package ai.brireno.medialabcmp

/**
 * Told once the consent status fetch ends: whether the user must be prompted, or the error code.
 */
interface ConsentStatusListener {
    fun onStatusReceived(shouldPrompt: Boolean)

    fun onError(code: Int)
}
