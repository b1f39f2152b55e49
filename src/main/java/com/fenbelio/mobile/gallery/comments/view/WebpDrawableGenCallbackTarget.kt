package com.fenbelio.mobile.gallery.comments.view

import com.bumptech.glide.integration.webp.decoder.WebpDrawable as AnimatedWebpDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fenbelio.mobile.util.AndroidSafeStaticHolder

/**
 * Hands a loaded animated WebP, or its failure, to the listener together with the model this
 * request was made for (written from its caller, beside GifDrawableGenCallbackTarget).
 */
class WebpDrawableGenCallbackTarget<T>(listener: Listener<T>, private val model: T) : CustomTarget<AnimatedWebpDrawable>() {

    private val listenerHolder = AndroidSafeStaticHolder(listener)

    override fun onResourceReady(resource: AnimatedWebpDrawable, transition: Transition<in AnimatedWebpDrawable>?) {
        listenerHolder.heldObj?.onWebpLoaded(model, resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        listenerHolder.heldObj?.onPlaybackException(model, RuntimeException("The animated WebP could not be loaded"))
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }

    interface Listener<T> {
        fun onWebpLoaded(model: T, webpDrawable: AnimatedWebpDrawable)
        fun onPlaybackException(model: T, ex: Exception)
    }
}
