/*
 * Holds the sticky ad's remote settings as a mutable LoganSquare JSON model whose constructor
 * defaults apply to any key missing from the JSON, since parsing starts from a default instance.
 * Per-screen rules for the detail and grid screens are nested ScreenRules objects.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.util.concurrent.TimeUnit

/**
 * The naming policy maps refreshIntervalMillis to refresh_interval_millis, and the mapper in this
 * package spells out the same keys by hand, so a renamed property needs the matching string
 * changed there.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
class StickyAdSettings(
    @JsonField var dismissVisible: Boolean = true,
    @JsonField(name = ["show_emerald_teaser_on_dismiss"]) var showTeaserOnDismiss: Boolean = true,
    @JsonField var dismissOnNoFill: Boolean = false,
    @JsonField var cacheEnabled: Boolean = false,
    @JsonField var refreshIntervalMillis: Long = TimeUnit.SECONDS.toMillis(20), // 20s
    @JsonField var retryLimit: Int = 0,
    @JsonField(name = ["uses_NSFA"]) var usesNSFA: Boolean = false,
    @JsonField var detail: ScreenRules = ScreenRules(enabled = true),
    @JsonField var grid: ScreenRules = ScreenRules(enabled = false)
) {
    /**
     * Detail defaults to enabled and grid to disabled, and each starts with its own empty, mutable
     * gallery list.
     */
    @JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    class ScreenRules(
        @JsonField var enabled: Boolean = false,
        @JsonField var eligibleGalleries: MutableList<String> = ArrayList<String>()
    )

    companion object {
        const val FIREBASE_KEY: String = "sticky_ad_settings_v41300"
    }
}
