/*
 * Draws a drawable resource over an image for Glide, stretched to the target size, and keys the
 * disk cache on the resource id so each overlay caches separately.
 */
package com.fenbelio.mobile.common.ui.imageloader

import android.graphics.Bitmap
import android.graphics.Canvas

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

import com.fenbelio.mobile.ImgurApplication

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.security.MessageDigest

class OverlayTransformation(@DrawableRes private val overlayDrawableId: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, width: Int, height: Int): Bitmap {
        // Output is always the requested size; the source is copied at the origin without scaling,
        // so a larger source is cropped.
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(toTransform, 0f, 0f, null)
        val overlayDrawable =
            ContextCompat.getDrawable(ImgurApplication.getAppContext(), overlayDrawableId)
        // If getDrawable yields null, the result is just the copied source.
        overlayDrawable?.setBounds(0, 0, width, height)
        overlayDrawable?.draw(canvas)
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(
            (OverlayTransformation::class.java.name + overlayDrawableId).toByteArray(
                Key.CHARSET
            )
        )
    }
}
