package com.fenbelio.mobile.common.ui.drawable

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import androidx.core.graphics.drawable.toBitmap
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import com.fenbelio.mobile.common.kotlin.fromDpToPx
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A [Drawable] that wraps [wrappedDrawable] to display a colored shadow.
 *
 * @param horizontalOffsetPx: positive values move shadow to the right, negative values the left
 * @param verticalOffsetPx: positive values move shadow down, negative values up
 * @param shadowThicknessPx: thickness of the shadow
 * @param shadowColor: color to apply to the shadow - Note: This will NOT apply to [wrappedDrawable]
 */
@SuppressLint("CheckResult")
class ColoredShadowDrawable(
    private val wrappedDrawable: Drawable,
    private val horizontalOffsetPx: Float = DEFAULT_SHADOW_HORIZONTAL_OFFSET_DP.fromDpToPx(),
    private val verticalOffsetPx: Float = DEFAULT_SHADOW_VERTICAL_OFFSET_DP.fromDpToPx(),
    private val shadowThicknessPx: Float = DEFAULT_SHADOW_THICKNESS_DP.fromDpToPx(),
    @ColorInt private val shadowColor: Int = Color.BLACK
) : Drawable() {

    private val shadowWidthScale: Float
    private val shadowHeightScale: Float

    private var shadowBitmap: Bitmap? = null

    init {
        // The wrapped drawable keeps its intrinsic size at the origin, and draw() translates it to
        // the centre of the larger intrinsic area.
        wrappedDrawable.setBounds(
            0,
            0,
            wrappedDrawable.intrinsicWidth,
            wrappedDrawable.intrinsicHeight,
        )
        // intrinsicWidth here is the override below, built from the constructor values. For
        // example, a 24 px wrapped width with 4 px thickness and no offset gives 24 + 8 + 0 = 32,
        // so the scale is 32 / 24 ≈ 1.33.
        shadowWidthScale = intrinsicWidth.toFloat() / wrappedDrawable.intrinsicWidth
        shadowHeightScale = intrinsicHeight.toFloat() / wrappedDrawable.intrinsicHeight

        // Note: the shadow is generated from a mutate() copy of the drawable
        wrappedDrawable.constantState!!
            .newDrawable()
            .mutate()
            .let {
                // The shadow bitmap arrives through a callback after construction. Until then
                // draw() shows only the wrapped drawable. On success the bitmap is stored and a
                // redraw is requested. On failure the error is logged and the drawable stays
                // without a shadow.
                Single.just(it)
                    .subscribeOn(Schedulers.computation())
                    .map { drawableCopy: Drawable ->
                        val shadowBitmap = drawableCopy.toBitmap()
                        val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                            color = shadowColor
                            // The blur radius equals shadowThicknessPx, which is why the intrinsic
                            // size adds twice the thickness.
                            maskFilter = BlurMaskFilter(shadowThicknessPx, BlurMaskFilter.Blur.NORMAL)
                        }

                        // extractAlpha keeps only the shape, so drawing it with shadowPaint gives
                        // it shadowColor and the blur instead of the wrapped drawable's own
                        // colours.
                        val alphaBitmap = shadowBitmap.extractAlpha()
                        val shadowCopy = Bitmap.createBitmap(
                            (alphaBitmap.width * shadowWidthScale).roundToInt(),
                            (alphaBitmap.height * shadowHeightScale).roundToInt(),
                            Bitmap.Config.ARGB_8888
                        )
                        val shadowCopyCanvas = Canvas(shadowCopy)
                        shadowCopyCanvas.drawBitmap(
                            alphaBitmap,
                            (shadowCopy.width - alphaBitmap.width) / 2f + horizontalOffsetPx,
                            (shadowCopy.height - alphaBitmap.height) / 2f + verticalOffsetPx,
                            shadowPaint
                        )
                        shadowCopy
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ coloredShadowBitmap: Bitmap ->
                        this.shadowBitmap = coloredShadowBitmap
                        invalidateSelf()
                    },
                        { throwable: Throwable -> Timber.e(throwable, "Error generating shadow bitmap") }
                    )
            }
    }

    override fun draw(canvas: Canvas) {
        shadowBitmap?.let { bitmap ->
            canvas.save()

            // This centres the shadow bitmap in the intrinsic area, whose size differs from the
            // bitmap's.
            canvas.translate(
                (intrinsicWidth - bitmap.width) / 2f,
                (intrinsicHeight - bitmap.height) / 2f
            )

            canvas.drawBitmap(
                bitmap,
                0f,
                0f,
                null
            )

            canvas.restore()
        }

        canvas.save()
        canvas.translate(
            (intrinsicWidth - wrappedDrawable.intrinsicWidth) / 2f,
            (intrinsicHeight - wrappedDrawable.intrinsicHeight) / 2f
        )
        wrappedDrawable.draw(canvas)
        canvas.restore()
    }

    /**
     * This drawable's intrinsic height wraps the [wrappedDrawable]'s intrinsic height such that:
     * - There is space above the [wrappedDrawable] that captures any upward [shadowThicknessPx] and [verticalOffsetPx]
     * - There is space below the [wrappedDrawable] that captures any downward [shadowThicknessPx] and [verticalOffsetPx]
     */
    override fun getIntrinsicHeight() =
        wrappedDrawable.intrinsicHeight +
            2f.times(shadowThicknessPx).roundToInt() +
            abs(2f.times(verticalOffsetPx)).roundToInt()

    /**
     * This drawable's intrinsic width wraps the [wrappedDrawable]'s intrinsic width such that:
     * - There is space to the left of the [wrappedDrawable] that captures any leftward [shadowThicknessPx] and [horizontalOffsetPx]
     * - There is space to the right of the [wrappedDrawable] that captures any rightward [shadowThicknessPx] and [horizontalOffsetPx]
     */
    override fun getIntrinsicWidth() =
        wrappedDrawable.intrinsicWidth +
            2f.times(shadowThicknessPx).roundToInt() +
            abs(2f.times(horizontalOffsetPx)).roundToInt()

    // not supported
    override fun setAlpha(alpha: Int) { }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    // not supported
    override fun setColorFilter(colorFilter: ColorFilter?) { }
}

/**
 * These defaults are in dp and are converted to pixels once, when the constructor runs.
 */
private const val DEFAULT_SHADOW_HORIZONTAL_OFFSET_DP = 0f
private const val DEFAULT_SHADOW_VERTICAL_OFFSET_DP = .5f
private const val DEFAULT_SHADOW_THICKNESS_DP = 4f
