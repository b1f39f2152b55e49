package com.fenbelio.mobile.view.bottomcard

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.google.android.material.bottomsheet.h_2
import com.fenbelio.mobile.R

/**
 * A [h_2] that wraps the contents in a [CardView]
 */
open class BottomCardDialog(context: Context) : h_2(context, R.style.BottomCardDialog) {

    /**
     * One CardView per dialog; every setContentView variant adds its view into this same card.
     */
    private val contentView = CardView(context)

    init {
        // Card styling is applied at construction, before any content is added.
        setupContentView(contentView)
    }

    /**
     * Wrap the specified [view] in this dialog's [contentView] before setting it
     *
     * @param view The view to wrap
     * @param params The [ViewGroup.LayoutParams] for the wrapped view. Can be `null`
     */
    private fun wrapInCardView(view: View, params: ViewGroup.LayoutParams? = null): CardView {
        with(contentView) {
            // Without params, addView falls back to the view's own or default layout params.
            if (params != null) {
                view?.let { addView(view, params) }
            } else {
                addView(view)
            }
        }
        return contentView
    }

    /**
     * Call [h_2]'s [setContentView] with a [CardView] wrapping the specified view
     */
    override final fun setContentView(view: View) {
        super.setContentView(wrapInCardView(view))
    }


    override final fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        super.setContentView(wrapInCardView(view, params))
    }

    override final fun setContentView(layoutResId: Int) {
        // Inflating against contentView with attachToRoot false resolves layout params for the
        // card without adding the view; wrapInCardView adds it exactly once.
        val view = layoutInflater.inflate(layoutResId, contentView, false)
        super.setContentView(wrapInCardView(view))
    }

    /**
     * Set up the [CardView] that wraps the contents of this [h_2]
     */
    protected open fun setupContentView(contentView: CardView) {
        with(contentView) {
            // Zero elevation, so the card draws no shadow.
            cardElevation = 0f
            radius = resources.getDimensionPixelSize(R.dimen.bottom_card_radius).toFloat()

            // The card fills the width, wraps its content, and is inset by bottom_card_margin on
            // all four sides.
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
                val margin = resources.getDimensionPixelSize(R.dimen.bottom_card_margin)
                it.setMargins(margin, margin, margin, margin)
            }

            setCardBackgroundColor(Color.WHITE)
        }
    }

}
