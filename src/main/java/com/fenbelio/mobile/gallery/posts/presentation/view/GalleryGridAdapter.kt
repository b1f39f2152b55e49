/*
 * Adapts a list of gallery grid content items for a RecyclerView and also serves as Glide's
 * ListPreloader model and size provider. Each item's type supplies a numeric view type, and
 * onCreateViewHolder maps that number back to a holder. All three preload callbacks go to a
 * GridViewPreloaderDataProvider, which reads the current items back through getAdapterItems.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view

import android.content.Context
import android.view.ViewGroup

import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.fenbelio.mobile.common.kotlin.exhaustive
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.view.gridadapter.GridViewPreloaderDataProvider
import com.fenbelio.mobile.common.ui.view.newgrid.BaseGridAdapter
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridContent
import com.fenbelio.mobile.gallery.posts.presentation.view.viewholder.EmptyViewHolder
import com.fenbelio.mobile.gallery.posts.presentation.view.viewholder.ErrorViewHolder
import com.fenbelio.mobile.gallery.posts.presentation.view.viewholder.GalleryGridPostViewHolder
import com.fenbelio.mobile.gallery.posts.presentation.view.viewholder.GridControlBarViewHolder
import com.fenbelio.mobile.gallery.posts.presentation.view.viewholder.HeadlinerAdViewHolder
import com.fenbelio.mobile.gallery.posts.presentation.view.viewholder.LoadingPageViewHolder
import com.fenbelio.mobile.gallery.posts.presentation.view.viewholder.PostPlaceholderViewHolder
import com.fenbelio.mobile.gallery.posts.presentation.view.viewholder.SeenStateTipViewHolder
import com.fenbelio.mobile.gallery.posts.presentation.view.viewholder.UnknownItemViewHolder

const val MAX_PRELOAD_AHEAD_GRID_ITEMS = 10

class GalleryGridAdapter(
    activityContext: Context,
) : BaseGridAdapter<GalleryGridContent>(),
    ListPreloader.PreloadModelProvider<Any>,
    ListPreloader.PreloadSizeProvider<Any>,
    GridViewPreloaderDataProvider.GetAdapterItemsCallback {

    /**
     * The provider keeps this adapter as its items callback, so preload lookups always see the
     * latest itemList rather than a copy taken at construction.
     */
    private val preloadDataProvider: GridViewPreloaderDataProvider = GridViewPreloaderDataProvider(
        activityContext,
        this
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<GalleryGridContent> {
        // The view type number comes from getItemViewType, so a type id and
        // getTypeFromAdapterTypeId must round-trip for each Type. Any type without a listed
        // holder, UNKNOWN included, falls back to UnknownItemViewHolder.
        return when (GalleryGridContent.getTypeFromAdapterTypeId(viewType)) {
            GalleryGridContent.Type.CONTROL -> GridControlBarViewHolder.buildViewHolder(parent)
            GalleryGridContent.Type.POST -> GalleryGridPostViewHolder.buildViewHolder(parent)
            GalleryGridContent.Type.LOADING_PAGE -> LoadingPageViewHolder.buildViewHolder(parent)
            GalleryGridContent.Type.POST_PLACEHOLDER -> PostPlaceholderViewHolder.buildViewHolder(parent)
            GalleryGridContent.Type.SEEN_STATE_TIP -> SeenStateTipViewHolder.buildViewHolder(parent)
            GalleryGridContent.Type.ERROR_VIEW -> ErrorViewHolder.buildViewHolder(parent)
            GalleryGridContent.Type.EMPTY_VIEW -> EmptyViewHolder.buildViewHolder(parent)
            GalleryGridContent.Type.HEADLINER -> HeadlinerAdViewHolder.buildViewHolder(parent)
            GalleryGridContent.Type.UNKNOWN -> UnknownItemViewHolder.buildViewHolder(parent)
            // Types of the later grid that this adapter has no holder for.
            else -> UnknownItemViewHolder.buildViewHolder(parent)
        }.exhaustive
    }

    /**
     * This returns itemList itself rather than a snapshot, so the preloader sees changes as they
     * happen.
     */
    override fun getAdapterItems(): List<Any> {
        return itemList
    }

    override fun getItemViewType(position: Int): Int {
        // The position must be inside itemList, or the lookup throws.
        return itemList[position].type.adapterTypeId
    }

    override fun getPreloadItems(position: Int): List<Any> {
        // Glide calls this with adapter positions ahead of the visible range while scrolling, and
        // expects the models to preload for that position.
        return preloadDataProvider.getPreloadItems(position)
    }

    override fun getPreloadRequestBuilder(item: Any): RequestBuilder<*>? {
        // When this returns null, Glide skips preloading that item.
        return preloadDataProvider.getPreloadRequestBuilder(item)
    }

    override fun getPreloadSize(item: Any, adapterPosition: Int, perItemPosition: Int): IntArray? {
        // This gives the target width and height for the item's preload request; null skips it.
        return preloadDataProvider.getPreloadSize(item, adapterPosition, perItemPosition)
    }
}
