/*
 * Holds remote-config settings for the spaces gallery grid, parsed by Moshi from JSON stored under
 * FIREBASE_KEY. The integer scenario properties take the companion constants as values. Their
 * initializers set the defaults used until a payload overwrites them.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json

@StabilityInferred(parameters = 8)
open class SpacesGallerySettings {
    companion object {
        const val FIREBASE_KEY = "spaces_gallery_settings"

        /**
         * The groups of constants reuse numbers: TALL_IMAGE_CROP_HALF and
         * MULTY_IMAGE_CROP_LOGIC_BASE_ON_FIRST are both 1. A value therefore only has meaning
         * together with the property it is read from.
         */
        const val TALL_IMAGE_WINDOW_HEIGHT_0_6 = 2
        const val TALL_IMAGE_CROP_HALF = 1
        const val MULTY_IMAGE_CROP_LOGIC_NONE = 0
        const val MULTY_IMAGE_CROP_LOGIC_BASE_ON_FIRST = 1
        const val MULTY_IMAGE_CROP_LOGIC_AVERAGE = 2
        const val MULTY_IMAGE_CROP_LOGIC_MIN = 3

        const val TALL_VIDEO_NO_CROP = 0
        const val TALL_VIDEO_WINDOW_HEIGHT_0_6 = 1

        /**
         * -1 lies outside any valid line count. cardTitleLinesCount defaults to it to mark that
         * config supplies no line count.
         */
        const val MAX_LINES_NOT_APPLICABLE = -1
    }

    @Json(name = "is_waterfall_default")
    var waterfall: Boolean = true

    @Json(name = "tall_image_crop_scenario")
    var tallImageCropScenario: Int = TALL_IMAGE_CROP_HALF

    @Json(name = "tall_image_crop_larger_view_port")
    var tallImageCropLargerViewPort: Boolean = true

    @Json(name = "multy_image_crop_logic")
    var multyImageCropLogic: Int = MULTY_IMAGE_CROP_LOGIC_NONE

    @Json(name = "is_full_width_preload_enabled")
    var fullWidthPreloadEnabled: Boolean = true

    @Json(name = "promoted_video_crop_scenario")
    var promotedVideoCropScenario: Int = TALL_VIDEO_NO_CROP

    @Json(name = "tall_video_crop_scenario")
    var tallVideoCropScenario: Int = TALL_VIDEO_NO_CROP

    @Json(name = "show_video_control")
    var showVideoControl: Boolean = true

    @Json(name = "mark_post_seen_in_seconds")
    var markPostSeenInSeconds: Long = 5

    @Json(name = "card_title_lines_count")
    var cardTitleLinesCount: Int = MAX_LINES_NOT_APPLICABLE

    @Json(name = "display_promoted_posts")
    var displayPromotedPosts: Boolean = false

    /**
     * Unlike the other numeric settings, this one and initialOffsetForPP are nullable and default
     * to null. A missing frequency or offset therefore stays distinguishable from zero.
     */
    @Json(name = "promoted_post_frequency")
    var frequencyForPP: Int? = null

    @Json(name = "promoted_post_initial_offset")
    var initialOffsetForPP: Int? = null

    @Json(name = "is_layout_control_enabled_v2")
    var layoutControlEnabled: Boolean = false

    @Json(name = "is_layout_control_tooltip_enabled")
    var tooltipEnabled: Boolean = false
}
