/*
 * Sets how many comments show at first, five by default, and whether comment expansion is on, off
 * by default; as a plain class it has no generated equals or copy.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

class PostCommentsSettings(
    @Json(name = "max_comments_displayed_on_default") var maxCommentsShownInitially: Int = MAX_COMMENTS_SHOWN_INITIALLY,
    @Json(name = "comment_expansion_enabled") var commentExpansionEnabled: Boolean = false
) {
    companion object {
        const val FIREBASE_KEY = "post_comments_settings"
        private const val MAX_COMMENTS_SHOWN_INITIALLY = 5
    }
}
