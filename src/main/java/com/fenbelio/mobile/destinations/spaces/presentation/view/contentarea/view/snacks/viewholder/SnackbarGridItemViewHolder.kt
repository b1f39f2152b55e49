/*
 * Shows one snack entry in the spaces grid and, when tapped, opens the legacy snacks destination
 * with that entry's posts. bind records the latest SnackbarGridItem, and the click listener set
 * once in init reads that field, so taps before any such item is bound do nothing.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.snacks.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.fenbelio.mobile.common.ui.view.newgrid.BaseGridViewHolder
import com.fenbelio.mobile.databinding.ItemSnackbarGridBinding
import com.fenbelio.mobile.destinations.snacks.presentation.legacy.SnacksLegacyDestinationFragment
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.snacks.SnackbarGridItem
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.snacks.SnacksContent
import com.fenbelio.mobile.engine.analytics.Location
import com.fenbelio.mobile.feed.BaseFeedAdapterItem
import com.fenbelio.mobile.feed.util.FeedUtils

class SnackbarGridItemViewHolder(
    private val bindings: ItemSnackbarGridBinding
) : BaseGridViewHolder<SnacksContent>(bindings.root) {

    /**
     * Exposes the id of the layout's snackLayoutRoot view to BaseGridViewHolder through this
     * override.
     */
    override val gridSnackConstraintLayoutId = bindings.snackLayoutRoot.id

    private var boundContent: SnackbarGridItem? = null

    init {
        itemView.setOnClickListener {
            boundContent?.let {
                // Maps each legacy feed API item to a view model; a null items list leaves the
                // list empty, so the destination still opens, with no posts.
                val content = ArrayList<BaseFeedAdapterItem>().also { contentList ->
                    it.data.legacyFeedItem.items?.forEach { feedItem ->
                        contentList.add(FeedUtils.mapFeedApiModelToViewModel(feedItem))
                    }
                }
                // Requires the item view's context to be an AppCompatActivity, or the cast throws;
                // startPost 0 opens at the first post, and a null next-page URL is sent as an
                // empty string.
                SnacksLegacyDestinationFragment.navigateTo(
                    activity = itemView.context as AppCompatActivity,
                    snackbarItems = content,
                    startPost = 0,
                    nextPageUrl = it.data.legacyFeedItem.nextPageUrl ?: "",
                    name = it.title,
                    location = Location.SNACK.value
                )
            }
        }
    }

    override fun bind(contentToBind: SnacksContent) {
        super.bind(contentToBind)
        // Content of any other SnacksContent type leaves boundContent unchanged.
        if (contentToBind is SnackbarGridItem) {
            boundContent = contentToBind
        }
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): SnackbarGridItemViewHolder {
            return ItemSnackbarGridBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
                return SnackbarGridItemViewHolder(it)
            }
        }
    }
}
