/*
 * Hosts the card post engagement bar layout by inflating it into this view and exposing the
 * generated bindings for callers to fill.
 */
package com.fenbelio.mobile.common.ui.view.newgrid

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenbelio.mobile.databinding.ViewEngagementBarCardPostBinding

/**
 * Custom view for the engagement bar of a Card Post
 */
class CardPostEngagementBarView : ConstraintLayout {
    val bindings: ViewEngagementBarCardPostBinding

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // Passing this as the parent attaches the inflated views as children of this layout.
        bindings = ViewEngagementBarCardPostBinding.inflate(LayoutInflater.from(context), this)
    }
}
