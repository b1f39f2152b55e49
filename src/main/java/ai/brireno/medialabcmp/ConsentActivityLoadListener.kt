package ai.brireno.medialabcmp

/**
 * Told whether the consent page loaded, so the consent activity can be shown.
 */
interface ConsentActivityLoadListener {
    fun onLoadSucceeded()

    fun onLoadFailed(httpStatusCode: Int?, error: String?)
}
