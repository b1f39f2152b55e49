/*
 * Binds one media row of the reorder list: a thumbnail loaded through Glide with cropping, rounded
 * corners and the cross-fade listener, a description and a video marker. Touching the drag handle
 * starts a drag through the view model's touchHelper, so rows are moved from the handle rather
 * than after a long press.
 */
package com.fenbelio.mobile.destinations.reordermedia.presentation.view.viewholder

import android.net.Uri
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.fromDpToPx
import com.fenbelio.mobile.common.ui.imageloader.RoundCornerTransformation
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ItemReorderMediaEntryBinding
import com.fenbelio.mobile.destinations.reordermedia.presentation.view.MediaEntry
import com.fenbelio.mobile.destinations.reordermedia.presentation.view.ReorderMediaContent
import com.fenbelio.mobile.destinations.reordermedia.presentation.view.ReorderMediaViewModel
import com.fenbelio.mobile.util.MediaUtils
import com.fenbelio.mobile.util.ViewUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import org.koin.core.component.KoinComponent

private const val CORNER_RADIUS_DP = 6

class MediaEntryViewHolder(
    val binding: ItemReorderMediaEntryBinding
) : BaseViewHolder<ReorderMediaContent>(binding.root), KoinComponent, View.OnTouchListener {

    private val viewModel: ReorderMediaViewModel by BackStackScopeViewModel(ReorderMediaViewModel::class)

    /**
     * The 6 dp radius is converted to pixels once per view holder and reused for every load.
     */
    private val cornerRadius: Float = CORNER_RADIUS_DP.fromDpToPx()
    private val glideListener = CrossFadeStringToBitmapRequestListener()

    init {
        // The outline follows the padded bounds, so any elevation shadow matches the padded area.
        binding.root.outlineProvider = ViewOutlineProvider.PADDED_BOUNDS
        ViewUtils.setTintedImage(
            binding.dragHandleImageView,
            R.drawable.cic_v6_reorder_lines_24,
            R.color.grey_50
        )
        // Only the drag handle listens for touches, so a drag can begin from it alone.
        binding.dragHandleImageView.setOnTouchListener(this)
    }

    override fun bind(content: ReorderMediaContent) {
        // Rows of other types are ignored, which leaves the views unchanged.
        if (content !is MediaEntry) return

        with(binding) {
            if (MediaUtils.isVideoUri(Uri.parse(content.path))) {
                videoIndicatorImageView.visibility = View.VISIBLE
            } else {
                videoIndicatorImageView.visibility = View.GONE
            }

            // The bitmap is decoded at three quarters of the target size, so a 200 px view gets a
            // 150 px bitmap. It is center-cropped and then rounded, with the radius passed in two
            // corner arguments and zero in the others.
            Glide.with(root.context).asBitmap()
                .load(content.path)
                .apply(
                    RequestOptions()
                        .sizeMultiplier(0.75f)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .transform(
                            CenterCrop(),
                            RoundCornerTransformation(true, cornerRadius, 0f, cornerRadius, 0f)
                        )
                )
                .listener(glideListener)
                .into(mediaImageView)

            descriptionTextView.text = content.description
        }
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): MediaEntryViewHolder {
            return MediaEntryViewHolder(
                ItemReorderMediaEntryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // The drag begins on the first touch down, with no long-press wait.
            viewModel.touchHelper?.startDrag(this)
        }
        // Returning false leaves the event unconsumed for other handlers.
        return false
    }
}
