/*
 * A Glide bitmap transformation that keeps the top of a bitmap at a fixed height-to-width ratio;
 * ImageViewHolder uses it to show only the upper part of tall images.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.gallerygrid.viewholder

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import android.graphics.Bitmap
import android.graphics.Canvas

import java.security.MessageDigest

import timber.log.Timber

class CropTopTransformation(private val aspectRation: Float): BitmapTransformation() {

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap? {
        // The height comes from the source width, not from outWidth or outHeight. A 1080x3000
        // source with ratio 1.0 gives a 1080x1080 result holding the top 1080 rows, while a
        // shorter source leaves the lower part of the new bitmap undrawn.
        val height = (toTransform.width * aspectRation).toInt()
        val config = toTransform.config ?: return null

        val toReturn = Bitmap.createBitmap(toTransform.width, height, config)
        val canvas = Canvas(toReturn)

        if (toTransform.isRecycled || toReturn.isRecycled) {
            Timber.e("Bitmap reclycled before use in CropTopTransformation.transform")
        }

        canvas.drawBitmap(toTransform, 0f, 0f, null)
        return toReturn
    }

    /**
     * The class name and the ratio go into the cache key, so crops at different ratios are cached
     * separately.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("${javaClass.name}:$aspectRation".toByteArray(Charsets.UTF_8))
    }
}
