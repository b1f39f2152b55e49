/*
 * Shows a large hero snack card with title, subtitle, a colour gradient overlay and an animated
 * WebP thumbnail, and opens the legacy snacks destination on tap. bind checks the content type,
 * fills the views and starts the Glide thumbnail load, and only then stores the item that the
 * click listener, set once in init, reads. The placeholder and crop transformation are created
 * lazily and reused for every thumbnail this holder loads.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.snacks.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.bumptech.glide.integration.webp.WebpBitmapFactory
import com.bumptech.glide.Glide
import com.fenbelio.mobile.common.ui.imageloader.transitions.GlideTransitionUtils
import com.fenbelio.mobile.common.ui.view.ImgurGradientPlaceholderDrawable
import com.fenbelio.mobile.common.ui.view.newgrid.BaseGridViewHolder
import com.fenbelio.mobile.databinding.ItemSnackbarHeroBinding
import com.fenbelio.mobile.destinations.snacks.presentation.legacy.SnacksLegacyDestinationFragment
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.snacks.SnackbarHeroItem
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.snacks.SnacksContent
import com.fenbelio.mobile.engine.analytics.Location
import com.fenbelio.mobile.feed.BaseFeedAdapterItem
import com.fenbelio.mobile.feed.util.FeedUtils
import com.fenbelio.mobile.util.ImgurUrlUtils

import com.bumptech.glide.integration.webp.decoder.WebpDownsampler
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop

import androidx.appcompat.app.AppCompatActivity

class SnackbarHeroItemViewHolder(
    private val bindings: ItemSnackbarHeroBinding
) : BaseGridViewHolder<SnacksContent>(bindings.root) {

    private val placeholderDrawable by lazy {
        ImgurGradientPlaceholderDrawable()
    }

    private val centerCropTransformation by lazy {
        CenterCrop()
    }

    private var boundItem: SnackbarHeroItem? = null

    init {
        itemView.setOnClickListener {
            boundItem?.let {
                // Same mapping as in the grid holder: legacy feed API items become view models,
                // and a null items list gives an empty list.
                val content = ArrayList<BaseFeedAdapterItem>().also { contentList ->
                    it.data.legacyFeedItem.items?.forEach { feedItem ->
                        contentList.add(FeedUtils.mapFeedApiModelToViewModel(feedItem))
                    }
                }
                // The destination name comes from the hero data's title; startPost 0 opens at the
                // first post.
                SnacksLegacyDestinationFragment.navigateTo(
                    activity = itemView.context as AppCompatActivity,
                    snackbarItems = content,
                    startPost = 0,
                    nextPageUrl = it.data.legacyFeedItem.nextPageUrl ?: "",
                    name = it.data.title,
                    location = Location.SNACK.value
                )
            }
        }
    }

    override fun bind(content: SnacksContent) {
        super.bind(content)
        // Any other content type is a binding error; for example a SnackbarGridItem gives the
        // message "SnackbarHeroItemViewHolder: Expecting SnackbarHeroItem. Found
        // SnackbarGridItem".
        if (content !is SnackbarHeroItem) {
            throw RuntimeException(
                "${SnackbarHeroItemViewHolder::class.java.simpleName}: " +
                    "Expecting SnackbarHeroItem. Found ${content::class.java.simpleName}"
            )
        }

        // Update views.
        bindings.titleTextView.text = content.data.title
        bindings.subTitleTextView.text = content.data.subtitle
        bindings.overlayGradientView.bind(content.data.gradientStartColor, content.data.gradientEndColor)
        bindthumbnail(content)

        // Stored after the views are updated, so a tap opens the item whose views were just
        // filled.
        boundItem = content
    }

    private fun bindthumbnail(content: SnackbarHeroItem) {
        // The link from ImgurUrlUtils.createLink has ANIMATED_WEBP_QUERY_PARAM appended verbatim,
        // so a link L becomes L?tb.
        val animatedThumbnailUrl = "${ImgurUrlUtils.createLink(
            3,
            content.data.thumbImageId,
            "webp",
            false
        ).toString()}$ANIMATED_WEBP_QUERY_PARAM"

        // Decode WebP with Glide's own decoder instead of the system one.
        WebpBitmapFactory.sUseSystemDecoder = false

        // Glide ties the request to the context's lifecycle, and loading into the same ImageView
        // replaces its earlier request, so a recycled holder does not show an older thumbnail.
        // RESOURCE caches the decoded result on disk, the WebpDrawable transformation applies the
        // center crop to animated frames too, and the per-request option also turns off the system
        // decoder.
        Glide.with(itemView.context)
            .load(animatedThumbnailUrl)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .placeholder(placeholderDrawable)
            .transform(WebpDrawable::class.java, WebpDrawableTransformation(centerCropTransformation))
            .transition(GlideTransitionUtils.fastCrossfadeTransitionOptions)
            .set(WebpDownsampler.USE_SYSTEM_DECODER, false)
            .into(bindings.thumbnailImageView)
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): SnackbarHeroItemViewHolder {
            return ItemSnackbarHeroBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
                return SnackbarHeroItemViewHolder(it)
            }
        }
    }
}

/**
 * File-private suffix added to every hero thumbnail URL in bindthumbnail.
 */
private const val ANIMATED_WEBP_QUERY_PARAM = "?tb"
