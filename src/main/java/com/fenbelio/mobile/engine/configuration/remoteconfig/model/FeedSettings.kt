/*
 * Holds the feed tab's label and the tab the app starts on. Both have defaults that survive when
 * the JSON omits them. The label default is read from string resources through the application
 * context, so that context must be available before an instance is built.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R

/**
 * Contains configuration data for the feed tab.
 */
@JsonObject
class FeedSettings(
        @JsonField(name = ["feed_tab_name"]) var tabName: String = ImgurApplication.getAppContext().getString(R.string.feed),
        @JsonField(name = ["initial_start_tab"]) var startingTab: String = TAB_NAME_GALLERY) {

    /**
     * TAB_NAME_GALLERY is the default for startingTab.
     */
    companion object {
        const val FIREBASE_KEY: String = "feed_settings"
        const val TAB_NAME_GALLERY = "gallery"
    }
}
