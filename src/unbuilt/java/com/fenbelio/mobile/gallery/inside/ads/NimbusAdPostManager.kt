/*
 * Decides from swipe positions where the gallery presenter should insert ad posts. init must run
 * first, because the settings count as invalid until it does.
 */
package com.fenbelio.mobile.gallery.inside.ads

import com.fenbelio.mobile.ads.nimbus.NimbusAdPlacement
import com.fenbelio.mobile.gallery.inside.GalleryDetailPresenter

class NimbusAdPostManager (
    private val presenter: GalleryDetailPresenter,
    private val settings: NimbusAdPlacement
){
    var userOffset = -1
    private var areSettingsValid = false

    /**
     * Reads true only when it has been set true and the last init found the settings valid.
     */
    var enabled = false
        get() = field && areSettingsValid

    private fun insertNimbusAdPost(pos: Int) {
        if (pos >= 0) {
            presenter.addNimbusAdPost(pos)
        }
    }

    fun init(eligibleForAds: Boolean, userOffset: Int) {
        areSettingsValid =
            (eligibleForAds
                    && settings.enabled
                    && settings.frequency > 0
                    && settings.initialOffset >= 0)
        this.userOffset = userOffset
    }

    // Ads are inserted a few swipes ahead of the current position: the first one at the
    // initial offset, then one every `frequency` swipes after that.
    fun onPostSwipe(position: Int) {
        if (position >= 0) {
            if (enabled) {
                // Example: initialOffset 6, userOffset 2 and frequency 5 give insertAt 8 and
                // checkpoint 4. Position 4 inserts at 8, then positions 9, 14 and 19 insert at 13,
                // 18 and 23.
                val insertAt = settings.initialOffset + userOffset
                val checkpoint: Int = settings.initialOffset - SWIPES_BEFORE_AD_INSERTION + userOffset

                if (position == checkpoint) {
                    insertNimbusAdPost(insertAt)
                } else if (position > insertAt && (position - checkpoint) % settings.frequency == 0) {
                    insertNimbusAdPost(position + SWIPES_BEFORE_AD_INSERTION)
                }
            }
        }
    }

    companion object {
        const val SWIPES_BEFORE_AD_INSERTION = 4
    }
}
