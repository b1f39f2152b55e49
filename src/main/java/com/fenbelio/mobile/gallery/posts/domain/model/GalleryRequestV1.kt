/*
 * Describes one gallery page request as a gallery type, a sort, a page number, a tile-ads flag and
 * comment settings. Each sort is a sealed subclass that pairs a localized display name with a
 * fixed param string. The secondary constructors take the legacy sort enum, derive the type
 * through GalleryType.getGalleryType and map the sort with fromLegacySort. getOptionalParams adds
 * an extra option for one case only.
 */
package com.fenbelio.mobile.gallery.posts.domain.model

import androidx.compose.runtime.internal.StabilityInferred

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.gallery.GallerySort as GallerySortLegacy
import com.fenbelio.mobile.util.StringUtils

@StabilityInferred(parameters = 0)
class GalleryRequestV1(
    val type: GalleryType,
    val sort: GallerySort,
    val page: Int,
    val tileAdsIncluded: Boolean = true,
    val galleryCommentsRequest: GalleryCommentsRequest = GalleryCommentsRequest(false)
) {
    /**
     * Builds a new map on every call. It has one entry only for a logged-in user's USER_SUB type
     * sorted by Newest, and is empty otherwise.
     */
    fun getOptionalParams(): MutableMap<String, String> {
        val options = HashMap<String, String>()
        // An is-check is needed because each sort is a fresh instance with no equality override.
        // The type and sort tests short-circuit, so the auth component is queried only when both
        // already match.
        if (type == GalleryType.USER_SUB && sort is GallerySort.Newest &&
            ImgurApplication.component().imgurAuth().isLoggedIn
        ) {
            options["realtime_results"] = "true"
        }
        return options
    }

    /**
     * name is read from string resources when each instance is built, so it follows the current
     * locale, while param is constant per subclass.
     */
    @StabilityInferred(parameters = 0)
    sealed class GallerySort(
        val name: String,
        val param: String
    ) {
        @StabilityInferred(parameters = 0)
        class Newest : GallerySort(
            name = StringUtils.getStringFromRes(R.string.gallery_sort_newest),
            param = "-time"
        )

        @StabilityInferred(parameters = 0)
        class Popular : GallerySort(
            name = StringUtils.getStringFromRes(R.string.gallery_sort_popular),
            param = "-viral"
        )

        @StabilityInferred(parameters = 0)
        class Random : GallerySort(
            name = StringUtils.getStringFromRes(R.string.gallery_sort_random),
            param = "random"
        )

        @StabilityInferred(parameters = 0)
        class Rising : GallerySort(
            name = StringUtils.getStringFromRes(R.string.gallery_sort_rising),
            param = "-rising"
        )

        companion object {
            /**
             * The when covers every enum constant with no else branch, so a new legacy constant
             * will not compile until it is mapped here.
             */
            fun fromLegacySort(sort: GallerySortLegacy): GallerySort =
                when (sort) {
                    GallerySortLegacy.POPULAR -> Popular()
                    GallerySortLegacy.NEWEST -> Newest()
                    GallerySortLegacy.RISING -> Rising()
                    GallerySortLegacy.RANDOM -> Random()
                }
        }
    }

    companion object {
        /**
         * This matches against localized text, so name must be a GallerySort.name in the same
         * locale. Any other input, such as a param like "-time", falls back to Newest.
         */
        fun getSortFromName(name: String): GallerySort {
            return when (name) {
                StringUtils.getStringFromRes(R.string.gallery_sort_popular) -> GallerySort.Popular()
                StringUtils.getStringFromRes(R.string.gallery_sort_newest) -> GallerySort.Newest()
                StringUtils.getStringFromRes(R.string.gallery_sort_rising) -> GallerySort.Rising()
                StringUtils.getStringFromRes(R.string.gallery_sort_random) -> GallerySort.Random()
                else -> GallerySort.Newest() // Wasn't found, return default.
            }
        }
    }

    // GalleryType.getGalleryType(galleryType, sort) needs old [GalleryType] and [GallerySort] to convert to correct [GalleryType].
    constructor(
        galleryType: GalleryType,
        legacySort: GallerySortLegacy,
        page: Int = 1,
        tileAdsIncluded: Boolean = true,
        galleryCommentsRequest: GalleryCommentsRequest = GalleryCommentsRequest(false)
    ) : this(
        type = GalleryType.getGalleryType(galleryType, legacySort),
        sort = GallerySort.fromLegacySort(legacySort),
        page = page,
        tileAdsIncluded = tileAdsIncluded,
        galleryCommentsRequest = galleryCommentsRequest
    )

    /**
     * Delegates to the primary constructor, so tileAdsIncluded stays true and comments are
     * disabled.
     */
    constructor(
        galleryType: GalleryType,
        legacySort: GallerySortLegacy,
        page: Int = 1
    ) : this(
        type = GalleryType.getGalleryType(galleryType, legacySort),
        sort = GallerySort.fromLegacySort(legacySort),
        page = page
    )
}
