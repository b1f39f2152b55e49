/*
 * Extension helpers for drawing, views and lifecycle, with no shared state between them. The three
 * drawAtPointWithRotation variants each wrap their translate and rotate in canvas save/restore, so
 * the caller's canvas transform is unchanged afterwards. Unexpected nulls and non-activity
 * contexts are reported through CrashlyticsUtils and the operation is skipped instead of throwing.
 * The remaining helpers cover input filters, measure specs, list reordering, fragment insertion,
 * Rx disposal, weak references, clickable spans, icon tinting and haptics.
 */
@file:JvmName("ExtensionsKt")

package com.fenbelio.mobile.common.kotlin

import io.reactivex.rxjava3.disposables.Disposable
import com.bumptech.glide.integration.webp.decoder.WebpDrawable as AnimatedWebpDrawable
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.HapticFeedbackConstants
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.fenbelio.mobile.BaseLifecycleListener
import com.fenbelio.mobile.util.CrashlyticsUtils
import java.lang.ref.WeakReference
import java.util.Arrays

/**
 * Utility method to draw a bitmap at a point with a specific rotation.
 */
fun Bitmap.drawAtPointWithRotation(
    canvas: Canvas,
    xCoordinate: Float,
    yCoordinate: Float,
    rotationDegrees: Float,
    randomSize: Int = 1 // scale param to adjust image proportionately
) {
    // The integer randomSize multiplies both sides: 1 keeps the natural size, 2 doubles it, and 0
    // gives an empty rect. Because rotate has no pivot, the bitmap's top-left corner sits on the
    // point and turns around it.
    val drawRect = Rect(0, 0, this.width * randomSize, this.height * randomSize)
    canvas.save()
    canvas.translate(xCoordinate, yCoordinate)
    canvas.rotate(rotationDegrees)
    canvas.drawBitmap(this, null, drawRect, null)
    canvas.restore()
}

/**
 * Unlike the Bitmap version, this centres the drawable on the point and rotates it about its own
 * centre. Example: a 40x20 drawable with randomSize 1.5 becomes 60x30, is shifted by (x-30, y-15),
 * and pivots at (30, 15).
 */
fun Drawable.drawAtPointWithRotation(
    canvas: Canvas,
    xCoordinate: Float,
    yCoordinate: Float,
    rotationDegrees: Float,
    randomSize: Float = 1f
) {
    canvas.save()
    val adjWidth = intrinsicWidth * randomSize
    val adjHeight = intrinsicHeight * randomSize
    canvas.translate(
        xCoordinate - (adjWidth / 2f),
        yCoordinate - (adjHeight / 2f)
    )
    canvas.rotate(rotationDegrees, adjWidth / 2f, adjHeight / 2f)
    // setBounds changes the drawable's bounds, and they stay changed after the call. toInt
    // truncates, so 30.7 becomes 30.
    setBounds(0, 0, adjWidth.toInt(), adjHeight.toInt())
    draw(canvas)
    canvas.restore()
}

/**
 * Placement and rotation match the Drawable version.
 */
fun AnimatedWebpDrawable.drawAtPointWithRotation(
    canvas: Canvas,
    xCoordinate: Float,
    yCoordinate: Float,
    rotationDegrees: Float,
    randomSize: Float = 1f
) {
    canvas.save()
    val adjWidth = intrinsicWidth * randomSize
    val adjHeight = intrinsicHeight * randomSize
    canvas.translate(
        xCoordinate - (adjWidth / 2f),
        yCoordinate - (adjHeight / 2f)
    )
    canvas.rotate(rotationDegrees, adjWidth / 2f, adjHeight / 2f)
    setBounds(0, 0, adjWidth.toInt(), adjHeight.toInt())
    draw(canvas)
    // The first draw starts the animation. Later draws see it running and leave it alone.
    if (!isRunning) {
        start()
    }
    canvas.restore()
}

/**
 * If no activity is found, the listener is never registered and an IllegalArgumentException is
 * reported instead.
 */
fun Context.addActivityLifecycleListener(listener: BaseLifecycleListener) {
    scanForImgurBaseActivity()?.addLifecycleListener(listener) ?: run {
        CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                IllegalArgumentException("Context was not an ImgurBaseActivity context")
        )
    }
}

/**
 * Backticks are required because as is a Kotlin keyword. The call makes Glide decode into the
 * animated WebP drawable type.
 */
fun RequestManager.asAnimatedWebp(): RequestBuilder<AnimatedWebpDrawable> = `as`(AnimatedWebpDrawable::class.java)

/**
 * Reports a [NullPointerException] with [exceptionMessage] and returns false if [any] is null.
 */
fun assertNotNull(
    any: Any?,
    exceptionMessage: String = "Found null when expecting non-null value."
): Boolean {
    // Returning a Boolean lets callers bail out after the report instead of failing later.
    if (any == null) {
        CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(NullPointerException(exceptionMessage))
        return false
    }

    return true
}

/**
 * Should be used only when you're sure the bitmap hasn't been recycled
 */
fun Bitmap.draw(canvas: Canvas) {
    canvas.drawBitmap(this, 0f, 0f, null)
}

/**
 * Perform an action for each view in the ViewGroup
 */
fun ViewGroup.forEach(action: (View) -> Unit) {
    for(i in 0 until childCount) {
        action(getChildAt(i))
    }
}

/**
 * If the context is an activity, returns false when the activity is destroyed or finishing.
 * Any other context returns true.
 */
fun Context.isActive(): Boolean = (this as? Activity)?.let { !it.isDestroyed && !it.isFinishing } ?: true

/**
 * Every existing LengthFilter is replaced in place, and other filters keep their order; otherwise
 * a new one is appended. Example: [AllCaps, LengthFilter(10)] with size 5 becomes [AllCaps,
 * LengthFilter(5)].
 */
fun EditText.maxLength(size: Int) {
    // Set the EditText's max length to the input size.
    var modified = false

    for (i in 0 until filters.size) {
        if (filters[i] is InputFilter.LengthFilter) {
            val maxLengthFilter = InputFilter.LengthFilter(size)
            // The change takes effect only when the edited copy is assigned back through the
            // setter.
            val filterArrays = Arrays.copyOf(filters, filters.size)
            filterArrays[i] = maxLengthFilter
            filters = filterArrays

            modified = true
        }
    }

    if (!modified) {
        // Plus-assign builds a one-element-longer array and passes it to the setter.
        filters += InputFilter.LengthFilter(size)
    }
}

fun measureDimension(desiredSize: Int, measureSpec: Int): Int {
    var result: Int
    val specMode = View.MeasureSpec.getMode(measureSpec)
    val specSize = View.MeasureSpec.getSize(measureSpec)

    // EXACTLY uses the spec size and AT_MOST caps the desired size, so desired 300 with at-most
    // 200 gives 200. UNSPECIFIED returns the desired size.
    result = when (specMode) {
        View.MeasureSpec.EXACTLY ->
            specSize

        View.MeasureSpec.AT_MOST ->
            Math.min(desiredSize, specSize)

        else ->
            desiredSize
    }

    return result
}

/**
 * toIndex counts positions in the list after removal. Example: [a,b,c,d].move(0, 2) removes a,
 * giving [b,c,d], then inserts it to give [b,c,a,d].
 */
fun <T> MutableList<T>.move(fromIndex: Int, toIndex: Int) = this.add(toIndex, this.removeAt(fromIndex))

fun AppCompatActivity.putFragment(tag: String, unit: () -> Fragment) {
    val fragmentManager = supportFragmentManager

    // The factory runs only when the tag is absent, so repeated calls add no duplicates. commitNow
    // completes the add before returning, so an immediate lookup by tag finds it.
    if (fragmentManager.findFragmentByTag(tag) == null) {
        fragmentManager
                .beginTransaction()
                .add(unit(), tag)
                .commitNow()
    }
}

/** Disposes the receiver if it is not already disposed. */
fun Disposable.safeDispose() {
    if (!isDisposed) dispose()
}

/**
 * Invoke a lambda if the receiver [WeakReference] and referenced object aren't null
 */
inline fun <T> WeakReference<T>?.safely(
    unit: T.() -> Unit
) {
    // The lambda is skipped when the reference is null or its object has already been collected.
    this?.get()?.run(unit)
}

inline fun SpannableStringBuilder.setClickableUrl(
    fullText: String,
    textToClick: String,
    url: String,
    crossinline onLinkClicked: (name: String, url: String) -> Unit,
    @ColorInt color: Int? = null
) {
    // Only the first occurrence gets the span. The indices come from fullText, so the builder must
    // hold the same text. Example: "Read the terms" with "terms" spans 9 to 14.
    if (!fullText.contains(textToClick)) {
        return
    }

    val startIndex = fullText.indexOf(textToClick)
    val endIndex = startIndex + textToClick.length

    setSpan(
        object : ClickableSpan() {
            override fun onClick(textView: View) {
                onLinkClicked(textToClick, url)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // A null color keeps the default link color from super. The text is always bold
                // and never underlined.
                color?.let { ds.color = it }
                ds.isFakeBoldText = true
                ds.isUnderlineText = false
            }
        },
        startIndex,
        endIndex,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
}

/** Sets the color of the icon for a MenuItem */
fun MenuItem.setIconColor(@ColorInt color: Int) {
    val drawable = icon
    // A MenuItem with no icon is left unchanged.
    if (drawable != null) {
        // Mutate this to avoid coloring all icon instances globally
        drawable.mutate()
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }
}

/**
 * The LONG_PRESS constant is used for a generic vibration on this view.
 */
fun View.vibrate() { performHapticFeedback(HapticFeedbackConstants.LONG_PRESS) }
