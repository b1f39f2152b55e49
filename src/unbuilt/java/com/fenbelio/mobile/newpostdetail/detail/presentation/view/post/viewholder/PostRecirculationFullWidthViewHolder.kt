/*
 * Shows a recirculated post as a full-width image card. Title, points and indicator views are
 * passed to the PostRecirculationViewHolder base class, and this class only provides loadImage.
 * loadImage builds a CDN thumbnail URL from the cover, shapes the image view to the cover's
 * proportions and then loads the picture with Glide.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.imageloader.GlideApp
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.databinding.ItemPostRecirculationFullWidthItemBinding
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostRecirculationModel
import com.fenbelio.mobile.util.FeatureUtils

class PostRecirculationFullWidthViewHolder(
    itemView: View,
    val bindings: ItemPostRecirculationFullWidthItemBinding,
) : PostRecirculationViewHolder(itemView, bindings.titleTv, bindings.pointsTv, bindings.postIndicator) {
    override fun loadImage(post: PostRecirculationModel) {
        // The feature flag picks the file type, and every other part of the URL stays the same.
        val extension = if (FeatureUtils.useWebp()) ".webp" else ".jpg"
        val format = EndpointConfig.getPrimaryThumbnailSize()
        // Uri.Builder.path replaces any path on the CDN base. The file name joins the image id,
        // size suffix and extension with nothing between them.
        val url = EndpointConfig.getCdnUri()
            .buildUpon()
            .path("${post.cover.imageId}${format.suffix}$extension")
            .build()
        // Height is divided by width as floats, so a cover 800 wide and 600 high gives 0.75
        // instead of the integer result 0.
        val ratio = post.cover.imageHeight.toFloat() / post.cover.imageWidth.toFloat()

        // Set before the request starts, so the view's proportions come from the cover metadata
        // rather than from the loaded bitmap.
        bindings.imageview.setAspectRatio(ratio)

        // Loading into the view replaces any earlier Glide request on this recycled view, and the
        // placeholder shows until the image arrives.
        GlideApp.with(bindings.imageview.context)
            .load(url)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.gallery_detail_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.a_4)
            )
            .into(bindings.imageview)
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): PostRecirculationFullWidthViewHolder {
            // Inflated with attachToRoot false, because the list attaches the row itself.
            val bindings = ItemPostRecirculationFullWidthItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PostRecirculationFullWidthViewHolder(
                itemView = bindings.root,
                bindings = bindings,
            )
        }
    }
}
