/*
 * Shows one post in a two-column recirculation grid. The constructor sizes the cover image from
 * half the display width minus a row margin. The loadImage override applies that size as the image
 * view's aspect ratio, then requests the cover through Glide. Animated covers are fetched from a
 * webp link built from the image id. Static covers use a thumbnail URL chosen from the computed
 * width, the shared ratio and the current network class. buildViewHolder passes one inflated
 * binding as both the root view and the binding, so the title, points and indicator views reach
 * the base class from that same layout.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.imageloader.GlideApp
import com.fenbelio.mobile.common.ui.imageloader.ThumbnailSizeChooser
import com.fenbelio.mobile.databinding.ItemPostRecirculationWaterfallItemBinding
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostRecirculationModel
import com.fenbelio.mobile.util.DisplayUtils
import com.fenbelio.mobile.util.ImgurUrlUtils
import com.fenbelio.mobile.util.NetworkUtils
import kotlin.math.roundToInt

/**
 * Height-to-width ratio for every cover in this grid; it sizes the view in init and is also passed
 * to the thumbnail chooser, so the requested thumbnail and the view share one shape.
 */
private const val ASPECT_RATIO: Float = 1.15f

class PostRecirculationWaterfallViewHolder(
    itemView: View,
    private val bindings: ItemPostRecirculationWaterfallItemBinding
) : PostRecirculationViewHolder(
    itemView,
    bindings.titleTv,
    bindings.pointsTv,
    bindings.postIndicator
) {

    /**
     * Computed once per holder in init and reused on every bind, so a recycled holder keeps the
     * size worked out at creation.
     */
    private val calculatedImageWidth: Int
    private val calculatedImageHeight: Int
    init {
        //grab display width
        val displayAreaWidth = DisplayUtils.getDisplayWidth(itemView.context) / 2
        calculatedImageWidth =
            displayAreaWidth - itemView.context.resources.getDimensionPixelOffset(R.dimen.post_recirculation_row_margin)
        // Example: a 1080 px display gives 540 per column; with a 16 px margin the width is 524
        // and the height is 524 × 1.15 = 602.6, rounded to 603.
        calculatedImageHeight = (calculatedImageWidth * ASPECT_RATIO).roundToInt()
    }

    override fun loadImage(post: PostRecirculationModel) {
        // Set on every bind, before either request, so the view keeps the cover's shape while the
        // placeholder shows.
        bindings.imageview.setAspectRatio(calculatedImageWidth, calculatedImageHeight)
        if (post.cover.isAnimated) {
            //request webp thumbnail for animated images
            val animationUrl = ImgurUrlUtils.createLink(
                3,
                post.cover.imageId,
                "webp",
                false
            ).toString() + "?tb"
            GlideApp.with(bindings.imageview.context)
                .load(animationUrl)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.shape_feed_post_thumbnail_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.d)
                )
                .transition(GenericTransitionOptions.with(imageAnimator))
                .into(bindings.imageview)
        } else {
            //download static thumb
            val thumbUrl = ThumbnailSizeChooser.dynamicThumbUrl(
                post.cover.imageId,
                calculatedImageWidth,
                ASPECT_RATIO,
                NetworkUtils.getNetworkClass(bindings.imageview.context)
            )
            // asBitmap decodes a still image and centerCrop fills the fixed-ratio view; unlike the
            // animated branch, no transition is applied here.
            GlideApp.with(bindings.imageview.context).asBitmap().load(thumbUrl)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.shape_feed_post_thumbnail_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.e)
                        .centerCrop()
                )
                .into(bindings.imageview)
        }
    }

    companion object {
        fun buildViewHolder(
            parent: ViewGroup
        ): PostRecirculationWaterfallViewHolder {

            // The layout is inflated with the parent's layout params but not attached; attaching
            // is left to the caller.
            val postItemBinding = ItemPostRecirculationWaterfallItemBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            return PostRecirculationWaterfallViewHolder(
                postItemBinding.root,
                postItemBinding
            )
        }
    }
}
