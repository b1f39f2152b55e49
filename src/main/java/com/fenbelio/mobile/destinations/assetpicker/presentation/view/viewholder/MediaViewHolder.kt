/*
 * Renders one media item of the asset picker grid: a thumbnail, a GIF or video badge and, in
 * multi-select mode, a tinted image with a numbered selection label. bind reloads the thumbnail
 * only when the media id changes; otherwise it just refreshes the label. A tap either toggles the
 * item in the shared view model's multi-select state or passes its data string to the hosting
 * AssetPickerFragment. Selection state lives in the view model, and boundContent only records what
 * is shown.
 */
package com.fenbelio.mobile.destinations.assetpicker.presentation.view.viewholder

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator

import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment

import com.bumptech.glide.load.engine.DiskCacheStrategy

import com.bumptech.glide.Glide
import com.fenbelio.mobile.R
import com.fenbelio.mobile.ResourceConstants
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ItemAssetPickerMediaBinding
import com.fenbelio.mobile.destinations.assetpicker.data.model.MediaModel
import com.fenbelio.mobile.destinations.assetpicker.presentation.AssetPickerFragment
import com.fenbelio.mobile.destinations.assetpicker.presentation.AssetPickerViewModel
import com.fenbelio.mobile.destinations.assetpicker.presentation.model.AssetPickerContent
import com.fenbelio.mobile.destinations.assetpicker.presentation.model.MediaContent
import com.fenbelio.mobile.util.MediaUtils

import com.bumptech.glide.request.RequestOptions

import org.koin.core.component.KoinComponent

class MediaViewHolder(
    val bindings: ItemAssetPickerMediaBinding
) : BaseViewHolder<AssetPickerContent>(bindings.root), KoinComponent {

    private val viewModel: AssetPickerViewModel by BackStackScopeViewModel(AssetPickerViewModel::class)

    /**
     * bind sets this after loading a new item. It is null until then, and while it is null taps do
     * nothing.
     */
    var boundContent: MediaContent? = null

    /**
     * Applied to unselected items to darken them with translucent black. Alpha 77 of 255 is about
     * 30%.
     */
    private val darkFilter = PorterDuffColorFilter(
        Color.argb(77, 0, 0, 0),
        PorterDuff.Mode.DARKEN
    )
    /**
     * Applied to selected items. White at the same alpha in OVERLAY mode lightens the image.
     */
    private val lightFilter = PorterDuffColorFilter(
        Color.argb(77, 255, 255, 255),
        PorterDuff.Mode.OVERLAY
    )

    private val interpolator = LinearInterpolator()


    init {
        // The mode is checked on every tap, so the holder follows the view model's current
        // setting. In single-select mode the view must sit under an AssetPickerFragment for the
        // cast to succeed.
        bindings.rootFrame.setOnClickListener { view ->
            if (viewModel.isMultiSelectSupported()) {
                onItemSelectionToggled()
            } else {
                boundContent?.let { content ->
                    (view.findFragment<Fragment>() as AssetPickerFragment).onMediaSelected(content.media.data)
                }
            }

        }
    }

    override fun bind(content: AssetPickerContent) {
        // Only MediaContent is accepted. Any other type throws, and the message names both
        // classes.
        if (content !is MediaContent) {
            throw RuntimeException(
                "${MediaViewHolder::class.java.simpleName}: " +
                        "Expecting ${MediaContent::class.simpleName}, found ${content::class.java.simpleName}"
            )
        }

        // A first bind or a different media id reloads the thumbnail and badge. The same id skips
        // that work and only refreshes the selection UI.
        if (boundContent == null || content.media.id != boundContent?.media?.id) {
            Glide.with(itemView.context)
                .asBitmap()
                .load(content.media.data)
                .apply(
                    RequestOptions()
                        .centerCrop()
                        .sizeMultiplier(0.5f)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                )
                .into(bindings.image)

            setupMediaType(content.media)

            boundContent = content

            if (viewModel.isMultiSelectSupported()) {
                handleSelectionUI()
            }

        } else if (viewModel.isMultiSelectSupported()) {
            // Content is already bound, just update UI label
            handleSelectionUI()
        }
    }

    /**
     * A selection index of -1 from the view model means unselected. The label shows index + images
     * threshold + 1, so index 0 with a threshold of 2 shows 3. bind passes false so the label
     * jumps to its state; taps pass true so it fades.
     */
    private fun handleSelectionUI(shouldAnimate: Boolean = false) {
        boundContent?.media?.data?.let { data ->
            val selectionIndex = viewModel.getImageSelectionIndex(data)

            if (selectionIndex == -1) {
                bindings.image.colorFilter = darkFilter
                if (!shouldAnimate) {
                    bindings.selectedImageTextView.alpha = 0f
                } else {
                    bindings.selectedImageTextView.animate()
                        .alpha(0f)
                        .setDuration(ResourceConstants.getAnimDurationMediumShort().toLong())
                        .setInterpolator(interpolator)
                }
            } else {
                bindings.image.colorFilter = lightFilter
                bindings.selectedImageTextView.text = (selectionIndex + viewModel.getImagesThreshold() + 1).toString()
                if (!shouldAnimate) {
                    bindings.selectedImageTextView.alpha = 1f
                } else {
                    // Reset to 0 first, so the fade-in always starts from invisible, even if the
                    // label was already shown.
                    bindings.selectedImageTextView.alpha = 0f
                    bindings.selectedImageTextView.animate()
                        .alpha(1.0f)
                        .setDuration(ResourceConstants.getAnimDurationShort().toLong())
                        .setInterpolator(interpolator)
                }
            }
        }
    }

    /**
     * Toggles in the view model first, then redraws with animation from the index read back
     * afterwards.
     */
    private fun onItemSelectionToggled() {
        boundContent?.media?.data?.let { data ->
            viewModel.toggleMultiSelect(data)
            handleSelectionUI(true)
        }
    }

    /**
     * The badge is chosen from the parsed data URI. GIFs get a GIF icon with no text, videos get a
     * video icon with the formatted duration, and anything else hides the badge.
     */
    private fun setupMediaType(mediaModel: MediaModel) {
        val uri = Uri.parse(mediaModel.data)

        with(bindings.imageData) {
            if (MediaUtils.isGifUri(uri)) {
                visibility = View.VISIBLE
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.gif_badge, 0, 0, 0)
                text = null
            } else if (MediaUtils.isVideoUri(uri)) {
                visibility = View.VISIBLE
                setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.vid_badge, 0, 0, 0)
                bindings.imageData.text = MediaUtils.getVideoDurationString(mediaModel.duration)
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun setupVideoDurationText(duration: String) {
        bindings.imageData.text = duration
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): MediaViewHolder {
            val binding = ItemAssetPickerMediaBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return MediaViewHolder(binding)
        }
    }
}
