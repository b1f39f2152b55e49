package ai.brireno.medialabads2.network

/**
 * The ad SDK's retrying callback: the consent module's, with doubling delays between attempts.
 */
internal open class RetryCallback<T>(
    maxRetries: Int = Int.MAX_VALUE,
    permanentlyFailingStatusCodes: Collection<Int>? = null
) : ai.brireno.medialabcmp.network.RetryCallback<T>(maxRetries, permanentlyFailingStatusCodes)
