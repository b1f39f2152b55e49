package com.fenbelio.mobile.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.util.Random

import timber.log.Timber

/**
 * Placeholder that draws a vertical gradient from a random palette color to grey. The gradient is
 * rendered into a bitmap off the main thread, and nothing is drawn until it is ready.
 */
@Suppress("MagicNumber")
class GradientPlaceholderDrawable : Drawable() {

    private var bitmapGenDisposable: Disposable? = null
    private var gradientBitmap: Bitmap? = null
    private var isBitmapReady = false
    private val gradientPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }

    // Randomly pick a gradient start color.
    private val gradientStartColor = listOf(
            ContextCompat.getColor(ImgurApplication.component().app(), R.color.orionGreen),
            ContextCompat.getColor(ImgurApplication.component().app(), R.color.amethist),
            ContextCompat.getColor(ImgurApplication.component().app(), R.color.loading_placeholder_purple),
            ContextCompat.getColor(ImgurApplication.component().app(), R.color.loading_placeholder_pink),
            ContextCompat.getColor(ImgurApplication.component().app(), R.color.loading_placeholder_light_blue),
            ContextCompat.getColor(ImgurApplication.component().app(), R.color.loading_placeholder_dark_blue),
            ContextCompat.getColor(ImgurApplication.component().app(), R.color.memoryAlpha),
            ContextCompat.getColor(ImgurApplication.component().app(), R.color.loading_placeholder_teal),
            ContextCompat.getColor(ImgurApplication.component().app(), R.color.bynardBlurple),
            ContextCompat.getColor(ImgurApplication.component().app(), R.color.loading_placeholder_orange)
    ).run {
        get(Random().nextInt(this.size))
    }

    private val gradientEndColor = ContextCompat.getColor(ImgurApplication.component().app(), R.color.enterpriseMediumDarkGrey)

    // Avoid regenerating the gradient from unchanged bounds.
    private var lastBoundsRect = Rect(0, 0, 0, 0)

    private fun generateGradientBitmap(boundsRect: Rect) {
        // Guard against IllegalArgumentException for widths or
        // heights of 0 when creating the Bitmap
        if (boundsRect.isEmpty) {
            // With empty bounds, no bitmap is made and the drawable stays blank. lastBoundsRect
            // starts empty, so empty first bounds never get here.
            Timber.w("Got empty bounds rect")
            return
        }

        // Generate a Bitmap to use as the drawable
        // Run on a background thread.
        // onBitmapGeneratedSuccessfully() will be invoked on the main thread once
        // the Bitmap is ready.
        bitmapGenDisposable?.dispose()
        bitmapGenDisposable = Single.just(boundsRect)
                .subscribeOn(Schedulers.io())
                .map(Function<Rect, Bitmap> { mapBoundsToGradientBitmap(it) })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Consumer<Bitmap> { onBitmapGeneratedSuccessfully(it) },
                        Consumer<Throwable> { e ->
                            Timber.e(e, "Failed to generate gradient bitmap")
                        }
                )
    }

    /**
     * Generates a bitmap with a gradient from the given bounds rect
     * Requires a non-zero area of boundsRect
     *
     * @param boundsRect The area that the gradient should apply to
     *
     * @throws java.lang.IllegalArgumentException if boundsRect is an empty rect
     */
    private fun mapBoundsToGradientBitmap(boundsRect: Rect): Bitmap {
        val gradientBitmap = Bitmap.createBitmap(
                boundsRect.width(),
                boundsRect.height(),
                Bitmap.Config.ARGB_8888
        )
        val gradientBitmapCanvas = Canvas(gradientBitmap)

        // The gradient runs half the height past the top and the bottom edges. With height 200 it
        // spans y=-100 to y=300, so the bitmap shows only the middle half of the color range.
        val gradientOffsetY = boundsRect.height().toFloat() * 0.5f

        gradientPaint.shader = LinearGradient(
                0f,
                -1 * (gradientOffsetY),
                0f,
                (boundsRect.height() + gradientOffsetY),
                gradientStartColor,
                gradientEndColor,
                Shader.TileMode.CLAMP
        )

        // Draw the gradient onto the off-screen Bitmap
        gradientBitmapCanvas.drawRect(
                boundsRect,
                gradientPaint
        )

        return gradientBitmap
    }

    private fun onBitmapGeneratedSuccessfully(gradientBitmap: Bitmap) {
        // The bitmap is stored before the flag is set, so draw never sees the flag without a
        // bitmap.
        this.gradientBitmap = gradientBitmap
        this.isBitmapReady = true
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        // The flag is cleared on every bounds change, so a bitmap made for old bounds is never
        // drawn.
        if (!isBitmapReady) {
            return
        }
        canvas.drawBitmap(
                gradientBitmap!!,
                0f,
                0f,
                null
        )
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    /**
     * Reported as translucent, since nothing is drawn until the bitmap exists.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun onBoundsChange(bounds: Rect) {
        // Only regenerate if bounds differ from whatever they were last time.
        if (bounds != lastBoundsRect) {
            isBitmapReady = false
            // A copy is stored because Rect is mutable and the caller's instance may change later.
            lastBoundsRect = Rect(bounds)
            gradientBitmap = null
            // Regenerate the internal Bitmap onto which the gradient is drawn
            generateGradientBitmap(bounds)
            invalidateSelf()
        }
    }
}
