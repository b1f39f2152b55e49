package com.fenbelio.mobile.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.fenbelio.mobile.R
import com.fenbelio.mobile.kotlin.getParentViewGroupWithId
import com.fenbelio.mobile.kotlin.rootViewGroup
import com.fenbelio.mobile.util.StaticHolder

/**
 * Used to forward all touch events to another view
 *
 * inViewId sets the id of a parent container in which the referenced view is found
 * referenceViewId sets the id of the view to forward touch events to
 *
 * Example: If we want to forward all touch events on a TouchForwardingView to a view with id R.id.my_actual_listener
 *
 *  app:referenceViewId="@+id/my_actual_listener"
 *
 */
class TouchForwardingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    private val idOfViewToForwardTo: Int
    private val idOfContainerToFindFrom: Int
    private var staticViewHolder: StaticHolder<View>? = null

    init {
        var array: TypedArray? = null
        try {
            array = context.theme.obtainStyledAttributes(attrs, R.styleable.TouchForwardingView, 0, 0)
            // -1 when unset. Without referenceViewId, onLayout never looks up a target and no
            // events are forwarded.
            idOfContainerToFindFrom = array.getResourceId(R.styleable.TouchForwardingView_inViewId, -1)
            idOfViewToForwardTo = array.getResourceId(R.styleable.TouchForwardingView_referenceViewId, -1)
        } finally {
            array?.recycle()
        }

        // Clickable but silent, so touches on this view make no click sound.
        isSoundEffectsEnabled = false
        isClickable = true
    }

    @SuppressLint("DrawAllocation")
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The target is looked up once, at the first layout, when the hierarchy is in place. It is
        // cached after that. If inViewId is unset or no ancestor has that id, the search falls
        // back to the root view group.
        if (idOfViewToForwardTo != -1 && this.staticViewHolder == null) {
            val containerViewGroup = if (idOfContainerToFindFrom == -1) rootViewGroup else getParentViewGroupWithId(idOfContainerToFindFrom) ?: rootViewGroup
            // Throws if no view with the reference id exists inside the chosen container.
            val viewToForwardTo = containerViewGroup.findViewById<View>(idOfViewToForwardTo)!!
            this.staticViewHolder = StaticHolder(viewToForwardTo)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Forward touch events to the referenced view
        return staticViewHolder?.heldObj?.onTouchEvent(event) ?: false
    }
}
