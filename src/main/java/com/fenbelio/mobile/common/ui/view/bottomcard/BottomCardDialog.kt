package com.fenbelio.mobile.common.ui.view.bottomcard

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StyleRes
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * This is a subclass of BottomSheetDialog which wraps its content in a card view.
 * If you need customized styling on subclass of this dialog, override `setupContentView()`.
 */
open class BottomCardDialog(context: Context, @StyleRes theme: Int = 2132148521) :
    BottomSheetDialog(context, theme) {

    /**
     * This has to be a protected val and not in `setContentView()` because
     * we want the client to have access to the card view.
     */
    protected val contentView = CardView(context)

    /**
     * This runs in the base constructor, before any subclass property is initialized, so an
     * override of setupContentView must not read its own class's fields.
     */
    init {
        setupContentView(contentView)
    }

    /**
     * Client can only use `setContentView()` to apply additional view on top of default card style.
     * We don't support setting new card content view.
     */
    final override fun setContentView(layoutResId: Int) {
        // The card is passed as parent only to resolve layout params; attaching is left to
        // wrapInCardView.
        layoutInflater
            .inflate(layoutResId, contentView, false)
            .let {
                super.setContentView(wrapInCardView(it))
            }
    }

    final override fun setContentView(view: View) {
        super.setContentView(wrapInCardView(view))
    }

    final override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        super.setContentView(wrapInCardView(view, params))
    }

    /**
     * This always returns the same card, and each call adds another child without removing earlier
     * ones.
     */
    private fun wrapInCardView(view: View, params: ViewGroup.LayoutParams? = null): CardView {
        return contentView.apply {
            params?.let {
                addView(view, it)
            } ?: run {
                addView(view)
            }
        }
    }

    /**
     * Override this method to customize the card view.
     */
    protected open fun setupContentView(contentView: CardView) {
        contentView.apply {
            id = ViewCompat.generateViewId()
            cardElevation = 0f
            // The card fills the width and wraps its content's height.
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The same pixel padding is applied to all four sides.
            resources.getDimensionPixelSize(2131165282).let {
                setContentPadding(it, it, it, it)
            }
            setBackgroundResource(2131231063)
        }
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }
}
