package ai.brireno.medialabads2

/**
 * Told how the SDK's start-up ended, and when the SDK is destroyed.
 */
interface SdkInitListener {
    fun onInitSucceeded()

    fun onInitFailed(errorCode: Int, errorMessage: String?)

    fun onDestroyed()
}
