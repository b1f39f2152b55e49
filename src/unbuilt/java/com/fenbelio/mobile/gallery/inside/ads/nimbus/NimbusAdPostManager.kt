package com.fenbelio.mobile.gallery.inside.ads.nimbus

import com.fenbelio.mobile.engine.ads.nimbus.NimbusAdPlacement
import com.fenbelio.mobile.gallery.inside.GalleryDetailPresenter
import n.a.Logger

/**
 * Ads are inserted this many swipes before the user reaches their position, so the post is already
 * in the list when it comes into view.
 */
private const val SWIPES_BEFORE_AD_INSERTION = 4

/**
 * Inserts Nimbus Ad posts at the given positions
 */
class NimbusAdPostManager(
    private val presenter: GalleryDetailPresenter,
    private val settings: NimbusAdPlacement
) {

    private var enabledSetting = false
    private var areSettingsValid = false
    /**
     * Ads show only when setEnabled(true) was called and the last init passed every check.
     */
    val enabled get() = enabledSetting && areSettingsValid

    /**
     * Stays -1 until init. Init rejects a negative offset, so enabled stays false until init gets
     * a valid one.
     */
    private var userOffset: Int = -1 // userOffset has invalid default

    fun init(isFeedValid: Boolean, userOffset: Int) {
        // Check if all the settings are valid
        areSettingsValid = isFeedValid && settings.enabled && settings.frequency > 0 && settings.initialOffset >= 0 && userOffset >= 0
        this.userOffset = userOffset

        if (!areSettingsValid) {
            Logger.d("Invalid Nimbus Ad settings. userOffset: $userOffset settings: $settings")
        }
    }

    /**
     * @param swipePosition position that the user swiped to
     */
    fun onPostSwipe(swipePosition: Int) {
        // Don't bother performing operations if it's a bogus position
        // or Nimbus Ads are not enabled.
        if(swipePosition < 0 || !enabled) return

        // The position from the start that the first Nimbus Ad will appear at.
        val firstAdPosition = userOffset + settings.initialOffset

        // The position the user needs to be at for us to insert a Nimbus Ad
        // SWIPES_BEFORE_AD_INSERTION shifts the insertions at a certain position ahead of when they actually appear.
        val customOffset = settings.initialOffset - SWIPES_BEFORE_AD_INSERTION + userOffset

        // Example: userOffset 0, initialOffset 6, frequency 5 gives customOffset 2 and
        // firstAdPosition 6. Swipe 2 inserts at 6, swipe 7 inserts at 11, swipe 12 inserts at 16.
        when {
            // When the user swipes to the correct index we insert a Nimbus Ad at the given position.
            swipePosition == customOffset -> insertNimbusAdPost(firstAdPosition)
            // Once the user is past the first Nimbus Ad position, insert a new Nimbus Ad every time
            // they've scrolled `frequency` amount of times
            swipePosition > firstAdPosition && (swipePosition - customOffset) % settings.frequency == 0 -> insertNimbusAdPost(swipePosition + SWIPES_BEFORE_AD_INSERTION)
        }
    }

    fun setEnabled(isEnabled: Boolean) {
        enabledSetting = isEnabled
    }

    private fun insertNimbusAdPost(position: Int) {
        // Positions below zero never reach the presenter.
        if (position >= 0) {
            presenter.addNimbusAdPost(position)
        }
    }
}
