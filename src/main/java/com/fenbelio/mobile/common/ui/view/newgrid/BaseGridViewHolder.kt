/*
 * Binds grid content to a recycled RecyclerView item view and keeps the item's full-span flag in
 * step with the content. bind hands the content to an optional post layout and snack layout, both
 * looked up lazily by IDs that subclasses override. It then sets the StaggeredGridLayoutManager
 * span and rebinds a loading placeholder view only when a different content instance arrives. The
 * last bound instance is kept between calls for that identity check, so subclasses overriding bind
 * must call super.
 */
package com.fenbelio.mobile.common.ui.view.newgrid

import android.view.View

import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder

/**
 * Base [BaseViewHolder] for all staggered grid views.
 */
abstract class BaseGridViewHolder<T : BaseGridContent<*>> : BaseViewHolder<T> {
    @IdRes
    open val gridPostConstraintLayoutId = View.NO_ID
    @IdRes
    open val gridSnackConstraintLayoutId = View.NO_ID

    private var boundContent: T? = null
    private val gridPostConstraintLayout: GridPostConstraintLayout? by lazy {
        // View.NO_ID is -1, so any real ID passes this check, and the cast throws if the found
        // view is missing or of another type.
        if (gridPostConstraintLayoutId > View.NO_ID) {
            itemView.findViewById<View>(gridPostConstraintLayoutId) as GridPostConstraintLayout
        } else {
            null
        }
    }

    private val gridSnackConstraintLayout: GridSnackConstraintLayout? by lazy {
        if (gridSnackConstraintLayoutId > View.NO_ID) {
            itemView.findViewById<View>(gridSnackConstraintLayoutId) as GridSnackConstraintLayout
        } else {
            null
        }
    }

    constructor(itemView: View) : super(itemView)

    @CallSuper
    override fun bind(content: T) {
        // If this viewholder has a GridPostConstraintLayout in it, we call its appropriate bind method
        if ((content is BindableGridPost)) {
            // Throws if the content is a BindableGridPost but the subclass left
            // gridPostConstraintLayoutId at NO_ID.
            gridPostConstraintLayout!!.bind(content)
        }
        if (content is BindableSnackBar) {
            gridSnackConstraintLayout!!.bind(content)
        }

        // Set the viewholder to be full width if needed
        setViewHolderFullWidthState(content.isFullWidth)

        // Doing the following bind if this is a new item to be bound from the adapter
        if (content !== boundContent && (content is GridPostPlaceholder)) {
            (itemView as? GridLoadingPostPlaceholderView)?.bind(content)
        }
        boundContent = content
    }

    private fun setViewHolderFullWidthState(isFullWidth: Boolean) {
        // Only StaggeredGridLayoutManager params carry isFullSpan, and it is written only when it
        // changes. Params of any other type end in the RuntimeException below.
        if (itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            val layoutParams = itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            if (layoutParams.isFullSpan != isFullWidth) {
                layoutParams.isFullSpan = isFullWidth
            }
        } else if (itemView.layoutParams == null) {
            if (!itemView.isLaidOut || itemView.isLayoutRequested) {
                // With no params yet, the check is retried after the next layout, and the listener
                // removes itself first so it runs only once.
                itemView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, oldL: Int, oldT: Int, oldR: Int,
                                                oldB: Int) {
                        v.removeOnLayoutChangeListener(this)
                        setViewHolderFullWidthState(isFullWidth)
                    }
                })

            } else {
                setViewHolderFullWidthState(isFullWidth)
            }
        } else {
            throw RuntimeException("BaseGridViewHolder requires a StaggeredGridLayoutManager")
        }
    }
}
