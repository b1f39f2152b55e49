/*
 * Shows a post's cover image in a recirculation grid item, sized from half the display width. The
 * width and height are computed once for each holder, and then every loadImage call reuses them.
 * Animated covers load a webp link with the parent's imageAnimator transition. Static covers load
 * a thumbnail URL, chosen from the width, ratio and network class, as a centre-cropped bitmap.
 * buildViewHolder inflates the item binding and wraps it.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.recirculation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.imageloader.ThumbnailSizeChooser
import com.fenbelio.mobile.databinding.ItemPostRecirculationWaterfallItemBinding
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostRecirculationModel
import com.fenbelio.mobile.util.DisplayUtils
import com.fenbelio.mobile.util.ImgurUrlUtils
import com.fenbelio.mobile.util.NetworkUtils

import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlin.math.roundToInt

private const val ASPECT_RATIO = 1.15f

class PostRecirculationWaterfallViewHolder(
    itemView: View,
    private val bindings: ItemPostRecirculationWaterfallItemBinding
) : PostRecirculationViewHolder(
    itemView = itemView,
    titleTv = bindings.titleTv,
    pointsTv = bindings.pointsTv,
    postIndicator = bindings.postIndicator
) {

    /**
     * Half the display width minus the total item padding. For example, a 1080 px display with 40
     * px of padding gives 540 - 40 = 500.
     */
    private val calculatedImageWidth =
        DisplayUtils.getDisplayWidth(itemView.context) / 2 - itemView.context.resources.getDimensionPixelOffset(
                R.dimen.rec_waterfall_item_padding_total
            )

    /**
     * The height is the width times 1.15, rounded. For example, a width of 500 gives a height of
     * 575.
     */
    private val calculatedImageHeight = (calculatedImageWidth * ASPECT_RATIO).roundToInt()

    override fun loadImage(post: PostRecirculationModel) {
        // The ratio is set on every bind, because a recycled holder may have shown another post.
        bindings.imageview.setAspectRatio(calculatedImageWidth, calculatedImageHeight)
        if (post.cover.isAnimated) {
            // The link is built from the cover's image id, and the query suffix is appended after
            // converting it to a string.
            val imageUrl = ImgurUrlUtils.createLink(3, post.cover.imageId, "webp", false).toString() + "?tb"
            // DiskCacheStrategy.RESOURCE stores only the decoded result on disk, not the
            // downloaded source.
            Glide.with(bindings.imageview.context)
                .load(imageUrl)
                .apply(
                    RequestOptions()
                    .placeholder(R.drawable.gray_light_square)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .transition(GenericTransitionOptions.with(imageAnimator))
                .into(bindings.imageview)
        } else {
            // The chooser gets the view width, the ratio and the current network class, so it can
            // choose the URL per connection.
            val finalImageUrl = ThumbnailSizeChooser.dynamicThumbUrl(
                post.cover.imageId,
                calculatedImageWidth,
                ASPECT_RATIO,
                NetworkUtils.getNetworkClass(bindings.imageview.context)
            )

            // asBitmap decodes to a single still bitmap, and centerCrop fills the view without
            // distorting the image.
            Glide.with(bindings.imageview.context)
                .asBitmap()
                .load(finalImageUrl)
                .apply(
                    RequestOptions()
                    .placeholder(R.drawable.gray_light_square)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .centerCrop())
                .into(bindings.imageview)
        }
    }

    companion object {
        /**
         * The view is inflated with attachToParent false, because the RecyclerView attaches item
         * views itself.
         */
        fun buildViewHolder(parent: ViewGroup): PostRecirculationWaterfallViewHolder {
            val binding = ItemPostRecirculationWaterfallItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return PostRecirculationWaterfallViewHolder(
                itemView = binding.root,
                bindings = binding
            )
        }
    }
}
