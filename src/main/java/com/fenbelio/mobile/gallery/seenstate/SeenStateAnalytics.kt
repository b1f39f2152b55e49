/*
 * Reports the seen-toggle and auto-hide preferences as analytics user properties, and logs an
 * event when the hide-seen tooltip is shown. Each call looks up the analytics client through Koin
 * when it runs instead of keeping a reference, so the class holds no state of its own.
 */
package com.fenbelio.mobile.gallery.seenstate

import com.fenbelio.mobile.engine.analytics.ImgurAmplitudeClient

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

private const val AUTO_HIDE_KEY = "Auto-hide seen"
private const val SEEN_STATE_KEY = "Seen toggle"
private const val VALUE_ENABLED = "Enabled"
private const val VALUE_DISABLED = "Disabled"
private const val SEEN_TIP_CATEGORY = "Hide Seen Tooltip"
private const val SEEN_TIP_VIEWED_EVENT = "Impressed"

@Suppress("TooManyFunctions")
class SeenStateAnalytics : KoinComponent {

    /**
     * Maps the Boolean to VALUE_ENABLED or VALUE_DISABLED and sends it under SEEN_STATE_KEY,
     * replacing any earlier value for that property.
     */
    fun setSeenStatePreferenceUserProperty(isEnabled: Boolean) {
        val value = if (isEnabled) VALUE_ENABLED else VALUE_DISABLED
        get<ImgurAmplitudeClient>().setUserProperty(SEEN_STATE_KEY, value)
    }

    fun setAutoHidePreferenceUserProperty(isEnabled: Boolean) {
        val value = if (isEnabled) VALUE_ENABLED else VALUE_DISABLED
        get<ImgurAmplitudeClient>().setUserProperty(AUTO_HIDE_KEY, value)
    }

    /**
     * Logs under the tooltip category with the fixed event name, without extra properties.
     */
    fun trackSeenStateTipViewed() {
        get<ImgurAmplitudeClient>().logEvent(
            SEEN_TIP_CATEGORY,
            SEEN_TIP_VIEWED_EVENT,
        )
    }
}
