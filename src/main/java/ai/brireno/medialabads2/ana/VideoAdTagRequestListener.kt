/*
 * Callback contract for the outcome of an ad tag URL request.
 */
package ai.brireno.medialabads2.ana

internal interface VideoAdTagRequestListener {
    fun onRequestSuccess(adRequestId: String, adTagUrl: String)
    fun onRequestFailure(adRequestId: String, error: String, code: Int)
}
