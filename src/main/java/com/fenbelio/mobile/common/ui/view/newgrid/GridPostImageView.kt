package com.fenbelio.mobile.common.ui.view.newgrid

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.internal.StabilityInferred

import kotlin.math.roundToInt

@StabilityInferred(parameters = 0)
class GridPostImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var lastImageWidth: Int = 0
    private var lastImageHeight: Int = 0
    private var lastViewWidth: Int = 0
    private var lastViewHeight: Int = 0
    private val gridPostTransformationMatrix: Matrix by lazy { Matrix() }
    private var desiredAspectRatio: Float = 1f

    /**
     * Desired ratio (height / width) clamped to 0.75..2; for example, 3.0 becomes 2.0 and 0.5
     * becomes 0.75.
     */
    val constrainedAspectRatio: Float
        get() = when {
            desiredAspectRatio > MAX_ASPECT_RATIO -> MAX_ASPECT_RATIO
            desiredAspectRatio < MIN_ASPECT_RATIO -> MIN_ASPECT_RATIO
            else -> desiredAspectRatio
        }

    init {
        // imageMatrix is only applied with the MATRIX scale type.
        scaleType = ScaleType.MATRIX
    }

    private fun updateCenterTopCropOrFitWidthMatrix(curImageWidth: Int, curImageHeight: Int) {
        // Wait until width is known
        if (width == 0) {
            // Re-posts until the view has a nonzero width.
            post {
                // After a layout pass, getWidth() will be populated.
                updateCenterTopCropOrFitWidthMatrix(curImageWidth, curImageHeight)
            }
        } else if (curImageWidth != 0 && curImageHeight != 0) {
            // Check if current and last image and view dimensions are the same and simply return if
            // they are; image views can be recycled and re-rendered
            if (curImageWidth == lastImageWidth && curImageHeight == lastImageHeight &&
                width == lastViewWidth && height == lastViewHeight
            ) {
                // A zero-sized image never reaches the cache, so it cannot cause a later skip.
                return
            }

            // Store the image and view dimensions for future no-op updates
            lastImageWidth = curImageWidth
            lastImageHeight = curImageHeight
            lastViewWidth = width
            lastViewHeight = height

            // Will be re-used - reset transformations
            gridPostTransformationMatrix.reset()

            // Not too wide - scale by width
            if ((curImageHeight.toFloat() / curImageWidth.toFloat()) >= MIN_ASPECT_RATIO) {
                // Fills the width with the top pinned at 0, so a tall image is cropped at the
                // bottom.
                val scale: Float = width.toFloat() / curImageWidth.toFloat()
                gridPostTransformationMatrix.postScale(scale, scale, 0f, 0f)
            } else {
                // Wide content - scale by height
                val scale: Float = height.toFloat() / curImageHeight.toFloat()
                gridPostTransformationMatrix.postScale(scale, scale, 0f, 0f)
                // For a 400x300 view and a 1000x500 image: the scale is 0.6, the scaled width is
                // 600, and the shift is -100, trimming 100px per side.
                val postTranslateX: Float =
                    (width.toFloat() / 2) - ((scale * curImageWidth.toFloat() / 2))
                // We want to pin the X axis so as to trim even amounts from left
                // and right sides getting a centered image.
                gridPostTransformationMatrix.postTranslate(postTranslateX, 0f)
            }
            imageMatrix = gridPostTransformationMatrix
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width: Int = MeasureSpec.getSize(widthMeasureSpec)
        // The height spec is ignored; for example, width 400 with ratio 2.5 clamps to 2, giving a
        // height of 800.
        val height: Int = (width.toFloat() * constrainedAspectRatio).roundToInt()

        setMeasuredDimension(width, height)
    }

    fun setAspectRatio(aspectRatio: Float) {
        desiredAspectRatio = aspectRatio

        // The measured height depends on this ratio, so a new layout pass is needed.
        requestLayout()
    }

    override fun setImageBitmap(nullableBitmap: Bitmap?) {
        // A null bitmap leaves the previous matrix and cached dimensions unchanged.
        nullableBitmap?.apply {
            updateCenterTopCropOrFitWidthMatrix(width, height)
        }

        super.setImageBitmap(nullableBitmap)
    }

    override fun setImageDrawable(nullableDrawable: Drawable?) {
        if (nullableDrawable != null) {
            updateCenterTopCropOrFitWidthMatrix(
                nullableDrawable.intrinsicWidth, nullableDrawable.intrinsicHeight
            )
        }

        super.setImageDrawable(nullableDrawable)
    }

    companion object {
        const val MIN_ASPECT_RATIO = 3f / 4f
        const val MAX_ASPECT_RATIO = 2f
    }
}
