/*
 * Lists the gallery sort choices and maps search sort types onto them. Each choice pairs a display
 * position, a view id, a label string, an API sort parameter and an analytics sort type.
 */
package com.fenbelio.mobile.gallery

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.fenbelio.mobile.R
import com.fenbelio.mobile.engine.analytics.GalleryGridAnalytics
import com.fenbelio.mobile.search.SearchSortType

enum class GallerySort(@StringRes val order: Int, @IdRes val id: Int, @StringRes val labelRes: Int, val sortApiParam: String, val analyticsType: GalleryGridAnalytics.SortType) {
    POPULAR(0, R.id.popular_sort_type, R.string.gallery_sort_popular, "viral", GalleryGridAnalytics.SortType.POPULAR),
    NEWEST(1, R.id.newest_sort_type, R.string.gallery_sort_newest, "time", GalleryGridAnalytics.SortType.NEWEST),
    RISING(2, R.id.rising_sort_type, R.string.gallery_sort_rising, "rising", GalleryGridAnalytics.SortType.RISING),
    RANDOM(-1, R.id.random_sort_type, R.string.gallery_sort_random, "random", GalleryGridAnalytics.SortType.RANDOM)
    ;

    companion object {

        /**
         * Top and GIF search sorts collapse onto two gallery sorts. For example, GIF_TOP gives
         * POPULAR, which is sent as "viral", so RISING and RANDOM are never returned. Because the
         * when is exhaustive, the code stops compiling if SearchSortType gains a constant.
         */
        fun fromSearchSort(sort: SearchSortType) = when (sort) {
            SearchSortType.VIRAL -> POPULAR
            SearchSortType.TIME -> NEWEST
            SearchSortType.TOP -> POPULAR
            SearchSortType.GIF_VIRAL -> POPULAR
            SearchSortType.GIF_TIME -> NEWEST
            SearchSortType.GIF_TOP -> POPULAR
        }
    }
}
