/*
 * Darkens a bitmap by drawing it into a pooled bitmap of the requested size through a lighting
 * filter set from darknessAmount. That amount is also added to the disk cache key, so each
 * darkness level is cached separately.
 */
package com.fenbelio.mobile.imageloader

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.Paint
import android.graphics.RectF

import com.bumptech.glide.load.d.a.e_2
import com.fenbelio.mobile.util.GlideUtils

import h.k.c_2

import java.security.MessageDigest

class DarkenImageTransformation : e_2() {

    // Stored inverted: the value kept is the light multiplier (255 leaves the image unchanged)
    var darknessAmount: Int = 0

        /**
         * Clamps, then inverts: 64 stores 191, any value below 0 stores 255, and any value above
         * 255 stores 0.
         */
        public set(value) {
            field = when {
                value < 0 -> 255
                value > 255 -> 0
                else -> 255 - value
            }
        }

    init {
        darknessAmount = 64
    }

    override fun transform(pool: com.bumptech.glide.load.b.a.e_2, toTransform: Bitmap, width: Int, height: Int): Bitmap {

        val rect = RectF(0F, 0F, width.toFloat(), height.toFloat())

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val result = GlideUtils.getOrCreateBitmap(pool, width, height)
        with(darknessAmount) {
            // Each RGB channel is multiplied by this/255 with nothing added, so at 191 a red value
            // of 200 becomes about 149.
            paint.colorFilter = LightingColorFilter(Color.argb(255, this, this, this), 0)
        }

        // With a null source rect the whole input is scaled into the width by height rect,
        // stretching it if the aspect ratios differ.
        Canvas(result).drawBitmap(toTransform, null, rect, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key text is the class name followed by the stored multiplier, ending in 191 by
        // default.
        messageDigest.update((DarkenImageTransformation::class.java.name + darknessAmount).toByteArray(c_2.a))
    }
}
