/*
 * Draws a vertical color gradient that fills the drawable's bounds, from a start color picked at
 * random for each instance to a fixed grey. The gradient is drawn once into an off-screen bitmap
 * the size of the bounds and then copied onto the canvas. A bounds change throws away the current
 * bitmap. It then builds a new one on the computation scheduler and hands it back on the main
 * thread, which stores it and asks for a redraw. Until that bitmap arrives, draw paints nothing.
 */
package com.fenbelio.mobile.common.ui.view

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
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

import java.util.Random

/**
 * A [Drawable] that renders a color gradient that's the same size as bounds of the [Drawable].
 */
class ImgurGradientPlaceholderDrawable : Drawable() {

    /**
     * Starts empty, so the first non-empty bounds always count as a change, and bounds equal to
     * the last ones skip regeneration.
     */
    private var lastBoundsRect: Rect = Rect(0, 0, 0, 0)
    /**
     * One paint is reused for every bitmap, and its shader is replaced each time.
     */
    private val gradientPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }
    /**
     * Picked once in init, so this drawable keeps the same start color when it is resized.
     */
    private val gradientStartColor: Int
    private val gradientEndColor =
        ContextCompat.getColor(
            ImgurApplication.component().app(),
            R.color.enterpriseMediumDarkGrey
        )
    /**
     * The subscription still in progress is disposed before a new one starts, so a bitmap built
     * for older bounds is not delivered.
     */
    private var bitmapGenDisposable: Disposable? = null
    private var gradientBitmap: Bitmap? = null
    /**
     * Set only after a successful build on the main thread, and cleared whenever the bounds
     * change.
     */
    private var isBitmapReady = false

    init {
        // The list holds ten colors, and nextInt(size) returns an index from 0 to 9, so each color
        // is equally likely.
        gradientStartColor = ArrayList<Int>().run {
            add(
                ContextCompat.getColor(
                    ImgurApplication.component().app(),
                    R.color.orionGreen
                )
            )
            add(
                ContextCompat.getColor(
                    ImgurApplication.component().app(),
                    R.color.amethist
                )
            )
            add(
                ContextCompat.getColor(
                    ImgurApplication.component().app(),
                    R.color.loading_placeholder_purple
                )
            )
            add(
                ContextCompat.getColor(
                    ImgurApplication.component().app(),
                    R.color.loading_placeholder_pink
                )
            )
            add(
                ContextCompat.getColor(
                    ImgurApplication.component().app(),
                    R.color.loading_placeholder_light_blue
                )
            )
            add(
                ContextCompat.getColor(
                    ImgurApplication.component().app(),
                    R.color.loading_placeholder_dark_blue
                )
            )
            add(
                ContextCompat.getColor(
                    ImgurApplication.component().app(),
                    R.color.memoryAlpha
                )
            )
            add(
                ContextCompat.getColor(
                    ImgurApplication.component().app(),
                    R.color.loading_placeholder_teal
                )
            )
            add(
                ContextCompat.getColor(
                    ImgurApplication.component().app(),
                    R.color.bynardBlurple
                )
            )
            add(
                ContextCompat.getColor(
                    ImgurApplication.component().app(),
                    R.color.loading_placeholder_orange
                )
            )
            get(Random().nextInt(this.size))
        }
    }

    private fun generateGradientBitmap(boundsRect: Rect) {
        // Bitmap.createBitmap throws for a zero width or height, so empty bounds stop here and the
        // drawable stays blank.
        if (boundsRect.isEmpty) {
            Timber.w("Got empty bounds rect")
            return
        }
        bitmapGenDisposable?.dispose()
        // The bitmap is built on the computation scheduler, and the result is moved to the main
        // thread before state is changed or invalidateSelf is called. A failure is only logged, so
        // isBitmapReady stays false.
        bitmapGenDisposable = Single.just(boundsRect)
            .observeOn(Schedulers.computation())
            .map(this::mapBoundsToGradientBitmap)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                this::onBitmapGeneratedSuccessfully,
                { e ->
                    Timber.e(e, "Failed to generate gradient bitmap")
                }
            )
    }

    private fun mapBoundsToGradientBitmap(boundsRect: Rect): Bitmap {
        val bitmap = Bitmap.createBitmap(
            boundsRect.width(),
            boundsRect.height(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // The gradient reaches half the height past each edge. For a height of 200 it runs from
        // -100 to 300, so the top row is 25% of the way to the end color and the bottom row is
        // 75%.
        val fadeHeight = boundsRect.height() / 2f
        val gradient: Shader = LinearGradient(
            /* x0 = x-coordinate for the start of the gradient line */
            0f,
            /* y0 = y-coordinate for the start of the gradient line */
            fadeHeight * -1,
            /* x1 = x-coordinate for the end of the gradient line */
            0f,
            /* y1 = y-coordinate for the end of the gradient line */
            boundsRect.height() + fadeHeight,
            /* color0 = color at the start of the gradient line */
            gradientStartColor,
            /* color1 = end point color for the gradient */
            gradientEndColor,
            /* TileMode = TileMode.CLAMP repeats the edge colors outside the gradient line. */
            Shader.TileMode.CLAMP
        )
        gradientPaint.shader = gradient
        // The rect is in bitmap coordinates starting at 0,0, and draw applies the bounds offset.
        canvas.drawRect(
            0f,
            0f,
            boundsRect.width().toFloat(),
            boundsRect.height().toFloat(),
            gradientPaint
        )
        return bitmap
    }

    private fun onBitmapGeneratedSuccessfully(bitmap: Bitmap) {
        gradientBitmap = bitmap
        isBitmapReady = true
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        if (!isBitmapReady) {
            return
        }
        // The bitmap is drawn without scaling at the bounds' top-left corner, because it was built
        // at the size of the bounds.
        gradientBitmap?.let { gradient ->
            canvas.drawBitmap(gradient, bounds.left.toFloat(), bounds.top.toFloat(), null)
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        if (bounds != lastBoundsRect) {
            isBitmapReady = false
            // GC should pick up the old bitmap.
            gradientBitmap = null
            // Keeps a copy, so later changes to the passed rect don't alter the saved value.
            lastBoundsRect = Rect(bounds)
            generateGradientBitmap(bounds)
            // Ask for a redraw with the new bounds
            invalidateSelf()
        }
    }

    /**
     * Alpha and color filters have no effect, because the bitmap is drawn with a null paint.
     */
    override fun setAlpha(alpha: Int) {
        // NOOP
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // NOOP
    }

    /**
     * Reports TRANSLUCENT because draw may leave the canvas untouched while no bitmap is ready.
     */
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
