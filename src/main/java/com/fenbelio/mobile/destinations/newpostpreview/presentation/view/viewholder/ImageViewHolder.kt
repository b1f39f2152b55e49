/*
 * Renders one image in the post preview along with its editable description. A local image is
 * decoded straight from its file path, and an uploaded one is fetched through Glide and handed to
 * the zoomable view as a copied bitmap. The holder keeps the bound Image and its in-flight Glide
 * target. It clears the old target before each new load, so a late result cannot reach a view that
 * has been reused. Long-press and description handling come from MediaViewHolder and are keyed by
 * mediaPath.
 */
package com.fenbelio.mobile.destinations.newpostpreview.presentation.view.viewholder

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.fenbelio.mobile.R
import com.fenbelio.mobile.databinding.ItemPostPreviewImageBinding
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.Image
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.PostPreviewContent
import java.io.File
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.Transition

/**
 * ViewHolder representing the view of an image in the New Post Flow
 */
class ImageViewHolder(
    val binding: ItemPostPreviewImageBinding
) : MediaViewHolder(binding.root) {

    /**
     * Holds the last bound image, which bind compares by reference and which supplies mediaPath.
     */
    private var boundContent: Image? = null

    /**
     * Holds the pending Glide request for an uploaded image, or null when no request is pending or
     * the image is local.
     */
    private var imageTarget: CustomTarget<Bitmap>? = null

    init {
        // The description watcher is attached once per holder, and because it reads mediaPath it
        // always reports changes against the item bound at that moment.
        setUpDescriptionListener(binding.descriptionEditText)

        binding.imageView.setOnLongClickListener { view ->
            val activity = view.context
            // Returns whether the long press was consumed, which decides whether the options sheet
            // appeared.
            onContentLongClicked(activity)
        }
    }

    override fun bind(content: PostPreviewContent) {
        val newContent = content as? Image ?: return

        // For the same instance, only the description is refreshed from the view model and the
        // image is not reloaded.
        if (boundContent === newContent) {
            // The watcher only forwards text while the field has focus, so this programmatic
            // setText reaches the view model only if the field is focused.
            binding.descriptionEditText.setText(viewModel.getDescriptionForFilePath(newContent.pathString))
            return
        }

        boundContent = newContent

        bindImage(newContent)
        binding.descriptionEditText.setText(viewModel.getDescriptionForFilePath(newContent.pathString))

        // Update views based on current edit mode
        updateViewsEditMode(viewModel.isPostEditMode.value)
    }

    private fun bindImage(imageContent: Image) {
        // Height divided by width, so for a 1080-wide and 1920-high image the ratio is 1920/1080,
        // about 1.78.
        binding.imageView.setAspectRatio(imageContent.height.toFloat() / imageContent.width, imageContent.width)
        binding.imageView.orientation = SubsamplingScaleImageView.ORIENTATION_USE_EXIF

        // The previous target is cleared before a new load starts, so a reused holder does not
        // later receive the old bitmap.
        imageTarget?.let { Glide.with(binding.imageView.context).clear(it) }
        imageTarget = null
        when (imageContent.isUploaded) {
            true -> {
                // The view's current image is released first, so the previous item is not shown
                // while the remote load runs.
                binding.imageView.recycle()
                imageTarget = Glide.with(binding.imageView.context)
                    .asBitmap()
                    .load(imageContent.pathString)
                    .apply(
                        RequestOptions()
                            .error(R.drawable.ic_ui_image_broken)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                    )
                    .transition(GenericTransitionOptions.with(2130772012))
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // If the bitmap has no config, nothing is set and the view stays
                            // empty.
                            val bitmapConfig = resource.config ?: return
                            // A mutable copy gives the view its own bitmap, separate from the
                            // resource Glide owns and may reuse once the target is cleared.
                            val copyBitmap =
                                resource.copy(bitmapConfig, true /* isMutable */)
                            binding.imageView.setImage(
                                ImageSource.bitmap(copyBitmap).tilingEnabled()
                            )
                        }
                        // Nothing is done here, because the view keeps showing its own copy.
                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            }
            false -> {
                // A file that is not uploaded is read from local storage through a file Uri, with
                // tiling for large images.
                binding.imageView.setImage(ImageSource.uri(Uri.fromFile(File(imageContent.pathString))).tilingEnabled())
            }
        }
    }

    /**
     * Clickable unless edit mode is on and post edits are not allowed.
     */
    private fun updateViewsEditMode(isEditMode: Boolean) {
        binding.imageView.isClickable =
            !isEditMode || viewModel.allowsPostEdit()
    }

    /**
     * Null until the first bind, which makes the description and delete actions do nothing.
     */
    override val mediaPath: String?
        get() = boundContent?.pathString

    companion object {
        fun buildViewHolder(parent: ViewGroup): ImageViewHolder {
            val binding = ItemPostPreviewImageBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ImageViewHolder(binding)
        }
    }
}
