/*
 * Shows the top accolade as a square image in a flexbox list, larger than the gem badge:
 * buildViewHolder makes a bare AppCompatImageView of SIZE_DP each way, and bind names it after the
 * accolade and loads its image with Glide.
 */
package com.fenbelio.mobile.gallery.accolades.badging.presentation.view.viewholder

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.fenbelio.mobile.common.kotlin.fromDpToPx
import com.google.android.flexbox.FlexboxLayoutManager
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.gallery.accolades.badging.presentation.content.BadgeContent
import kotlin.math.roundToInt

/**
 * The badge of the post's most awarded accolade under the post: the accolade's image, named for accessibility.
 */
class AccoladeRibbonViewHolder(private val imageView: AppCompatImageView) : BaseViewHolder<BadgeContent>(imageView) {

    override fun bind(content: BadgeContent) {
        imageView.contentDescription = content.accolade.data.name
        // Glide clears any load still running into this view from an earlier bind, so a recycled
        // holder does not flash the previous accolade's image.
        Glide.with(imageView).load(content.accolade.data.imageUrl).into(imageView)
    }

    companion object {
        private const val SIZE_DP = 28f

        fun buildViewHolder(parent: ViewGroup): AccoladeRibbonViewHolder {
            // The result of fromDpToPx is rounded with roundToInt (38.5 becomes 39) and used for
            // both width and height.
            val size = SIZE_DP.fromDpToPx().roundToInt()
            return AccoladeRibbonViewHolder(AppCompatImageView(parent.context).apply { layoutParams = FlexboxLayoutManager.LayoutParams(size, size) })
        }
    }
}
