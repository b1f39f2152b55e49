/*
 * Darkens an image for Glide by redrawing it at the requested size through a lighting filter that
 * scales red, green and blue by a stored factor, which also goes into the disk cache key.
 */
package com.fenbelio.mobile.common.ui.imageloader

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.Paint
import android.graphics.RectF

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

import com.fenbelio.mobile.util.GlideUtils

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.security.MessageDigest

class DarkenImageTransformation : BitmapTransformation() {

    /**
     * Stores 255 minus the value set, so the getter returns the multiplier: negatives store 255
     * (no change), values above 255 store 0 (black).
     */
    var darknessAmount = 0
        set(value) {
            field = when {
                value < 0 -> 255
                value > 255 -> 0
                else -> 255 - value
            }
        }

    init {
        // Passes through the setter, so 191 is stored.
        darknessAmount = 64
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, width: Int, height: Int): Bitmap {
        val sourceRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // With 191 stored, each channel is scaled by 191/255, about 75%, and nothing is added.
            colorFilter = LightingColorFilter(
                Color.argb(
                    255,
                    darknessAmount,
                    darknessAmount,
                    darknessAmount
                ), 0
            )
        }
        val bitmap = GlideUtils.getOrCreateBitmap(pool, width, height)
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(toTransform, null, sourceRect, paint)

        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((DarkenImageTransformation::class.java.name + darknessAmount).toByteArray())
    }
}
