/*
 * Holds whether a post title is required, true by default, and the title placeholder text, both
 * mapped from JSON names.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

data class PostCreationTestSettings(
    @Json(name = "require_title") var isTitleRequired: Boolean = true,
    @Json(name = "placeholder_text") var titlePlaceholdertext: String = "Give your post a unique title..."
) {
    companion object {
        const val FIREBASE_KEY = "post_creation_test"
    }
}
