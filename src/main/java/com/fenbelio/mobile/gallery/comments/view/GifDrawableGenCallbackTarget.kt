/*
 * Glide target that receives a GIF as raw bytes, builds a GifDrawable off the main thread and
 * hands it to a listener with the model the load was for. onResourceReady builds the drawable on
 * the computation scheduler and reports success or failure on the main thread. Glide load failures
 * and clears go to the same listener, which is reached through a holder and may be absent.
 */
package com.fenbelio.mobile.gallery.comments.view

import io.reactivex.rxjava3.core.Single
import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import androidx.compose.runtime.internal.StabilityInferred
import com.bumptech.glide.request.target.CustomViewTarget
import com.fenbelio.mobile.util.AndroidSafeStaticHolder
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifDrawableBuilder
import pl.droidsonroids.gif.GifImageView
import com.bumptech.glide.request.transition.Transition

@StabilityInferred(parameters = 0)
internal class GifDrawableGenCallbackTarget<T>(
    listener: Listener<T>,
    gifImageView: GifImageView,
    private val modelUsedForGifDrawable: T
) : CustomViewTarget<GifImageView, ByteArray>(gifImageView) {

    /**
     * Builder which we use to generate the gif drawable for the loaded gif.
     */
    private val gifDrawableBuilder: GifDrawableBuilder = GifDrawableBuilder()

    private val listenerHolder = AndroidSafeStaticHolder(listener)

    /**
     * The Disposable from subscribe is not kept, so the CheckResult lint is suppressed and the
     * build cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    override fun onResourceReady(resource: ByteArray, transition: Transition<in ByteArray>?) {
        val gifBuilderResource = GifBuilderDTO(gifDrawableBuilder, resource)
        // A Throwable that is not an Exception, such as an Error, is swapped for a generic
        // RuntimeException, since the listener accepts only Exception.
        Single.just<GifBuilderDTO>(gifBuilderResource)
            .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
            .map(
                { createDrawableFromBytes(it) }
            )
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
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

    private fun createDrawableFromBytes(gifBuilderDTO: GifBuilderDTO): GifDrawable {
        // from returns a builder type that is cast back to GifDrawableBuilder so build can be
        // called; the same builder instance serves every resource this target receives.
        return (gifBuilderDTO.builder.from(gifBuilderDTO.bytes) as GifDrawableBuilder).build()
    }

    private fun onDrawableGenerated(drawable: GifDrawable) {
        listenerHolder.heldObj?.onGifDrawableLoaded(modelUsedForGifDrawable, drawable)
    }

    /**
     * The error drawable is ignored; the listener always gets a generic RuntimeException.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        listenerHolder.heldObj?.onGifPlaybackException(
            modelUsedForGifDrawable, RuntimeException("Unknown gif drawable generation exception")
        )
    }

    override fun onResourceCleared(placeholder: Drawable?) {
        listenerHolder.heldObj?.onGifDrawableCleared(modelUsedForGifDrawable, placeholder)
    }

    internal interface Listener<T> {
        fun onGifDrawableLoaded(model: T, gifDrawable: GifDrawable)
        fun onGifPlaybackException(model: T, ex: Exception)
        fun onGifDrawableCleared(model: T, placeholder: Drawable?)
    }

    /**
     * Simple DTO wrapper that wraps the gif drawable builder and the bytes for the gif as a single entity.
     */
    class GifBuilderDTO(val builder: GifDrawableBuilder, val bytes: ByteArray)
}
