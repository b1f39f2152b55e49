/*
 * Holds profile customization values that Moshi reads from JSON keys carrying a
 * profile_customization_ prefix, each mapped to a shorter property name. As a plain class rather
 * than a data class, it gets no generated equals, copy or toString.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

/**
 * Every string defaults to empty and enabled to false, so a key missing from the JSON keeps those
 * values.
 */
class ProfileCustomization(
    @Json(name = "profile_customization_enabled")
    var enabled: Boolean = false,

    @Json(name = "profile_customization_bottom_bar_badge")
    var bottomBarBadge: String = "",

    @Json(name = "profile_customization_tooltip_text")
    var tooltipText: String = "",

    @Json(name = "profile_customization_tooltip_subtext")
    var tooltipSubtext: String = "",

    @Json(name = "profile_customization_floating_image")
    var floatingImage: String = "",

    @Json(name = "profile_customization_floating_background_color")
    var floatingBackgroundColor: String = "",

    @Json(name = "profile_customization_floating_redirect_url")
    var floatingRedirectUrl: String = "",

    @Json(name = "profile_customization_event_name")
    var eventName: String = ""
) {
    companion object {
        const val FIREBASE_KEY = "profile_customization"
    }
}
