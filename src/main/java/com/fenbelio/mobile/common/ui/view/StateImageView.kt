/*
 * Builds a StateListDrawable from three drawable resource ids read from XML attributes, for the
 * pressed, selected and disabled states, and sets it as the image. An id is -1 when its attribute
 * is missing, and any state whose id is -1 is left out of the drawable.
 */
package com.fenbelio.mobile.common.ui.view

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import com.fenbelio.mobile.ResourceIds

open class StateImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, ResourceIds.styleable.StateImageView, 0, 0
        )

        try {
            // Attribute index 1 is pressed, 0 is deselected and 2 is selected. -1 marks an absent
            // attribute.
            val pressedDrawable =
                typedArray.getResourceId(1, -1)
            val deselectedDrawable = typedArray.getResourceId(
                0, -1
            )
            val selectedDrawable =
                typedArray.getResourceId(2, -1)
            setDrawable(pressedDrawable, selectedDrawable, deselectedDrawable)
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * States are added as pressed, then selected, then disabled, and StateListDrawable uses the
     * first one that matches. A view that is both pressed and selected therefore shows the pressed
     * drawable.
     */
    open fun setDrawable(pressedId: Int, selectedId: Int, deselectedId: Int) {
        val stateListDrawable = StateListDrawable().apply {
            if (pressedId != -1) {
                addState(intArrayOf(android.R.attr.state_pressed), ResourcesCompat.getDrawable(resources, pressedId, context.theme))
            }
            if (selectedId != -1) {
                addState(intArrayOf(android.R.attr.state_selected), ResourcesCompat.getDrawable(resources, selectedId, context.theme))
            }
            // Matches a disabled view. When no state matches, StateListDrawable falls back to the
            // first state that an empty state set matches, which is this one, so an enabled view
            // that is neither pressed nor selected shows it too.
            if (deselectedId != -1) {
                addState(
                    intArrayOf(-android.R.attr.state_enabled), ResourcesCompat.getDrawable(resources, deselectedId, context.theme)
                )
            }
        }
        // If all three ids are -1, the drawable has no states and shows nothing.
        setImageDrawable(stateListDrawable)
    }
}
