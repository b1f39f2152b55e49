/*
 * A frame layout that shows an empty-state message and image over a top-to-bottom two-colour
 * gradient. On construction it inflates its layout into itself and reads the message, image and
 * both gradient colours from XML attributes. It then applies them through the same public setters
 * that callers can use later. The gradient is applied only when the view has no background yet, so
 * a background set through the superclass constructor is kept.
 */
package com.fenbelio.mobile.gallery.comments.reactions

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.fenbelio.mobile.R
import com.fenbelio.mobile.databinding.ViewEmptyStateBinding

class EmptyStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {
    /**
     * Attached to this view at inflation, so the children exist before init reads attributes and
     * calls the setters.
     */
    private val bindings: ViewEmptyStateBinding = ViewEmptyStateBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Attributes are read by index into the R.styleable.EmptyStateView array, so indices 0 to
        // 3 must follow the order that array declares.
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.EmptyStateView,
            0,
            0
        )
        val message: String
        val image: Int
        val gradientTop: Int
        val gradientBottom: Int
        try {
            // Without a message attribute, the text comes from R.string.empty.
            message = a.getString(2) ?: a.resources.getString(R.string.empty)
            image = a.getResourceId(1, R.drawable.bg_gradient_xy)
            // A missing colour reads as 0, which is fully transparent in ARGB.
            gradientTop = a.getColor(3, 0)
            gradientBottom = a.getColor(0, 0)
        } finally {
            // Recycling in finally returns the TypedArray even if one of the reads throws.
            a.recycle()
        }
        setText(message)
        setImageResource(image)
        // A background already set by the superclass constructor takes precedence over the
        // attribute colours.
        if (background == null) {
            setGradientBackground(gradientTop, gradientBottom)
        }
    }

    fun setGradientBackground(@ColorInt gradientTopColor: Int, @ColorInt gradientBottomColor: Int) {
        val background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(gradientTopColor, gradientBottomColor)
        )
        setBackground(background)
    }

    fun setImageResource(@DrawableRes resId: Int) {
        bindings.image.setImageResource(resId)
    }

    fun setText(text: String?) {
        bindings.message.text = text
    }
}
