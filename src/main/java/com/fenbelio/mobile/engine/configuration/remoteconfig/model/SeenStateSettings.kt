/*
 * Settings are read as a mutable, Moshi-mapped ConfigModel and then turned into a read-only
 * SeenStateSettings through fromModel. That conversion also resolves the numeric style id to a
 * VisualStyle. ConfigModel's defaults are enabled, style 0, 14 days and autohide off.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

private const val DEFAULT_EXPIRE_DAYS_VALUE = 14
private const val DEFAULT_VISUAL_STYLE_ID = 0

/**
 * Loading in seen state settings from Firebase.
 */
class SeenStateSettings(
    val isSeenStateEnabled: Boolean,
    val visualStyle: VisualStyle,
    val numDaysUntilSeenPostsExpire: Int,
    val isAutoHideEnabled: Boolean
) {

    data class ConfigModel(
        @Json(name = "enabled")
        var enabled: Boolean = true,

        @Json(name = "visual_style_id")
        var visualStyleId: Int = DEFAULT_VISUAL_STYLE_ID,

        @Json(name = "days_until_seen_posts_expire")
        var daysUntilSeenPostsExpire: Int = DEFAULT_EXPIRE_DAYS_VALUE,

        @Json(name = "autohide")
        var autohide: Boolean = false
    )

    enum class VisualStyle(val styleId: Int) {
        FULL_ITEM_GRADIENT(0),
        DARKEN_IMAGE(1);

        companion object {
            /**
             * Unknown ids fall back to FULL_ITEM_GRADIENT, so 1 gives DARKEN_IMAGE but 7 gives
             * FULL_ITEM_GRADIENT.
             */
            fun fromTypeId(styleId: Int): VisualStyle {
                return when (styleId) {
                    FULL_ITEM_GRADIENT.styleId -> FULL_ITEM_GRADIENT
                    DARKEN_IMAGE.styleId -> DARKEN_IMAGE
                    else -> FULL_ITEM_GRADIENT
                }
            }
        }
    }

    companion object {
        const val FIREBASE_KEY = "seen_state_settings"

        /**
         * Fields are copied one-to-one and only the style id is converted. The day count is passed
         * through unchecked, zero or negative values included.
         */
        fun fromModel(configModel: ConfigModel): SeenStateSettings = SeenStateSettings(
            isSeenStateEnabled = configModel.enabled,
            visualStyle = VisualStyle.fromTypeId(configModel.visualStyleId),
            numDaysUntilSeenPostsExpire = configModel.daysUntilSeenPostsExpire,
            isAutoHideEnabled = configModel.autohide
        )
    }
}
