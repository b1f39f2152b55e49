package com.fenbelio.mobile.engine.analytics

import android.os.Bundle
import com.fenbelio.mobile.ImgurApplication

/**
 * These events go straight to Firebase Analytics through the app component, not through
 * DataAnalyticsTracker.
 */
class NewPostsPollAnalytics {

    /**
     * Track the 'New Posts Pill Appeared on Screen' event to Firebase.
     */
    fun trackNewPostsPillDisplayed() {
        // The displayed event carries no parameters.
        ImgurApplication.component().firebaseAnalytics()
            .logEvent(NEW_PILL_EVENT_NAME_DISPLAYED, Bundle.EMPTY)
    }

    /**
     * Track the 'New Posts Pill interaction' related events to Firebase.
     *
     * @param type Type of interaction of the pill
     */
    private fun trackNewPostsPillInteraction(type: InteractionType) {
        val bundle = Bundle()
        bundle.putString(KEY_INTERACTION, type.value)
        ImgurApplication.component().firebaseAnalytics().logEvent(NEW_PILL_EVENT_INTERACTION, bundle)
    }

    /**
     * Track a user interaction/tap on the pill itself
     */
    fun trackNewPostsPillClicked() {
        trackNewPostsPillInteraction(InteractionType.TAPPED)
    }

    /**
     * Track a user interaction that was a dismissal of the pill
     */
    fun trackNewPostsPillDismissed() {
        trackNewPostsPillInteraction(InteractionType.DISMISSED)
    }

    /**
     * Private, so interaction events can only come from the two public wrappers, with the value
     * "tapped" or "dismissed".
     */
    private enum class InteractionType(val value: String) {
        TAPPED("tapped"),
        DISMISSED("dismissed")
    }

    companion object {
        /**
         * Firebase event and parameter names allow only letters, digits and underscores, so keep
         * that form when editing these.
         */
        private const val KEY_INTERACTION = "newpostspill_interaction"
        private const val NEW_PILL_EVENT_NAME_DISPLAYED = "post_newpostspill_displayed"
        private const val NEW_PILL_EVENT_INTERACTION = "post_newpostspill_interacted"
    }
}
