package ai.brireno.medialabads2.banners

/**
 * A class for receiving notification of the banner loading.
 *
 * Create an implementation of this interface, instantiate it, and pass the instance
 * to [BrireNoSharedBanner.setBannerLoadListener].
 */
interface BannerLoadListener {
    /**
     * This method will be called when the banner load finished.
     * @param success true if the load was successful.
     * @param code A code of the result, 0 if not given.
     */
    fun onLoadFinished(success: Boolean, code: Int = 0)
}
