/*
 * Carries the description, click-through label and click-through target for a not-found page, each
 * mapped from a JSON name and falling back to built-in English text.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

data class Page404Settings(
    @Json(name = "description") var description: String = "Oops, we couldn't find the content you're looking for",
    @Json(name = "clickthrough_text") var ctaText: String = "Keep browsing",
    @Json(name = "clickthrough_destination") var ctaDestination: String = "Most Viral"
) {
    companion object {
        const val FIREBASE_KEY = "page_404_settings"
    }
}
