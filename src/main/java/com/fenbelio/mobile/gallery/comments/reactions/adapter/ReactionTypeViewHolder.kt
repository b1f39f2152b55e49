/*
 * Binds one reaction category cell in the staggered reactions grid. The cell shows the category
 * name and a darkened, center-cropped preview from the CDN, and a click reports the category to
 * the presenter. The last bound view model is kept for three reasons: clicks read it, the promoted
 * subclass reads it, and binding an equal model again skips the reload. Corner rounding depends on
 * where the cell sits in the first row, which is why the holder takes the span count.
 */
package com.fenbelio.mobile.gallery.comments.reactions.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.imageloader.DarkenImageTransformation
import com.fenbelio.mobile.common.ui.imageloader.RoundCornerTransformation
import com.fenbelio.mobile.common.ui.thumbnail.ThumbnailSize
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.gallery.comments.reactions.mvp.ReactionsPicker
import com.fenbelio.mobile.gallery.comments.reactions.mvp.viewmodel.ReactionsViewModel
import com.fenbelio.mobile.util.UnitUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop as j

open class ReactionTypeViewHolder(itemView: View, presenter: ReactionsPicker.Presenter, private val numSpans: Int) :
    BaseViewHolder<ReactionsViewModel?>(itemView) {
    private val name: TextView = itemView.findViewById<TextView>(R.id.item_reaction_category_name)!!
    private val imageView: AppCompatImageView = itemView.findViewById<AppCompatImageView>(R.id.item_reactions_identity_image)!!

    /**
     * The radius is 8dp, converted to pixels once. The transformations below are also built once
     * per holder and reused for every image load.
     */
    private val cornerRadius = UnitUtils.dpToPx(8F)
    private val presenterRef: ReactionsPicker.Presenter = presenter

    private val centerCropTransform = j()
    private val roundTopLeftCornerTransform = RoundCornerTransformation(false, cornerRadius, 0f, 0f, 0f)
    private val roundTopRightCornerTransform = RoundCornerTransformation(false, 0f, cornerRadius, 0f, 0f)
    private val darkenImageTransform = DarkenImageTransformation()

    /**
     * This is protected so the promoted subclass can read the model after calling this bind.
     */
    protected var reactionsViewModel: ReactionsViewModel? = null

    init {
        // The model is read when the click happens, not when the listener is set. A reused holder
        // therefore reports the category it currently shows, and before any bind it passes null.
        itemView.setOnClickListener {
            presenterRef.onReactionTypeSelected(reactionsViewModel?.reactionCategory)
        }
    }

    override fun bind(viewModel: ReactionsViewModel?) {
        if (viewModel != null && viewModel != reactionsViewModel) {
            reactionsViewModel = viewModel
            name.setText(viewModel.reactionCategory)

            val imageUrlHash = viewModel.reactionCategoryPreviewHash
            // With a null or empty hash no request is made, and the image view is left as it was.
            if (!TextUtils.isEmpty(imageUrlHash)) {
                // For example, hash abc becomes a path segment of abc, then the big-square
                // thumbnail suffix, then .jpg, appended to the CDN base URI.
                val imageUrl = EndpointConfig.getCdnUri().buildUpon()
                    .appendPath(imageUrlHash + ThumbnailSize.BIG_SQUARE.suffix + ".jpg")
                    .build()

                Glide.with(itemView.context)
                    .load(imageUrl)
                    .placeholder(R.drawable.ui_placeholder_bg)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                    .apply {
                        // Round the outer top corners of the first row's edge items
                        when {
                            // The offset is measured from the first category item at adapter
                            // position 1. With numSpans 3, position 1 (offset 0) rounds the
                            // top-left corner, position 3 (offset 2) rounds the top-right corner,
                            // and position 2 rounds neither. With a single span the first branch
                            // wins, so that cell gets only its top-left corner rounded.
                            adapterPosition - FIRST_TYPE_ITEM_ADAPTER_POSITION == 0 -> {
                                // Glide applies the transformations in the order given: the crop
                                // runs first, then the rounding, then the darkening.
                                transform(centerCropTransform, roundTopLeftCornerTransform, darkenImageTransform)
                            }
                            adapterPosition - FIRST_TYPE_ITEM_ADAPTER_POSITION == numSpans - 1 -> {
                                transform(centerCropTransform, roundTopRightCornerTransform, darkenImageTransform)
                            }
                            else -> {
                                transform(centerCropTransform, darkenImageTransform)
                            }
                        }
                    }
                    .into(imageView)
            }
        }
    }

    companion object {
        /**
         * This is the adapter position of the first category cell, and the corner checks measure
         * offsets from it.
         */
        const val FIRST_TYPE_ITEM_ADAPTER_POSITION = 1

        @LayoutRes
        const val ID_LAYOUT = R.layout.item_reaction_category
    }
}
