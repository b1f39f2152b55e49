/*
 * Binds one image card in the spaces gallery grid. It checks that the content is ImageContent,
 * builds the image URI, sizes the container, loads the picture with Glide and shows or hides the
 * description. The picture is shown whole, or cut to its top through CropTopTransformation with
 * the crop overlay made visible. Which one happens depends on the content's overridden aspect
 * ratio or, when there is none, on how tall the image would be at display width.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.gallerygrid.viewholder

import com.bumptech.glide.load.engine.DiskCacheStrategy

import org.koin.core.component.KoinComponent

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import com.bumptech.glide.Glide
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.text.models.TextAnnotation
import com.fenbelio.mobile.common.ui.imageloader.GlideImageLoader
import com.fenbelio.mobile.databinding.ItemCardContentImageBinding
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.gallerygrid.CardContent
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.gallerygrid.ImageContent
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.SpacesGallerySettings
import com.fenbelio.mobile.util.GalleryUtils
import com.fenbelio.mobile.util.WindowUtils

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

import kotlin.math.min

import org.koin.core.component.get

class ImageViewHolder(
    itemView: View,
    val bindings: ItemCardContentImageBinding
) : MediaViewHolder(itemView),
    KoinComponent {

    /**
     * Read once when the holder is built, so later remote changes only reach new holders. The
     * value 2 selects the screen-relative crop in getTiledImageHeight.
     */
    private val tallImageCropScenario: Int =
        (get<Config>().get(Config.SPACES_GALLERY_SETTINGS).value as SpacesGallerySettings).tallImageCropScenario

    /**
     * When true, isTiledImage also crops images taller than tallAssetHeightToCrop, not only those
     * above the maximum bitmap size.
     */
    private val tallImageCropLargerViewPort: Boolean =
        (get<Config>().get(Config.SPACES_GALLERY_SETTINGS).value as SpacesGallerySettings).tallImageCropLargerViewPort

    init {
        // Touches on the image go to the holder's gestureDetector, while taps on the ellipsis or
        // on the description area open the post detail.
        bindings.assetContainer.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }

        bindings.descriptionTextView.setEllipsisClick {
            openPostDetail()
        }

        bindings.descriptionContainer.setOnClickListener {
            openPostDetail()
        }
    }

    override fun bind(content: CardContent?) {
        // Any other content type, null included, is a binding error and throws instead of drawing
        // a wrong card.
        if (content !is ImageContent) {
            throw RuntimeException("${ImageViewHolder::class.java.simpleName}: Expecting PostContent ImageContent. Found ${content?.javaClass?.simpleName}")
        }

        setContent(content)

        bindImageMedia(content, content.overriddenAspectRatio)
    }

    private fun bindImageMedia(content: ImageContent, overriddenAspectRatio: Float) {
        val imageData = content.imageData
        val uri = GalleryUtils.getGalleryInsideImageUri(
            imageData.width,
            imageData.height,
            imageData.id,
            imageData.url
        )

        maybeAdjustHeight(bindings.assetContainer, content.overriddenAspectRatio, content.containerAspectRatio)

        bindImage(uri, imageData.width, imageData.height, overriddenAspectRatio)
        bindDescription(imageData.description, imageData.textAnnotations, content.hasTextDescription)
    }

    private fun bindDescription(description: String, textAnnotations: TextAnnotation, hasPostDescriptionText: Boolean) {
        // The container stays visible when the post has text, even if this image's own description
        // is empty; otherwise it is gone and takes no space.
        if (hasPostDescriptionText || description.isNotEmpty()) {
            bindings.descriptionContainer.isVisible = true
            bindMediaDescription(
                bindings.descriptionTextView,
                description,
                textAnnotations
            )
        } else {
            bindings.descriptionContainer.isGone = true
        }
    }

    private fun bindImage(imageUri: Uri, imageWidth: Int, imageHeight: Int, overriddenAspectRatio: Float) {
        bindings.imageView.visibility = View.VISIBLE
        // Resetting the overlay on each bind stops a reused holder from keeping the overlay of an
        // earlier cropped image; only the crop paths turn it back on.
        bindings.imageViewCropOverlay.visibility = View.INVISIBLE

        // A value of -1 means no overridden ratio. At displayWidth 1080, a 1000x4000 image has
        // ratio 4.0 and a height of 4320 px. If that counts as tiled, scenario 2 on a 2400 px
        // screen keeps min(4320, 1440) = 1440, a crop ratio of about 1.33; any other scenario
        // keeps 2160, a ratio of 2.0.
        if (overriddenAspectRatio == -1f) {
            val imageAspectRatio = imageHeight.toFloat() / imageWidth
            val calculatedImageHeight = (displayWidth * imageAspectRatio).toInt()
            if (isTiledImage(calculatedImageHeight)) {
                bindImageAndCrop(imageUri, getTiledImageHeight(calculatedImageHeight).toFloat() / displayWidth.toFloat())
                bindings.imageViewCropOverlay.visibility = View.VISIBLE
            } else {
                bindImage(imageUri, imageAspectRatio)
            }
        } else {
            val imageAspectRatio = imageHeight.toFloat() / imageWidth
            // With an override of 1.25, a 1600x1200 image (ratio 0.75) is shown whole, while a
            // 1200x1600 image (about 1.33) is cut to 1.25 from its top.
            if (imageAspectRatio <= overriddenAspectRatio) {
                bindImage(imageUri, imageAspectRatio)
            } else {
                bindImageAndCrop(imageUri, overriddenAspectRatio)
                bindings.imageViewCropOverlay.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Decodes the whole image at exactly the display width and the matching height, so the view's
     * aspect ratio and the bitmap agree. DiskCacheStrategy.ALL caches both the source and the
     * resized result.
     */
    private fun bindImage(imageUri: Uri, aspectRatio: Float) {
        bindings.imageView.apply {
            setAspectRatio(aspectRatio)

            val calculatedHeight = (displayWidth * aspectRatio).toInt()
            Glide
                .with(this)
                .load(imageUri)
                .override(displayWidth, calculatedHeight)
                .transition(DrawableTransitionOptions.withCrossFade(DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_camera_placeholder)
                .into(this)
        }
    }

    /**
     * Does the same load as the two-argument bindImage, but also passes the ratio to
     * CropTopTransformation, so the bitmap keeps only its top part at the ratio set on the view.
     */
    private fun bindImageAndCrop(imageUri: Uri, aspectRatio: Float) {
        bindings.imageView.apply {
            setAspectRatio(aspectRatio)
            val calculatedHeight = (displayWidth * aspectRatio).toInt()
            Glide
                .with(this)
                .load(imageUri)
                .override(displayWidth, calculatedHeight)
                .transition(DrawableTransitionOptions.withCrossFade(DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(CropTopTransformation(aspectRatio))
                .placeholder(R.drawable.ic_camera_placeholder)
                .into(this)
        }
    }

    /**
     * Decides whether an image is too tall to show whole. With the larger viewport setting off,
     * only the maximum bitmap size from GlideImageLoader counts.
     */
    private fun isTiledImage(calculatedImageHeight: Int): Boolean {
        return if (tallImageCropLargerViewPort) {
            calculatedImageHeight > tallAssetHeightToCrop || calculatedImageHeight > GlideImageLoader.getMaxBitmapSize()
        } else {
            calculatedImageHeight > GlideImageLoader.getMaxBitmapSize()
        }
    }

    private fun getTiledImageHeight(calculatedImageHeight: Int): Int {
        return if (tallImageCropScenario == 2) {
            min(calculatedImageHeight, (WindowUtils.getDeviceHeightPx() * 0.6f).toInt())
        } else {
            (calculatedImageHeight / 2)
        }
    }

    companion object {
        /**
         * Inflates the row without attaching it to the parent, because the list attaches view
         * holder roots itself.
         */
        fun buildViewHolder(parent: ViewGroup): ImageViewHolder {
            val binding = ItemCardContentImageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return ImageViewHolder(
                itemView = binding.root,
                bindings = binding
            )
        }
    }
}
