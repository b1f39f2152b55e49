package com.fenbelio.mobile.gallery.comments.view

import Ta.x
import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import androidx.compose.runtime.internal.StabilityInferred
import com.bumptech.glide.request.target.d
import com.fenbelio.mobile.util.AndroidSafeStaticHolder
import pl.droidsonroids.gif.a_2
import pl.droidsonroids.gif.b_2
import pl.droidsonroids.gif.e
import r1.f

/**
 * Converts loaded gif bytes into a drawable and reports every outcome together with the model this
 * request was made for.
 */
@StabilityInferred(parameters = 0)
internal class GifDrawableGenCallbackTarget<T>(
    listener: Listener<T>,
    gifImageView: e,
    private val modelUsedForGifDrawable: T
) : d<e, ByteArray>(gifImageView) {

    /**
     * Builder which we use to generate the gif drawable for the loaded gif.
     */
    private val gifDrawableBuilder: b_2 = b_2()

    /**
     * heldObj may be null; callbacks are then dropped without notice.
     */
    private val listenerHolder = AndroidSafeStaticHolder(listener)

    @SuppressLint("CheckResult")
    override fun onResourceReady(resource: ByteArray, transition: f<in ByteArray>?) {
        // Builder and bytes travel as one value so the conversion step receives both.
        val gifBuilderResource = GifBuilderDTO(gifDrawableBuilder, resource)
        // Success and error each reach the listener. A non-Exception error is wrapped in a
        // RuntimeException.
        x.n<GifBuilderDTO>(gifBuilderResource)
            .p(rb.a_2.a())
            .o(
                { createDrawableFromBytes(it) }
            )
            .p(Sa.b_2.d())
            .v(
                { drawable ->
                    onDrawableGenerated(drawable)
                },
                { error ->
                    listenerHolder.heldObj?.onGifPlaybackException(
                        modelUsedForGifDrawable,
                        error as? Exception
                            ?: RuntimeException("Unknown gif drawable generation exception")
                    )
                }
            )
    }

    private fun createDrawableFromBytes(gifBuilderDTO: GifBuilderDTO): a_2 {
        return (gifBuilderDTO.builder.b(gifBuilderDTO.bytes) as b_2).a()
    }

    private fun onDrawableGenerated(drawable: a_2) {
        listenerHolder.heldObj?.onGifDrawableLoaded(modelUsedForGifDrawable, drawable)
    }

    /**
     * Reported through the same exception callback, with the same message, as a failed conversion.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        listenerHolder.heldObj?.onGifPlaybackException(
            modelUsedForGifDrawable, RuntimeException("Unknown gif drawable generation exception")
        )
    }

    /**
     * Forwards the placeholder unchanged, together with the model.
     */
    override fun onResourceCleared(placeholder: Drawable?) {
        listenerHolder.heldObj?.onGifDrawableCleared(modelUsedForGifDrawable, placeholder)
    }

    internal interface Listener<T> {
        fun onGifDrawableLoaded(model: T, gifDrawable: a_2)
        fun onGifPlaybackException(model: T, ex: Exception)
        fun onGifDrawableCleared(model: T, placeholder: Drawable?)
    }

    /**
     * Simple DTO wrapper that wraps the gif drawable builder and the bytes for the gif as a single entity.
     */
    class GifBuilderDTO(val builder: b_2, val bytes: ByteArray)
}
