/*
 * Holds the profile customization settings that are bound from JSON. Each property is mapped to a
 * JSON key by @JsonField, and every key begins with the same "profile_customization" prefix. Every
 * property has a default, so a key that is absent leaves the value false or an empty string.
 */
package com.fenbelio.mobile.remoteconfig.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class ProfileCustomization(

    @JsonField(name = ["profile_customization_enabled"])
    var enabled: Boolean = false,

    @JsonField(name = ["profile_customization_bottom_bar_badge"])
    var bottomBarBadge: String = "",

    @JsonField(name = ["profile_customization_tooltip_text"])
    var tooltipText: String = "",

    @JsonField(name = ["profile_customization_tooltip_subtext"])
    var tooltipSubtext: String = "",

    @JsonField(name = ["profile_customization_floating_image"])
    var floatingImage: String = "",

    @JsonField(name = ["profile_customization_floating_background_color"])
    var floatingBackgroundColor: String = "",

    @JsonField(name = ["profile_customization_floating_redirect_url"])
    var floatingRedirectUrl: String = "",

    @JsonField(name = ["profile_customization_event_name"])
    var eventName: String = ""
) {

    companion object {
        const val FIREBASE_KEY = "profile_customization"
    }
}
