package com.fenbelio.mobile.gallery.grid

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.fenbelio.mobile.R
import com.fenbelio.mobile.databinding.ViewGalleryGridEmptyBinding

/**
 * The fraction of the scaled image height that is shifted above the view
 * when the scaled image is taller than the view.
 */
private const val GIRAFFE_HEAD_VERTICAL_PERCENTAGE = 0.2f

/**
 * Empty-state view whose refresh button calls refreshClickRunnable. The image matrix is rebuilt on
 * every layout so the image always fits the current size.
 */
class GalleryGridEmptyStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {

    private val viewBinding: ViewGalleryGridEmptyBinding =
        ViewGalleryGridEmptyBinding.inflate(LayoutInflater.from(context), this)

    var refreshClickRunnable: Runnable? = null

    init {
        id = R.id.gallery_grid_empty_view
        background = ColorDrawable(ContextCompat.getColor(context, R.color.gray_0))

        // Reads the runnable at click time, so it can be assigned or replaced after construction.
        // If it is null, the click does nothing.
        viewBinding.refreshButton.setOnClickListener { refreshClickRunnable?.run() }
    }

    private fun setGiraffeAndWaveTransformationMatrix() {
        // scale the drawable to fill the view's width
        val viewWidth = width
        val viewHeight = height
        val drawableWidth = viewBinding.giraffeAndWaveImageView.drawable.intrinsicWidth
        val drawableHeight = viewBinding.giraffeAndWaveImageView.drawable.intrinsicHeight
        // Scales the image to fill the view's width. For example, a 1080px view and a 540px
        // drawable give a scale of 2, so an 800px-tall drawable becomes 1600px tall.
        val scale = viewWidth / drawableWidth.toFloat()
        val drawableScaledHeight = drawableHeight * scale
        val matrix = Matrix()
        matrix.setScale(scale, scale)
        if (drawableScaledHeight < viewHeight) {
            // if scaled drawable is shorter than the view, bottom align the image
            matrix.postTranslate(
                0f,
                viewHeight - drawableScaledHeight
            )
        } else {
            val trimmedVertically = drawableScaledHeight - viewHeight
            // The image is shifted only when more than 20% of its scaled height would be cut off.
            // For example, with a scaled height of 1600 and a view height of 1000, 600 is trimmed,
            // which is more than 320, so the image moves up 320. Otherwise it stays top-aligned
            // and only the bottom is clipped.
            if (trimmedVertically > drawableScaledHeight * GIRAFFE_HEAD_VERTICAL_PERCENTAGE) {
                // shift the image up by a fixed fraction of its height
                // negative because we're translating upwards (y = 0 is top)
                matrix.postTranslate(
                    0f,
                    -(drawableScaledHeight * GIRAFFE_HEAD_VERTICAL_PERCENTAGE)
                )
            }
        }
        viewBinding.giraffeAndWaveImageView.imageMatrix = matrix
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)

        // Runs after super.onLayout so that width and height hold the final laid-out size.
        setGiraffeAndWaveTransformationMatrix()
    }
}
