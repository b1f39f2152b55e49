package com.fenbelio.mobile.common.ui.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenbelio.mobile.R

/**
 * A bottom sheet fragment that displays its content in a card with rounded corners.
 *
 * The crafting of the card content is done in the implementing class, which is given a handy container and [LayoutInflater]
 */
abstract class BottomCardFragment : BottomSheetDialogFragment() {
    /**
     * Make the dialog fragment background transparent.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The sheet's own container draws an opaque background behind this view. Clearing it lets
        // the card's rounded corners show. Nothing happens if the view isn't attached yet.
        view?.parent?.let {
            val parent = it as? View
            parent?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val containerView = CardView(inflater.context).apply {
            cardElevation = 0f
            radius = resources.getDimensionPixelSize(R.dimen.bottom_card_radius).toFloat()

            // The card fills the width and wraps its content's height. The equal margins keep it
            // clear of the screen edges, but only if the parent honours MarginLayoutParams.
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                val margin = resources.getDimensionPixelSize(R.dimen.bottom_card_margin)
                setMargins(margin, margin, margin, margin)
            }
        }

        // The subclass gets the card as a container for inflating. It doesn't have to attach the
        // view itself, because it is added below.
        val cardView = createCardView(inflater, containerView)
        // A null result leaves an empty card rather than failing.
        if (cardView != null) {
            containerView.addView(cardView)
        }

        return containerView
    }

    abstract fun createCardView(inflater: LayoutInflater, container: ViewGroup): View?

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
