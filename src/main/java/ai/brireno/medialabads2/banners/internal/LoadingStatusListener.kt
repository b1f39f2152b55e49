package ai.brireno.medialabads2.banners.internal

/** Told when a banner preloader starts and finishes loading an ad. */
internal interface LoadingStatusListener {
    fun onLoadStarted()
    fun onLoadFinished(isSuccess: Boolean, errorCode: Int)
}
