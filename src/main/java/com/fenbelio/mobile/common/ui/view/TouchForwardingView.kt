/*
 * A view that passes each touch it receives to another view, found by id after the first layout.
 * The constructor reads the target id and an optional container id from attributes. The first
 * onLayout that has a target id searches for the target, caches it in a StaticHolder, and skips
 * the search on later layouts. onTouchEvent then hands every event to the cached view.
 */
package com.fenbelio.mobile.common.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.getParentViewGroupWithId
import com.fenbelio.mobile.common.kotlin.rootViewGroup
import com.fenbelio.mobile.util.StaticHolder

class TouchForwardingView : View {
    private val idOfViewToForwardTo: Int
    private val idOfContainerToFindFrom: Int
    private var staticViewHolder: StaticHolder<View>? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.TouchForwardingView, 0, 0)
        try {
            // Attributes are read by index, 0 for the container and 1 for the target; -1 means the
            // attribute is absent.
            idOfContainerToFindFrom = typedArray.getResourceId(0, -1)
            idOfViewToForwardTo = typedArray.getResourceId(1, -1)
        } finally {
            typedArray.recycle()
        }

        isSoundEffectsEnabled = false
        isClickable = true
    }

    @SuppressLint("DrawAllocation")
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // A target id of -1 disables forwarding altogether.
        if (idOfViewToForwardTo != -1 && staticViewHolder == null) {
            // Look up the target from the given container, falling back to the root view group
            val container = (
                if (idOfContainerToFindFrom != -1) getParentViewGroupWithId(idOfContainerToFindFrom)
                else rootViewGroup
            ) ?: rootViewGroup

            // The !! throws if no view with the target id exists under the chosen container.
            staticViewHolder = StaticHolder(container.findViewById<View>(idOfViewToForwardTo)!!)

        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returns false before the first layout, or when no target id was set.
        return staticViewHolder?.heldObj?.onTouchEvent(event) ?: false
    }
}
