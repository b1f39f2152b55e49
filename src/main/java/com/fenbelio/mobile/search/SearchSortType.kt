package com.fenbelio.mobile.search

import com.fenbelio.mobile.gallery.GallerySort

/**
 * The sorts of search results (posts, and GIFs only). Written from its callers with the members
 * that the built files use. Each sort has a stable id, under which stored search pages and
 * parceled mediators keep it.
 */
enum class SearchSortType(val id: Int) {
    VIRAL(0),
    TIME(1),
    TOP(2),
    GIF_VIRAL(3),
    GIF_TIME(4),
    GIF_TOP(5);

    /**
     * The search results tab that this sort belongs to, as analytics names it: the GIF sorts are
     * the GIFs tab's, the others the posts tab's.
     */
    val analyticsTabName: String
        get() = if (name.startsWith("GIF_")) "gifs" else "posts"

    /**
     * The sort as analytics names it, the same for both tabs: "viral", "time" or "top".
     */
    val analyticsSortName: String
        get() = name.removePrefix("GIF_").lowercase()

    companion object {
        /**
         * The sort with this id; an unknown id gives VIRAL, the default sort.
         */
        @JvmStatic
        fun fromId(id: Int): SearchSortType = entries.firstOrNull { it.id == id } ?: VIRAL

        /**
         * The search sort of a gallery sort: newest posts sort by time, every other gallery sort
         * (popular, rising, random) by virality.
         */
        @JvmStatic
        fun fromGallerySort(sort: GallerySort): SearchSortType = if (sort == GallerySort.NEWEST) TIME else VIRAL
    }
}
