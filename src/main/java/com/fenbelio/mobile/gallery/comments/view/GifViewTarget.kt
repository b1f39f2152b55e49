/*
 * Decodes GIF bytes delivered by Glide into a GifDrawable, shows it in the target GifImageView and
 * fades the view in. The outcome goes to a listener, with the URL passed along on failure.
 */
package com.fenbelio.mobile.gallery.comments.view

import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition
import com.fenbelio.mobile.ResourceConstants
import com.fenbelio.mobile.util.AndroidSafeStaticHolder
import pl.droidsonroids.gif.GifDrawableBuilder
import pl.droidsonroids.gif.GifImageView

class GifViewTarget(
    listener: GifViewTarget.Listener,
    gifContainer: GifImageView,
    val urlString: String,
) : ViewTarget<GifImageView, ByteArray>(gifContainer) {

    /**
     * heldObj may be null, so each callback below is skipped when no listener is held.
     */
    private val listenerHolder = AndroidSafeStaticHolder<GifViewTarget.Listener>(listener)

    override fun onResourceReady(resource: ByteArray, transition: Transition<in ByteArray>?) {
        try {
            val gifDrawable = GifDrawableBuilder().from(resource).build()
            view.setImageDrawable(gifDrawable)
            listenerHolder.heldObj?.onGifPlayingSuccessfully()

            // The view starts fully transparent so the animation fades it in over the short
            // animation duration.
            view.alpha = 0f
            view.animate()
                .alpha(1f)
                .setDuration(ResourceConstants.getAnimDurationShort().toLong())
        } catch (e: Exception) {
            // Any exception from decoding or showing the drawable ends up here.
            listenerHolder.heldObj?.onGifPlaybackException(e, urlString)
        }
    }

    /**
     * Receives the outcome of GIF playback
     */
    interface Listener {
        /**
         * Called when GIF is playing successfully
         */
        fun onGifPlayingSuccessfully()

        /**
         * Called when GIF playback failed
         */
        fun onGifPlaybackException(exception: Exception, url: String)
    }
}
