/*
 * Holds the two feed strings mapped by LoganSquare from the JSON keys feed_tab_name and
 * initial_start_tab; tabName defaults to the app's feed string resource, read when constructed,
 * and startingTab to an empty string.
 */
package com.fenbelio.mobile.remoteconfig.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R

/**
 * Firebase Remote Config feed settings
 */
@JsonObject
class FeedSettings(
    @field:JsonField(name = ["feed_tab_name"])
    var tabName: String = ImgurApplication.getAppContext().getString(R.string.feed),

    @field:JsonField(name = ["initial_start_tab"])
    var startingTab: String = ""
) {
    companion object {
        const val FIREBASE_KEY: String = "feed_settings"
        const val TAB_NAME_GALLERY: String = "gallery"
    }
}
