package ai.brireno.medialabads2.banners

/**
 * Told, for the developer's own screens, which ad a banner shows and how its loading stands.
 */
interface DeveloperInfoListener {
    fun onAdDisplayed(adSource: String, bidId: String?)

    fun onStatusChanged(status: String)
}
