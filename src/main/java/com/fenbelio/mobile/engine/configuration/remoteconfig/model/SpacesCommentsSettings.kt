/*
 * Holds remote-config settings for comments on space cards, parsed by Moshi from JSON stored under
 * FIREBASE_KEY. Each initializer is the value in effect until a parsed payload overwrites it.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json

@StabilityInferred(parameters = 8)
open class SpacesCommentsSettings {
    companion object {
        const val FIREBASE_KEY = "spaces_comments_settings"
    }

    /**
     * Each JSON name differs from its property name. Renaming a property keeps parsing intact, but
     * editing an annotation string changes which config key is read.
     */
    @Json(name = "card_comments_enabled")
    var enabled: Boolean = true

    @Json(name = "card_comments_max_count")
    var maxComments: Int = 2

    @Json(name = "card_comments_points_threshold")
    var pointsThreshold: Int = 100

    @Json(name = "card_comments_header_title")
    var headerTitle: String? = null

    @Json(name = "card_comments_max_lines")
    var maxCommentLines: Int = 2

    @Json(name = "card_comments_open_link")
    var supportLinkClick: Boolean = false
}
