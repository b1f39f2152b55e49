/*
 * Shows one related post as a full-width tile whose image keeps the cover's proportions. It
 * supplies only the image step of PostRecirculationViewHolder and hands that base class the title,
 * points and indicator views from its own binding. The base class's bind fills the text and then
 * calls loadImage here. The image URL is built on the CDN base from the cover image id plus the
 * primary thumbnail suffix, and Glide loads it into the view.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.recirculation

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.databinding.ItemPostRecirculationFullWidthItemBinding
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostRecirculationModel

class PostRecirculationFullWidthViewHolder(
    itemView: View,
    val bindings: ItemPostRecirculationFullWidthItemBinding
) : PostRecirculationViewHolder(itemView, bindings.titleTv, bindings.pointsTv, bindings.postIndicator) {
    companion object {
        fun buildViewHolder(
            parent: ViewGroup
        ) : PostRecirculationFullWidthViewHolder {
            val bindings = ItemPostRecirculationFullWidthItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PostRecirculationFullWidthViewHolder(bindings.root, bindings)
        }
    }

    override fun loadImage(post: PostRecirculationModel) {
        val thumbnailSize = EndpointConfig.getPrimaryThumbnailSize()
        // The path is imageId, then the size suffix, then .webp, so an id of abc with suffix m
        // gives the path abcm.webp on the CDN host.
        val imageUrl = EndpointConfig.getCdnUri().buildUpon()
            .path("${post.cover.imageId}${thumbnailSize.suffix}.webp")
            .build()
        // Height divided by width, so a 600 wide by 300 tall cover gives 0.5; it is set on the
        // view before the image request starts.
        val aspectRatio = post.cover.imageHeight.toFloat() / post.cover.imageWidth.toFloat()
        bindings.imageview.setAspectRatio(aspectRatio)
        // DiskCacheStrategy.ALL keeps both the fetched data and the decoded image in Glide's disk
        // cache, and the placeholder stays visible until the load finishes.
        Glide.with(bindings.imageview.context)
            .load(imageUrl)
            .apply(
                RequestOptions()
                    .placeholder(2131231504)
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
            .into(bindings.imageview)
    }
}
