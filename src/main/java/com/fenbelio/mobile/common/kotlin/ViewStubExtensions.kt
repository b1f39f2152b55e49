package com.fenbelio.mobile.common.kotlin

import android.view.View
import android.view.ViewStub

/**
 * Inflates the ViewStub with this id under this view; false when there is no such stub (already
 * inflated, or never in the layout).
 */
fun View.inflateStub(stubId: Int): Boolean {
    val stub = findViewById<ViewStub>(stubId) ?: return false
    stub.inflate()
    return true
}
