/*
 * Collects separate helpers for bitmap drawing, attaching a fragment only when none exists under a
 * tag, weak-reference and subscription guards, an EditText length limit, list reordering,
 * lifecycle registration, null assertions, haptics and measure-spec sizing. The two helpers that
 * use FabricUtils report a problem by passing an exception to crashInDebugAndLogToFabricInProd and
 * then return normally.
 */
package com.fenbelio.mobile.kotlin

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.InputFilter
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.n_2
import androidx.fragment.app.B
import androidx.fragment.app.Fragment

import com.fenbelio.mobile.BaseLifecycleListener
import com.fenbelio.mobile.util.ContextUtils
import com.fenbelio.mobile.util.FabricUtils

import java.lang.ref.WeakReference
import java.util.Arrays

import m.E

fun Bitmap.drawAtPointWithRotation(canvas: Canvas, x: Float, y: Float, degrees: Float) {
    val halfWidth = width / 2f
    val halfHeight = height / 2f

    canvas.save()
    // Moving the origin to the bitmap centre and drawing at minus half size makes the rotation
    // turn about the centre; for example, a 100x50 bitmap at (10,20) rotates about (60,45).
    canvas.translate(x + halfWidth, y + halfHeight)
    canvas.rotate(degrees)
    canvas.drawBitmap(this, -halfWidth, -halfHeight, null)
    // Undoes the translate and rotate, so later drawing on the canvas is not shifted.
    canvas.restore()
}

fun Bitmap.draw(canvas: Canvas) {
    canvas.drawBitmap(this, 0f, 0f, null)
}

fun n_2.putFragment(tag: String, build: () -> Fragment) {
    val fragManager = supportFragmentManager
    val alreadyAttachedInstance = fragManager.a(tag)

    // build runs only when alreadyAttachedInstance is null, so nothing is created or added
    // otherwise.
    if (alreadyAttachedInstance == null) {
        // Adds the fragment by tag only, without a container view
        val transaction: B = fragManager.a()
        transaction.a(build(), tag)
        transaction.a()
    }
}

fun E.unsubscribeIfNecessary() {
    if (!isUnsubscribed) unsubscribe()
}

fun EditText.maxLength(max: Int) {
    // True when any current filter is a LengthFilter; an empty filters array gives false.
    val lengthFilterAlreadyInArray = filters.map { filter -> filter is InputFilter.LengthFilter }.firstOrNull { it } ?: false
    if (lengthFilterAlreadyInArray) {
        filters.forEachIndexed { i, currFilter ->
            if (currFilter is InputFilter.LengthFilter) {
                // Copies the array and assigns it back through the setter; each LengthFilter found
                // is replaced with one that uses max, and all other filters are kept.
                with(Arrays.copyOf(filters, filters.size)) {
                    this[i] = InputFilter.LengthFilter(max)
                    filters = this
                }
            }
        }
    } else {
        // += builds a new array with the filter appended and assigns it through the setter.
        filters += InputFilter.LengthFilter(max)
    }
}

fun <WeakRefType> WeakReference<WeakRefType>?.safely(block: (WeakRefType) -> Unit) {
    if (this != null) {
        val weakRef = this.get()
        // block runs only when both the reference and its referent are non-null; otherwise nothing
        // happens.
        if (weakRef != null) block.invoke(weakRef)
    }
}

fun <T> MutableList<T>.move(from: Int, to: Int) {
    val item = this[from]
    this.removeAt(from)
    // The insertion index applies to the list after removal: moving 0 to 2 in [a,b,c] gives
    // [b,c,a].
    this.add(to, item)
}

fun Context.addActivityLifecycleListener(listener: BaseLifecycleListener) {
    val imgurActivity = ContextUtils.getImgurBaseActivityFromContext(this)
    // If the lookup yields null, the listener is not added and an IllegalArgumentException goes to
    // FabricUtils.
    when (imgurActivity) {
        null -> FabricUtils.crashInDebugAndLogToFabricInProd(IllegalArgumentException("Context was not an ImgurBaseActivity context"))
        else -> imgurActivity.addLifecycleListener(listener)
    }
}

/**
 * Returns false after reporting a NullPointerException with the message when any is null, and true
 * otherwise, so callers can branch on it.
 */
fun assertNotNull(any: Any?, exceptionMessage: String = "Found null when expecting non-null value."): Boolean {
    if (any == null) {
        FabricUtils.crashInDebugAndLogToFabricInProd(NullPointerException(exceptionMessage))
        return false
    } else {
        return true
    }
}

fun View.vibrate() {
    performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
}

fun View.measureDimension(defaultSize: Int, measureSpec: Int): Int {
    val specMode = View.MeasureSpec.getMode(measureSpec)
    val specSize = View.MeasureSpec.getSize(measureSpec)
    var result: Int

    // EXACTLY takes the spec size, AT_MOST caps defaultSize at it, and any other mode keeps
    // defaultSize; for example, default 200 with AT_MOST 150 gives 150.
    when (specMode) {
        View.MeasureSpec.EXACTLY -> result = specSize

        View.MeasureSpec.AT_MOST -> result = Math.min(defaultSize, specSize)

        else -> result = defaultSize

    }

    return result
}
