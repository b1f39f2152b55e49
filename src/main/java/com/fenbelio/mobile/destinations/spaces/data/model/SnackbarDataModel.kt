package com.fenbelio.mobile.destinations.spaces.data.model

import android.graphics.Color

import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.getSafely
import com.fenbelio.mobile.common.model.feed.FeedItem
import com.fenbelio.mobile.engine.string.StringResourceProvider
import com.fenbelio.mobile.util.CrashlyticsUtils

import org.koin.core.component.KoinComponent

/**
 * Data class to represent a snackbar
 *
 *
 * @property numVideos number of images and/or videos that make up a part of the snacks bar
 * @property thumbImageId id of the thumbnail image
 * @property subtitle part of the text that makes up the title
 * @property title part of the text that makes up the title
 * @property thumbImageWidth width of the thumbnail image in px
 * @property thumbImageHeight height of the thumbnail image in px
 * @property gradientStartColor first color of the with BG gradient at 82% ALPHA
 * @property gradientEndColor last color of the with BG gradient at 44% ALPHA
 * @property legacyFeedItem feed item that is originally related to this model
 */
data class SnackbarDataModel(
    val title: String = "",
    val subtitle: String,
    val thumbImageId: String,
    val thumbImageWidth: Int,
    val thumbImageHeight: Int,
    val numVideos: Int = 0,
    val gradientStartColor: Int,
    val gradientEndColor: Int,
    val legacyFeedItem: FeedItem
) {

    companion object : KoinComponent {
        fun fromApiModel(feedItem: FeedItem): SnackbarDataModel? {
            // Only "snackbar" items are accepted; any other type throws instead of returning null.
            if (feedItem.type != "snackbar") {
                throw RuntimeException(
                    "Cannont convert a non-snackbar feed item into SnackbarDataModel"
                )
            }

            // A null snackbar throws here; a null subtitle falls back to empty and then to the
            // plural below.
            val modelTitle = feedItem.primary.snackbar!!.title
            val modelSubtitle = feedItem.primary.snackbar!!.subtitle ?: ""
            // A blank subtitle becomes a count-based plural, which requires metaData.total to be
            // non-null or this throws.
            val modelSubtitleFinal = if (modelSubtitle.isBlank()) {
                val stringResourceProvider = getKoin()
                    .get<StringResourceProvider>(StringResourceProvider::class, null, null)

                stringResourceProvider.getQuantityString(
                    R.plurals.snacks_space_grid_item_backup_subtitle,
                    feedItem.metaData!!.total!!
                )
            } else {
                modelSubtitle
            }

            // The thumbnail is the first image of the first post; a missing items list, post or
            // image list yields null.
            val firstImage = feedItem.items
                ?.firstOrNull()?.post?.images?.getSafely(0)
            // Without a thumbnail the item is reported through CrashlyticsUtils and null is
            // returned, so callers skip it.
            return if (firstImage == null) {
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                    "Snackbar: $modelTitle has no image data for 1st post ${feedItem.items?.firstOrNull()?.post?.id}",
                    true
                )
                null
            } else {
                // backgroundGradient needs at least two entries of six hex digits, e.g. "#D0" +
                // "112233" gives "#D0112233"; a malformed value makes Color.parseColor throw.
                val startAlpha100Percent =
                    HASH_AND_ALPHA_HEX_START_COLOR_PREFIX_STRING + feedItem.primary.snackbar.backgroundGradient[0]
                val endAlpha40Percent =
                    HASH_AND_ALPHA_HEX_END_COLOR_PREFIX_STRING + feedItem.primary.snackbar.backgroundGradient[1]

                SnackbarDataModel(
                    title = modelTitle,
                    subtitle = modelSubtitleFinal,
                    thumbImageId = firstImage.id,
                    thumbImageWidth = firstImage.width,
                    thumbImageHeight = firstImage.height,
                    numVideos = feedItem.metaData?.total ?: 0,
                    gradientStartColor = Color.parseColor(startAlpha100Percent),
                    gradientEndColor = Color.parseColor(endAlpha40Percent),
                    legacyFeedItem = feedItem
                )
            }
        }
    }
}
