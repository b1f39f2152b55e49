package com.fenbelio.mobile.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.cardview.widget.CardView

import com.google.android.material.bottomsheet.i_2
import com.fenbelio.mobile.R

/**
 * A bottom sheet dialog fragment that shows its content inside a card.
 *
 * Applies a transparent backdrop, zero elevation, a corner radius and margins, and then adds the
 * view returned by [createCardView] to the card.
 */
abstract class BottomCardFragment : i_2() {

    /**
     * Clears the background of the view that holds this fragment's root so the area around the
     * card's rounded corners shows through. Does nothing if the root or its parent is missing.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (view?.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Implement this method to return the view that will be placed inside the card
     */
    abstract fun createCardView(inflater: LayoutInflater, container: ViewGroup?): View?

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val wrapperCardView = CardView(inflater.context)

        wrapperCardView.cardElevation = 0f
        wrapperCardView.radius = wrapperCardView.resources.getDimensionPixelSize(R.dimen.bottom_card_radius).toFloat()
        val cardViewParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val margin = wrapperCardView.resources.getDimensionPixelSize(R.dimen.bottom_card_margin)
        cardViewParams.setMargins(margin, margin, margin, margin)
        wrapperCardView.layoutParams = cardViewParams

        // The card is passed as the container and the result is added here. A null result leaves
        // the card empty.
        val contentView = createCardView(inflater, wrapperCardView)
        contentView?.let { wrapperCardView.addView(it) }

        return wrapperCardView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
