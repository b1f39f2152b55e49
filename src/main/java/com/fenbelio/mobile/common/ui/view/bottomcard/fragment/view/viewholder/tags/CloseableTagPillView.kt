package com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.viewholder.tags

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenbelio.mobile.R
import com.fenbelio.mobile.databinding.ViewCloseableTagPillBinding

/**
 * Pill View used for selected tags that can be closed.
 */
@StabilityInferred(parameters = 0)
class CloseableTagPillView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent attaches the inflated layout into the pill itself.
     */
    private val bindings = ViewCloseableTagPillBinding.inflate(LayoutInflater.from(context), this)
    var listener: CloseableTagPillView.Listener? = null

    init {
        // Pill Shaped View
        val cornerRadius = resources.getDimensionPixelSize(R.dimen.default_radius).toFloat()
        // The outline is read from the current width and height, so it is only right once the view
        // has real dimensions.
        outlineProvider = ClipOutlineProvider(cornerRadius)
        clipToOutline = true
        clipChildren = true

        setBackgroundResource(R.drawable.bg_closeable_tags)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Recompute the outline after every layout. Otherwise the clip keeps the previous size.
        invalidateOutline()
    }

    /**
     * Takes a tag name and its display name.
     */
    fun bind(tagName: String, tagDisplayName: String) {
        if (width == 0 || height == 0) {
            // If CloseableTagPillView is bound in a recycler view with wrap content sizing, this view will not be through in a layout pass for the calculation of
            // the clipping outline. This leads to a Zero Dimension outline defined, which always renders at the top left corner of the screen.
            // Binding is deferred until the view has been laid out to avoid this edge case.
            if (!isInLayout) {
                requestLayout()
            } else {
                post { requestLayout() }
            }

            // With a finished layout, none pending and no layout pass running, retry at once. Otherwise
            // wait for the next layout change.
            if (isLaidOut && !isLayoutRequested && !isInLayout) {
                bind(tagName, tagDisplayName)
            } else {
                // The listener removes itself before rebinding, so it fires only once. It captures
                // the values from this call.
                addOnLayoutChangeListener (object: OnLayoutChangeListener {
                    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        v?.removeOnLayoutChangeListener(this)
                        bind(tagName, tagDisplayName)
                    }
                })
            }

            return
        }

        // Defaulting to tagName if tagDisplayName is blank
        bindings.tagTitleTextView.text = if (tagDisplayName.isNotBlank()) tagDisplayName else tagName
        // The listener is read at click time, so one set after bind still receives clicks.
        bindings.tagCloseImageView.setOnClickListener {
            listener?.onTagClosed()
        }
    }

    /**
     * Round rect covering the whole view. A view with zero width or height gives an empty outline.
     */
    class ClipOutlineProvider(val cornerRadius: Float) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
        }
    }

    interface Listener {
        fun onTagClosed()
    }

}
