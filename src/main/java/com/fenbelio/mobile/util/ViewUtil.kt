/*
 * Extension helpers that set a view's visibility, writing it only when it changes.
 */
package com.fenbelio.mobile.util

import android.view.View

fun View.hide() {
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
}

fun View.visible() {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}
