package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.gallerygrid.viewholder

import U0.d

import Z0.f_2

import android.graphics.Bitmap
import android.graphics.Canvas

import java.security.MessageDigest

import timber.log.a_2

/**
 * Keeps the top of the source bitmap. The output is as wide as the source and width * aspectRation
 * tall. For example, width 1000 and ratio 0.6 give 1000x600, holding the source's top 600 rows.
 */
class CropTopTransformation(private val aspectRation: Float): f_2() {

    /**
     * outWidth and outHeight are ignored, so the output width always equals the source width.
     */
    override fun transform(
        pool: d,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap? {
        val height = (toTransform.width * aspectRation).toInt()
        // A bitmap without a config yields null instead of a cropped copy.
        val config = toTransform.config ?: return null

        val toReturn = Bitmap.createBitmap(toTransform.width, height, config)
        val canvas = Canvas(toReturn)

        if (toTransform.isRecycled || toReturn.isRecycled) {
            a_2.e("Bitmap reclycled before use in CropTopTransformation.transform")
        }

        canvas.drawBitmap(toTransform, 0f, 0f, null)
        return toReturn
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // noop
    }
}
