package com.fenbelio.mobile.search

import com.fenbelio.mobile.common.model.GalleryItem
import io.reactivex.rxjava3.functions.Function

/**
 * The GIF sorts of a search show animated posts only: for them the posts that are not animated are
 * removed from a page of results. Any other sort keeps the page as it came.
 */
class RemoveNonGifsFromGifSearchFunc(private val sort: SearchSortType) :
    Function<List<GalleryItem>, List<GalleryItem>> {

    override fun apply(posts: List<GalleryItem>): List<GalleryItem> = when (sort) {
        SearchSortType.GIF_VIRAL, SearchSortType.GIF_TIME, SearchSortType.GIF_TOP -> posts.filter { it.isAnimated }
        else -> posts
    }
}
