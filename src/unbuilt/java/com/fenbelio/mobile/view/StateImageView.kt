/*
 * An AppCompatImageView whose image is a StateListDrawable built from optional pressed, selected
 * and disabled drawable attributes. Each constructor chains to the three-argument one, which reads
 * the attributes and hands the ids to setDrawable. Subclasses can override setDrawable to build
 * the image differently.
 */
package com.fenbelio.mobile.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView

import com.fenbelio.mobile.R

open class StateImageView : AppCompatImageView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        var array: TypedArray? = null
        try {
            array = context.theme.obtainStyledAttributes(attrs, R.styleable.StateImageView, 0, 0)

            // An absent attribute comes back as -1, which setDrawable treats as no drawable for
            // that state.
            val selectedDrawable = array!!.getResourceId(R.styleable.StateImageView_selectedDrawable, -1)
            val pressedDrawable = array.getResourceId(R.styleable.StateImageView_pressedDrawable, -1)
            val disabledDrawable = array.getResourceId(R.styleable.StateImageView_disabledDrawable, -1)

            setDrawable(pressedDrawable, selectedDrawable, disabledDrawable)

        } finally {
            array?.recycle()
        }
    }

    protected open fun setDrawable(@DrawableRes pressedDrawableId: Int, @DrawableRes selectedDrawableId: Int, @DrawableRes disabledDrawableId: Int) {
        val sld: StateListDrawable = StateListDrawable()

        // StateListDrawable uses the first matching entry, so pressed wins over selected and
        // selected over disabled; no stateless entry is added, so an enabled view that is neither
        // pressed nor selected matches no entry.
        if (pressedDrawableId != -1)
            sld.addState(intArrayOf(android.R.attr.state_pressed), resources.getDrawable(pressedDrawableId, context.theme))

        if (selectedDrawableId != -1)
            sld.addState(intArrayOf(android.R.attr.state_selected), resources.getDrawable(selectedDrawableId, context.theme))

        if (disabledDrawableId != -1)
            sld.addState(intArrayOf(-android.R.attr.state_enabled), resources.getDrawable(disabledDrawableId, context.theme))

        setImageDrawable(sld)
    }
}
