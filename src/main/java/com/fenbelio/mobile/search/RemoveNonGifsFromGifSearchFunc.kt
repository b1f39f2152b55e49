package com.fenbelio.mobile.search

import com.fenbelio.mobile.common.model.GalleryItem
import io.reactivex.rxjava3.functions.Function

/**
 * For the GIF sorts keeps only the animated posts of a result page; other sorts pass the page
 * through unchanged.
 */
class RemoveNonGifsFromGifSearchFunc(
    private val sort: SearchSortType,
) : Function<List<GalleryItem>, List<GalleryItem>> {

    override fun apply(items: List<GalleryItem>): List<GalleryItem> =
        when (sort) {
            SearchSortType.GIF_VIRAL, SearchSortType.GIF_TIME, SearchSortType.GIF_TOP -> items.filter { it.isAnimated }
            else -> items
        }
}
