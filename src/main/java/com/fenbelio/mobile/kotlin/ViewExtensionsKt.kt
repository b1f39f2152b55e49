/*
 * Adds View helpers for pivot placement, delayed posting, ancestor lookup, drawable loading and
 * margin access. Both ancestor lookups climb only through ViewGroup parents and throw when the
 * immediate parent is not a ViewGroup. The margin properties read 0 and ignore writes when the
 * layout params are not MarginLayoutParams.
 */
package com.fenbelio.mobile.kotlin

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

fun View.setCenterPivot() {
    // Uses the current size, so before layout, when width and height are 0, the pivot ends up at
    // 0,0.
    pivotX = width / 2f
    pivotY = height / 2f
}

/**
 * Returns the Boolean from postDelayed; the Int delay is widened, so 300 becomes 300L.
 */
fun View.runAfterDelay(delayMs: Int, runnable: () -> Unit) = postDelayed({ runnable() }, delayMs.toLong())

fun View.runAfterDelay(delayMs: Long, runnable: () -> Unit) = postDelayed({ runnable() }, delayMs)

fun View.getRootViewGroup(): ViewGroup? {
    if (parent is ViewGroup) {
        var parent = parent as ViewGroup
        // Stops once a parent's own parent is not a ViewGroup, so the result is the topmost
        // ViewGroup ancestor.
        while (parent.parent is ViewGroup) {
            parent = parent.parent as ViewGroup
        }
        return parent
    } else {
        throw RuntimeException("View.getRootViewGroup(): First ViewParent not a ViewGroup!")
    }
}

fun View.getParentViewGroupWithId(id: Int): ViewGroup? {
    if (parent is ViewGroup) {
        var parent = parent as ViewGroup
        // The walk stops at the topmost ViewGroup, and that one's id is compared after the loop.
        while (parent.parent is ViewGroup) {
            // The nearest ancestor is checked first, so the closest match wins.
            if (parent.id == id) {
                return parent
            } else {
                parent = parent.parent as ViewGroup
            }
        }
        return if (parent.id == id) parent else null
    } else {
        throw RuntimeException("View.getRootViewGroup(): First ViewParent not a ViewGroup!")
    }
}

fun View.getDrawable(resId: Int): Drawable {
    // The !! throws if ContextCompat returns null for this id.
    return ContextCompat.getDrawable(context, resId)!!
}

var View.topMargin: Int
    get() = run {
        return (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
    }
    set(value) {
        (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = value
    }

var View.bottomMargin: Int
    get() = run {
        return (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    }
    set(value) {
        (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = value
    }

var View.leftMargin: Int
    get() = run {
        return (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
    }
    set(value) {
        (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin = value
    }

var View.rightMargin: Int
    get() = run {
        return (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
    }
    set(value) {
        (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin = value
    }
