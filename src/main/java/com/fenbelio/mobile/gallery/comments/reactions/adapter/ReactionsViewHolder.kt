/*
 * Shows one reaction image in the picker grid, sized to its column and fetched from the CDN by
 * image hash. bind stores the view model, shows a placeholder and requests an animated WebP; the
 * WebP and GIF callback targets report back through the listener methods here. Loading degrades
 * step by step: a WebP playback failure retries as GIF bytes, a GIF playback failure loads the
 * WebP as a still image, and a failed still load shows the error view, which a tap retries. Each
 * callback compares image hashes with the bound model, so results arriving for a recycled holder
 * are dropped.
 */
package com.fenbelio.mobile.gallery.comments.reactions.adapter

import android.content.res.Resources
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.WebpBitmapFactory
import com.bumptech.glide.request.target.CustomTarget as c
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.ResourceConstants
import com.fenbelio.mobile.common.kotlin.asAnimatedWebp
import com.fenbelio.mobile.common.ui.view.AspectRatioGifImageView
import com.fenbelio.mobile.common.ui.view.ImgurGradientPlaceholderDrawable
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.gallery.comments.reactions.mvp.ReactionsPicker
import com.fenbelio.mobile.gallery.comments.reactions.mvp.viewmodel.ReactionsViewModel
import com.fenbelio.mobile.gallery.comments.view.GifDrawableGenCallbackTarget
import com.fenbelio.mobile.gallery.comments.view.WebpDrawableGenCallbackTarget
import com.fenbelio.mobile.util.PathUtils
import com.fenbelio.mobile.util.UnitUtils
import com.fenbelio.mobile.util.ViewUtils
import kotlin.math.roundToInt
import pl.droidsonroids.gif.GifDrawable as a_2
import com.bumptech.glide.request.transition.Transition as f
import timber.log.Timber
import com.bumptech.glide.integration.webp.decoder.WebpDrawable as k

class ReactionsViewHolder(
        itemView: View,
        presenter: ReactionsPicker.Presenter,
        private val numSpans: Int
) : BaseViewHolder<ReactionsViewModel?>(itemView), WebpDrawableGenCallbackTarget.Listener<ReactionsViewModel>, GifDrawableGenCallbackTarget.Listener<ReactionsViewModel>, View.OnClickListener {

    private val imageView: AspectRatioGifImageView = itemView.findViewById<AspectRatioGifImageView>(R.id.reaction_image)!!
    private val errorView: TextView = itemView.findViewById<TextView>(R.id.reaction_error_view)!!
    val res: Resources = ImgurApplication.component().resources()
    private val presenterRef: ReactionsPicker.Presenter = presenter

    /**
     * Set only by bind; the load callbacks dereference it with !!, so they rely on bind having run
     * first.
     */
    private var reactionsViewModel: ReactionsViewModel? = null
    /**
     * Stays true after a tap retry until an image actually arrives, which is how setErrorView
     * tells a first failure from a repeated one.
     */
    private var isReactionImageInErrorState = false

    private val placeholderDrawable = ImgurGradientPlaceholderDrawable()
    /**
     * Reused on every layout pass instead of allocating a new rect for each clip path.
     */
    private val cachedBoundsRect = RectF()
    private val cornerRadius = UnitUtils.dpToPx(8f)

    /**
     * Binding the same model again returns early, so a rebind neither reloads nor resets the
     * image; a new model resets the error state, size and placeholder before starting the WebP
     * request.
     */
    override fun bind(reactionViewModel: ReactionsViewModel?) {
        if (reactionViewModel == null || reactionViewModel == this.reactionsViewModel) {
            return
        }
        this.reactionsViewModel = reactionViewModel

        errorView.visibility = View.INVISIBLE
        isReactionImageInErrorState = false
        setImageAspectRatio()
        imageView.fixedDimension(true, false)
        imageView.setImageDrawable(placeholderDrawable)
        if (!bindReactionImage()) {
            Timber.e("Failed to load reaction image")
            // bindReactionImage returns false when the image hash is missing
            imageView.setAspectRatio(1, 1)
            imageView.setImageDrawable(placeholderDrawable)
        }
        handleCornerRounding()
    }

    /**
     * Only the cell at position 0 and the one at numSpans - 1 get a clip path; with numSpans 3,
     * positions 0 and 2 are clipped and every other position has any old clip cleared, which
     * recycled holders need.
     */
    private fun handleCornerRounding() {
        if (adapterPosition == 0 || adapterPosition == numSpans - 1) {
            // The path depends on the view's measured width and height, so it is built after
            // layout; position 0 passes true as the first corner flag, the other position as the
            // second.
            ViewUtils.runOnLayout(imageView) {
                cachedBoundsRect.set(0f, 0f, imageView.width.toFloat(), imageView.height.toFloat())
                if (adapterPosition == 0) {
                    imageView.clipPath = PathUtils.getRoundableRectPath(cachedBoundsRect, true, false, false, false, cornerRadius)
                } else {
                    imageView.clipPath = PathUtils.getRoundableRectPath(cachedBoundsRect, false, true, false, false, cornerRadius)
                }

                imageView.invalidate()
            }
        } else {
            if (imageView.clipPath != null) {
                imageView.clipPath = null
                imageView.invalidate()
            }
        }
    }

    override fun onWebpLoaded(model: ReactionsViewModel, webpDrawable: k) {
        // metadata earlier must match what's currently being viewed in order to proceed
        if (reactionsViewModel!!.imageHash != model.imageHash) {
            return
        }

        // An image that arrives after the error view was shown restores the hidden error text and
        // the real aspect ratio.
        if (isReactionImageInErrorState) {
            errorView.visibility = View.INVISIBLE
            setImageAspectRatio()
            isReactionImageInErrorState = false
        }

        // Each half of the cross-fade takes half the medium duration, so the fade-out and fade-in
        // together last one medium duration.
        val animLength = ResourceConstants.getAnimDurationMedium() / 2L

        imageView.setImageDrawable(placeholderDrawable)

        // The drawable is swapped only once the view is fully transparent, and the WebP animation
        // is started in the same end action.
        imageView.animate().alpha(0f).withEndAction {
            imageView.setImageDrawable(webpDrawable)
            imageView.animate().alpha(1f).setDuration(animLength)
            webpDrawable.start()
        }.setDuration(animLength)
    }

    override fun onGifDrawableLoaded(model: ReactionsViewModel, gifDrawable: a_2) {
        // metadata earlier must match what's currently being viewed in order to proceed
        if (reactionsViewModel!!.imageHash != model.imageHash) {
            return
        }

        if (isReactionImageInErrorState) {
            errorView.visibility = View.INVISIBLE
            setImageAspectRatio()
            isReactionImageInErrorState = false
        }

        val animLength = ResourceConstants.getAnimDurationMedium() / 2L

        imageView.setImageDrawable(placeholderDrawable)

        // Same cross-fade as the WebP path, but the GIF drawable is not started here.
        imageView.animate().alpha(0f).withEndAction {
            imageView.setImageDrawable(gifDrawable)
            imageView.animate().alpha(1f).setDuration(animLength)
        }.setDuration(animLength)
    }

    override fun onGifPlaybackException(model: ReactionsViewModel, ex: Exception) {
        fallbackToNonAnimatedImage()
    }

    /**
     * Uses a plain Glide drawable load rather than the animated WebP decoder, so the result is a
     * still image.
     */
    private fun fallbackToNonAnimatedImage() {
        if (reactionsViewModel?.imageHash.isNullOrEmpty()) {
            setErrorView()
            return
        }
        // Captured before the request so the callbacks can ignore a result if the holder was
        // rebound to another hash in the meantime.
        val requestedHash = reactionsViewModel?.imageHash
        val reactionWebpUri = getReactionWebpUri(reactionsViewModel?.imageHash)

        Glide
                .with(imageView.context)
                .load(reactionWebpUri)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                .into(object : c<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: f<in Drawable>?) {
                        if (reactionsViewModel?.imageHash != requestedHash) {
                            return
                        }
                        imageView.setImageDrawable(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // no-op
                    }

                    // Only a failure for the still-bound hash shows the error view.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        if (reactionsViewModel?.imageHash != requestedHash) {
                            return
                        }
                        Timber.e("Reaction $reactionWebpUri was never loaded! - Might want to call Sam")
                        setErrorView()
                    }
                })
    }

    /**
     * A WebP playback failure retries the same hash as raw GIF bytes.
     */
    override fun onPlaybackException(model: ReactionsViewModel, ex: Exception) {
        bindReactionImage(false)
    }

    /**
     * Returns false only when the hash is null or empty, in which case no request is made;
     * otherwise it returns true as soon as the request is queued, before any result.
     */
    private fun bindReactionImage(useWebp: Boolean = true): Boolean {
        if (reactionsViewModel?.imageHash.isNullOrEmpty()) {
            return false
        }
        if (useWebp) {
            val reactionWebpUri = getReactionWebpUri(reactionsViewModel?.imageHash)

            // This is a static field on the WebP integration's bitmap factory, so it applies
            // process-wide, not just to this request.
            WebpBitmapFactory.sUseSystemDecoder = false

            Glide
                    .with(imageView.context)
                    .asAnimatedWebp()
                    .load(reactionWebpUri)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                    .into(WebpDrawableGenCallbackTarget(this, reactionsViewModel!!))
        } else {
            val reactionGifUri = getReactionGifUri(reactionsViewModel?.imageHash)

            Glide
                    .with(imageView.context)
                    .`as`(ByteArray::class.java)
                    .load(reactionGifUri)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                    .into(GifDrawableGenCallbackTarget(this, imageView, reactionsViewModel!!))
        }
        return true
    }

    /**
     * The hash is inserted unescaped, and the "?tb" suffix is passed as part of the encoded path.
     */
    private fun getReactionWebpUri(reactionHash: String?): Uri = EndpointConfig.getCdnUri()
            .buildUpon()
            .appendEncodedPath("${reactionHash}.webp?tb")
            .build()

    /**
     * The GIF URI is also what onClick sends to the presenter, whichever format was displayed.
     */
    private fun getReactionGifUri(reactionHash: String?): Uri = EndpointConfig.getCdnUri()
            .buildUpon()
            .appendEncodedPath("${reactionHash}.gif")
            .build()

    /**
     * Called when Glide clears the GIF target, so the view never keeps a drawable whose request
     * has been released.
     */
    override fun onGifDrawableCleared(model: ReactionsViewModel, placeholder: Drawable?) {
        imageView.setImageDrawable(placeholderDrawable)
    }

    /**
     * Forces a square placeholder and reapplies corner rounding because the square cell changes
     * the view's bounds.
     */
    private fun setErrorView() {
        imageView.setAspectRatio(1, 1)
        imageView.setImageDrawable(placeholderDrawable)
        errorView.visibility = View.VISIBLE

        // The first failure shows the reaction error text and marks the error state; a failure
        // while already marked, as after a tap retry, shows the network error text instead.
        if (isReactionImageInErrorState) {
            errorView.setText(R.string.network_error_cancelled)
        } else {
            errorView.setText(R.string.comments_reaction_error_view_text)
            isReactionImageInErrorState = true
        }

        handleCornerRounding()
    }

    /**
     * Column width is the screen width divided by the span-count resource; with a 1080 px screen
     * and 3 columns that is 360 px, and a 200 by 100 image (ratio 0.5) gets a 180 px height.
     */
    private fun setImageAspectRatio() {
        val aspectRatio = reactionsViewModel!!.imageHeight.toFloat() / reactionsViewModel!!.imageWidth

        val numOfColumns = res.getInteger(R.integer.comments_reactions_span_count)
        val columnWidth = res.displayMetrics.widthPixels / numOfColumns

        val columnHeight = (columnWidth * aspectRatio).roundToInt()

        // Cancelling any running fade and restoring full alpha keeps a recycled holder from
        // staying transparent after an interrupted cross-fade.
        imageView.animate().cancel()
        imageView.alpha = 1f
        imageView.setAspectRatio(columnWidth, columnHeight)
    }

    /**
     * In the error state a tap only retries the WebP load and does not report a selection.
     */
    override fun onClick(v: View?) {
        // in case of error state handle click and retry loading
        if (isReactionImageInErrorState) {
            errorView.visibility = View.INVISIBLE
            bindReactionImage()
            return
        }
        reactionsViewModel?.let {
            // A null hash is sent as an empty string, while the URI is still built from the null
            // hash.
            presenterRef.onReactionSelected(it.imageHash ?: "", getReactionGifUri(it.imageHash).toString())
        }
    }

    /**
     * The whole row is clickable, not just the image.
     */
    init {
        itemView.setOnClickListener(this)
    }

    /**
     * Declares the same callback name and parameters that onClick invokes on the presenter.
     */
    interface ClickListener {
        fun onReactionSelected(imageHash: String, uriString: String?)
    }

    companion object {
        // Layout resource of a single reaction item
        const val ID_LAYOUT = 2131624412
    }
}
