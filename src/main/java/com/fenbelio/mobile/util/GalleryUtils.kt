/*
 * Works out gallery display and sort choices: whether an image needs tiled decoding, CDN URIs for
 * covers and inside images, and which sort and gallery each Spaces tab uses. Choices are kept in
 * the default shared preferences. Each Spaces sort getter first reads a stored sort name for its
 * tab. If none is stored, it falls back on the remote first-launch settings, whose grid sort
 * counts only when that tab is the launch tab. saveSpacesGallerySort writes the tab's own keys,
 * then always the general id and sort that lastGallerySortBundle reads back.
 */
package com.fenbelio.mobile.util

import android.net.Uri
import android.os.Bundle

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.model.ImageItem
import com.fenbelio.mobile.common.model.TagItem
import com.fenbelio.mobile.common.ui.imageloader.GlideImageLoader
import com.fenbelio.mobile.common.ui.thumbnail.ThumbnailSize
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.FirstLaunchSettings
import com.fenbelio.mobile.gallery.GallerySort

import java.util.Locale

import kotlin.jvm.JvmStatic

/**
 * Per-tab Spaces keys; only MOST_VIRAL and RANDOM store a gallery id, the other tabs store just a
 * sort name.
 */
private const val PREF_GALLERY_MOST_VIRAL_ID = "com.fenbelio.mobile.PREF_GALLERY_MOST_VIRAL_ID"
private const val PREF_GALLERY_MOST_VIRAL_SORT = "com.fenbelio.mobile.PREF_GALLERY_MOST_VIRAL_SORT"
private const val PREF_GALLERY_TRENDING_SORT = "com.fenbelio.mobile.PREF_GALLERY_TRENDING_SORT"
private const val PREF_GALLERY_USER_SUB_SORT = "com.fenbelio.mobile.PREF_GALLERY_USER_SUB_SORT"
/**
 * Height-to-width threshold; an 800x1700 image gives 2.125, which is over 2 and so counts as tall.
 */
private const val POST_DETAIL_MAX_ASPECT_RATIO = 2f

object GalleryUtils {

    /**
     * PREF_ names are stored preference keys, while KEY_ names are the Bundle keys filled by
     * lastGallerySortBundle.
     */
    const val PREF_GALLERY_ID = "com.fenbelio.mobile.PREF_GALLERY_ID"
    const val PREF_GALLERY_SORT = "com.fenbelio.mobile.PREF_GALLERY_SORT"
    const val KEY_GALLERY_ID = "com.fenbelio.mobile.KEY_GALLERY_ID"
    const val KEY_GALLERY_SORT = "com.fenbelio.mobile.KEY_GALLERY_SORT"

    // Skip videos and animated gifs
    @JvmStatic
    fun isImageTilingRequired(item: ImageItem): Boolean {
        // All three must hold: not animated, a ratio over 2:1, and a height beyond the largest
        // bitmap the image loader can decode at once.
        return !item.isAnimated && item.isImageTallAndSkinny && item.height > GlideImageLoader.getMaxBitmapSize()
    }

    /**
     * Same test as the ImageItem overload, but from raw dimensions; a zero width returns false.
     */
    fun isImageTilingRequired(width: Int, height: Int, isAnimated: Boolean): Boolean {
        return !isAnimated && isImageTallAndSkinny(width, height) && height > GlideImageLoader.getMaxBitmapSize()
    }

    @JvmStatic
    fun getGalleryTagNames(tags: List<TagItem>): List<String> {
        if (tags.isEmpty()) {
            return ArrayList()
        }

        val tagNames = ArrayList<String>(tags.size)
        for (i in tags.indices) {
            tagNames.add(tags[i].name)
        }

        return tagNames
    }

    /**
     * With nothing saved yet, the bundle holds the MOST_VIRAL gallery id and the NEWEST sort name.
     */
    @JvmStatic
    val lastGallerySortBundle: Bundle
        get() {
            val sharedPreferences = ImgurSharedPrefs.getDefaultPrefs()
            val galleryId = sharedPreferences.getInt(PREF_GALLERY_ID, GalleryType.MOST_VIRAL.galleryId)
            val sort = sharedPreferences.getString(PREF_GALLERY_SORT, GallerySort.NEWEST.name)
            val bundle = Bundle()
            bundle.putInt(KEY_GALLERY_ID, galleryId)
            bundle.putString(KEY_GALLERY_SORT, sort)
            return bundle
        }

    @JvmStatic
    fun getNumberOfVideos(medias: List<ImageItem>): Int {
        var count = 0
        for (i in medias.indices) {
            // Animated items are the ones counted as videos here.
            if (medias[i].isAnimated) {
                count++
            }
        }
        return count
    }

    // height:width must be over 2:1 ratio to count as tall and skinny
    private fun isImageTallAndSkinny(width: Int, height: Int): Boolean {
        // The width check makes a zero width return false; otherwise the float division would give
        // infinity and count as tall.
        return width != 0 && height.toFloat() / width > POST_DETAIL_MAX_ASPECT_RATIO
    }

    @JvmStatic
    fun saveGallerySort(type: GalleryType, sort: GallerySort) {
        val sharedPreferences = ImgurSharedPrefs.getDefaultPrefs()
        // apply() commits in the background, but the in-memory preferences see the new values
        // right away.
        sharedPreferences.edit().putInt(PREF_GALLERY_ID, type.galleryId)
            .putString(PREF_GALLERY_SORT, sort.name)
            .apply()
    }

    fun getCoverHashUrl(coverHash: String?): Uri? {
        // A null or empty hash yields null instead of a URI with no file name.
        if (coverHash.isNullOrEmpty()) {
            return null
        }
        val cdnUri = EndpointConfig.getCdnUri()
        // Replaces the CDN path with the hash plus .webp, so hash "abc" becomes path "abc.webp" on
        // the CDN host.
        return cdnUri.buildUpon().path("$coverHash.webp").build()
    }

    fun getGalleryInsideImageUri(width: Int, height: Int, imageId: String, linkUrl: String?): Uri {
        // Tall, skinny images that have a link use that link as is; all others get the CDN
        // huge-thumbnail webp built from the image id.
        if (linkUrl != null && isImageTallAndSkinny(width, height)) {
            return Uri.parse(linkUrl)
        }
        val cdnUri = EndpointConfig.getCdnUri()
        return cdnUri.buildUpon()
            .path("$imageId${ThumbnailSize.HUGE_THUMBNAIL.suffix}.webp")
            .build()
    }

    fun getGalleryMostViralSortType(): GallerySort {
        val sortPref = ImgurSharedPrefs.getDefaultPrefs()
            .getString(PREF_GALLERY_MOST_VIRAL_SORT, null)
        // No stored name means the user has saved no sort for this tab, so remote config decides.
        return if (sortPref == null) {
            val figSettings = ImgurApplication.component().config()
                .get(Config.FIRST_LAUNCH_SETTINGS).value
            // The configured grid sort is used only when Most Viral is the launch tab; otherwise
            // the default is NEWEST.
            if (figSettings.spacesLaunchTab() == FirstLaunchSettings.SpacesTab.MOST_VIRAL) {
                getMostViralGallerySort(figSettings.gridSort)
            } else {
                GallerySort.NEWEST
            }
        } else {
            // valueOf throws IllegalArgumentException if the stored name matches no GallerySort
            // constant.
            GallerySort.valueOf(sortPref)
        }
    }

    fun getGalleryTrendingSortType(): GallerySort {
        val sortPref = ImgurSharedPrefs.getDefaultPrefs()
            .getString(PREF_GALLERY_TRENDING_SORT, null)
        return if (sortPref == null) {
            val figSettings = ImgurApplication.component().config()
                .get(Config.FIRST_LAUNCH_SETTINGS).value
            // Same fallback as Most Viral, but this tab's default is POPULAR.
            if (figSettings.spacesLaunchTab() == FirstLaunchSettings.SpacesTab.TRENDING) {
                getTrendingGallerySort(figSettings.gridSort)
            } else {
                GallerySort.POPULAR
            }
        } else {
            GallerySort.valueOf(sortPref)
        }
    }

    fun getGalleryUserSubSortType(): GallerySort {
        val sortPref = ImgurSharedPrefs.getDefaultPrefs()
            .getString(PREF_GALLERY_USER_SUB_SORT, null)
        return if (sortPref == null) {
            val figSettings = ImgurApplication.component().config()
                .get(Config.FIRST_LAUNCH_SETTINGS).value
            // Same fallback pattern; the default for this tab is NEWEST.
            if (figSettings.spacesLaunchTab() == FirstLaunchSettings.SpacesTab.USER_SUB) {
                getUserSubGallerySort(figSettings.gridSort)
            } else {
                GallerySort.NEWEST
            }
        } else {
            GallerySort.valueOf(sortPref)
        }
    }

    fun getMostViralGallerySort(gridSort: String): GallerySort =
        when (gridSort.uppercase(Locale.getDefault())) {
            GallerySort.POPULAR.name -> {
                GallerySort.POPULAR
            }
            GallerySort.RANDOM.name -> {
                GallerySort.RANDOM
            }
            else -> GallerySort.NEWEST
        }

    fun getSpacesGalleryMostViralType(): GalleryType {
        val galleryId = ImgurSharedPrefs.getDefaultPrefs()
            .getInt(PREF_GALLERY_MOST_VIRAL_ID, GalleryType.MOST_VIRAL.galleryId)
        // Maps the stored id back to a type, telling whether MOST_VIRAL or RANDOM was last chosen
        // for this tab.
        return GalleryType.getGalleryTypeById(galleryId)
    }

    fun getTrendingGallerySort(gridSort: String): GallerySort =
        when (gridSort.uppercase(Locale.getDefault())) {
            GallerySort.POPULAR.name -> {
                GallerySort.POPULAR
            }
            GallerySort.NEWEST.name -> {
                GallerySort.NEWEST
            }
            else -> GallerySort.POPULAR
        }

    fun getUserSubGallerySort(gridSort: String): GallerySort =
        when (gridSort.uppercase(Locale.ROOT)) {
            GallerySort.POPULAR.name -> {
                GallerySort.POPULAR
            }
            GallerySort.RISING.name -> {
                GallerySort.RISING
            }
            else -> GallerySort.NEWEST
        }

    fun saveSpacesGallerySort(type: GalleryType, sort: GallerySort) {
        val sharedPreferences = ImgurSharedPrefs.getDefaultPrefs()
        when (type) {
            // MOST_VIRAL and RANDOM share one slot; the stored id records which of the two is
            // selected.
            GalleryType.MOST_VIRAL, GalleryType.RANDOM -> {
                sharedPreferences.edit()
                    .putInt(PREF_GALLERY_MOST_VIRAL_ID, type.galleryId)
                    .putString(PREF_GALLERY_MOST_VIRAL_SORT, sort.name)
                    .apply()
            }
            GalleryType.TRENDING -> {
                sharedPreferences.edit()
                    .putString(PREF_GALLERY_TRENDING_SORT, sort.name)
                    .apply()
            }
            GalleryType.USER_SUB -> {
                sharedPreferences.edit()
                    .putString(PREF_GALLERY_USER_SUB_SORT, sort.name)
                    .apply()
            }
            // These types keep no tab-specific preference, though they still reach the general
            // save below.
            GalleryType.FOLLOWING, GalleryType.STAFF_PICKS, GalleryType.DAILY_GAMES -> {
                // do nothing
            }
        }
        // Runs for every type, so lastGallerySortBundle always reflects the latest choice.
        saveGallerySort(type, sort)
    }
}
