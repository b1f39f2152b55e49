package com.fenbelio.mobile.common.kotlin

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.ViewTreeObserver
import android.view.animation.Interpolator
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenbelio.mobile.ResourceConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.roundToLong

fun View.runAfterDelay(
        delay: Long,
        runnable: () -> Unit
) = this.postDelayed({ runnable.invoke() }, delay)

fun View.runAfterDelay(
        delay: Int,
        runnable: () -> Unit
) = this.postDelayed({ runnable.invoke() }, delay.toLong())

fun View.doOnEveryAttachDetach(action: (isAttached: Boolean) -> Unit) {
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        // Runs on every attach and detach; the listener is never removed.
        override fun onViewDetachedFromWindow(v: View) = action.invoke(false)
        override fun onViewAttachedToWindow(v: View) = action.invoke(true)
    })
}

//region Animations

fun View.enable(enable: Boolean) {
    isEnabled = enable
    // fadeIn and fadeOut read this alpha, so a disabled view fades with a shortened duration.
    alpha = if (enable) 1f else 0.5f
}

fun View.fadeIn(
        maxDuration: Long = ResourceConstants.getAnimDurationShort().toLong(),
        interpolator: Interpolator = FastOutSlowInInterpolator()
) {
    // A hidden view always restarts from alpha 0, whatever alpha it kept while hidden.
    if (visibility == View.GONE || visibility == View.INVISIBLE) {
        visibility = View.VISIBLE
        alpha = 0f
    }
    if (alpha == 1f) {
        return
    }
    // Duration scales with the alpha still to cover, so a reversed fade-out finishes in step;
    // maxDuration 200 at alpha 0.25 gives 150 ms.
    val duration = (maxDuration * (1 - alpha)).roundToLong()

    animate()
            .alpha(1f)
            .setInterpolator(interpolator)
            .setDuration(duration)
}

fun View.fadeOut(
        maxDuration: Long = ResourceConstants.getAnimDurationShort().toLong(),
        setGoneAfterFade: Boolean = false,
        setInvisibleAfterFade: Boolean = true,
        interpolator: Interpolator = FastOutSlowInInterpolator()
) {
    // Hidden views return before animating, so the end action never runs for them.
    if (visibility == View.GONE || visibility == View.INVISIBLE) {
        return
    }
    if (alpha == 0f) {
        return
    }
    // Duration scales with the current alpha; maxDuration 200 at alpha 0.5 gives 100 ms.
    val duration = (maxDuration * alpha).roundToLong()

    animate()
            .alpha(0f)
            .setInterpolator(interpolator)
            .setDuration(duration)
            .withEndAction {
                // setGoneAfterFade wins when both flags are set; with both false the view stays
                // VISIBLE at alpha 0.
                when {
                    setGoneAfterFade -> visibility = View.GONE
                    setInvisibleAfterFade -> visibility = View.INVISIBLE
                }
            }
}

//endregion

/** Returns the drawable for [resId], or null if the resource can't be found. */
fun View.getDrawable(@DrawableRes resId: Int): Drawable? {
    return try {
        ContextCompat.getDrawable(context, resId)
    } catch (e: Resources.NotFoundException) {
        null
    }
}

//region ViewGroup.MarginLayoutParams

/** Walks up the ViewGroup parents looking for [parentId], the topmost ViewGroup included. */
fun View.getParentViewGroupWithId(parentId: Int): ViewGroup? {
    // A view with no parent, or a non-ViewGroup parent, throws instead of returning null.
    var currentParent: ViewGroup = parent as? ViewGroup
            ?: throw RuntimeException("View.getRootViewGroup(): First ViewParent not a ViewGroup!")

    while (currentParent.parent is ViewGroup) {
        if (currentParent.id == parentId)
            return currentParent
        currentParent = currentParent.parent as ViewGroup
    }
    return if (currentParent.id == parentId) currentParent else null
}

val View.rootViewGroup: ViewGroup
    get() {
        var currentParent: ViewGroup = parent as? ViewGroup
                ?: throw RuntimeException("View.getRootViewGroup(): First ViewParent not a ViewGroup!")

        // Stops at the last ViewGroup, the one whose own parent is not a ViewGroup.
        while (currentParent.parent is ViewGroup) {
            currentParent = currentParent.parent as ViewGroup
        }
        return currentParent
    }

val View.rootViewGroupSafely: ViewGroup?
    get() {
        // Turns the throw from rootViewGroup into null.
        return try {
            rootViewGroup
        } catch (e: Exception) {
            null
        }
    }

val ViewParent.safeParentViewParent: ViewParent?
    get() = parent

val View.safeViewParent: ViewParent?
    get() = parent

/**
 * Margin getters return 0 and setters do nothing unless layoutParams are MarginLayoutParams;
 * setters don't request a layout.
 */
var View.bottomMargin: Int
    get() = (this.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    set(value) {
        (this.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = value
    }

var View.bottomPadding: Int
    get() = paddingBottom
    set(value) {
        setPadding(paddingLeft, paddingTop, paddingRight, value)
    }

var View.leftMargin: Int
    get() = (this.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
    set(value) {
        (this.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin = value
    }

var View.rightMargin: Int
    get() = (this.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
    set(value) {
        (this.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin = value
    }

var View.topMargin: Int
    get() = (this.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
    set(value) {
        (this.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = value
    }

var View.topPadding: Int
    get() = paddingTop
    set(value) {
        setPadding(paddingLeft, value, paddingRight, paddingBottom)
    }
//endregion

//region Lifecycle Helpers
/** Finds a parent Fragment (if it exists) and returns that fragment's lifecycle */
val View.fragmentLifecycle: Lifecycle?
    get() = try {
        // findFragment throws when no Fragment owns this view; that becomes null.
        this.findFragment<Fragment>().lifecycle
    } catch (e: Exception) {
        null
    }

/** Returns this View's lifecycle from the parent Fragment View's lifecycle owner. */
val View.fragmentViewLifecycle: Lifecycle?
    get() = fragmentViewLifecycleOwner?.lifecycle

/** Finds a parent Fragment (if it exists) and returns that fragment's view lifecycle owner */
val View.fragmentViewLifecycleOwner: LifecycleOwner?
    get() = try {
        // viewLifecycleOwner throws while the Fragment has no view; that becomes null, which the
        // polling loop waits on.
        this.findFragment<Fragment>().viewLifecycleOwner
    } catch (e: Exception) {
        null
    }

/** Returns the lifecycle scope of the View's first Fragment parent lifecycle */
val View.fragmentViewLifecycleScope: CoroutineScope?
    get() = fragmentViewLifecycleOwner?.lifecycleScope

/**
 * Launches a coroutine with the parent Fragment's View's lifecycle.
 *
 * The coroutine is launched once in the Fragment View's lifecycle scope and is not restarted,
 * so if it uses resources that could be done on a reused View (like a ViewPager) consider using
 * [launchAndRepeatWithFragmentViewLifecycle].
 *
 * @param coroutineContext The context the coroutine is launched with in the Fragment View's lifecycle scope
 * @param coroutineRunnable The coroutine to launch.
 */
fun View.launchWithFragmentViewLifecycle(
        coroutineContext: CoroutineContext = EmptyCoroutineContext,
        coroutineRunnable: suspend CoroutineScope.(lifecycleOwner: LifecycleOwner) -> Unit
) {
    // Launch in the Activity's lifecycle scope, then launch in the Fragment View's lifecycle scope
    // once it has been found.
    val lifecycle = context.scanForActivity()!!.lifecycleScope
    // Polling runs in the Activity's scope so it is cancelled if the Activity is destroyed before
    // the Fragment view appears.
    lifecycle.launch {
        // getFragmentViewLifecycleOwner may be null early on, so we need to poll until it's found.
        // In the worst case scenario, poll for 5 seconds with 50ms inbetween each poll to give
        // every chance to find the lifecycle owner.
        var elapsed = 0L
        var delayAmount = 50L
        var lifecycleOwner: LifecycleOwner? = fragmentViewLifecycleOwner
        // Checks before each delay, so it gives up after 100 polls of 50 ms; the exception is
        // thrown inside the coroutine, not to the caller.
        while (lifecycleOwner == null) {
            if (elapsed >= 5000) {
                throw RuntimeException("launchWithFragmentViewLifecycle(): Timed out looking for a parent Fragment")
            }

            delay(delayAmount)
            elapsed += delayAmount

            lifecycleOwner = fragmentViewLifecycleOwner
        }
        // Now that we found it, launch the coroutine
        lifecycleOwner.lifecycleScope.launch(coroutineContext) {
            // Runs in the Fragment view's scope, so it is cancelled when that view is destroyed,
            // not just the Activity.
            coroutineRunnable(lifecycleOwner)
        }
    }
}

/**
 * Launches a coroutine with the parent Fragment's View's lifecycle, and repeats it with the provided [state].
 *
 * Note that this will suspend based on the View Lifecycle.
 *
 * This method is mostly intended for use when the View may remain around across multiple binds,
 * like in a ViewPager.
 *
 * @param state The Fragment View Lifecycle state to repeat on. Defaults to STARTED
 * @param coroutineContext The context the coroutine is launched with in the Fragment View's lifecycle scope
 * @param coroutineRunnable The coroutine to launch.
 */
fun View.launchAndRepeatWithFragmentViewLifecycle(
        state: Lifecycle.State = Lifecycle.State.STARTED,
        coroutineContext: CoroutineContext = EmptyCoroutineContext,
        coroutineRunnable: suspend CoroutineScope.() -> Unit
) {
    // repeatOnLifecycle restarts the block each time the view lifecycle reaches state and cancels
    // it when it drops below.
    launchWithFragmentViewLifecycle(coroutineContext) { lifecycleOwner ->
        lifecycleOwner.repeatOnLifecycle(state) {
            coroutineRunnable()
        }
    }
}

val View.viewHierarchyOrActivityLifecycle: LifecycleOwner?
    get() {
        // Find the nearest ViewParent that implements LifecycleOwner
        var currentParent = this.safeViewParent
        // Stops at the nearest LifecycleOwner in the ViewParent chain; otherwise falls back to the
        // Activity, which may be null.
        while (currentParent != null && currentParent !is LifecycleOwner) {
            currentParent = currentParent.safeParentViewParent
        }
        if (currentParent is LifecycleOwner) {
            return currentParent
        }

        return this.context.scanForActivity()
    }
//endregion

//region LiveData Helpers
/** [observeLiveData] of [lifecycleOwner], the view whose attachment the observation follows. */
@JvmName("observeLiveDataOf")
fun <T> observeLiveData(lifecycleOwner: View, liveData: LiveData<T>, onChanged: (T) -> Unit) =
    lifecycleOwner.observeLiveData(liveData, onChanged)

fun <T> View.observeLiveData(liveData: LiveData<T>, callback: (T) -> Unit) {
    // Observation starts at once, even before the view is attached.
    val observer = Observer<T> { callback(it) }
    liveData.observeForever(observer)

    // Since the View is not really a lifecycle, pretend to remove and reattach the observer
    // when the view is detached and re-attached.
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // Re-observe
            liveData.removeObserver(observer)
            // Removing first keeps a single registration; re-observing redelivers the current
            // LiveData value to the callback.
            liveData.observeForever(observer)
        }

        override fun onViewDetachedFromWindow(v: View) {
            // Remove observer from LiveData
            liveData.removeObserver(observer)
        }
    })

}
//endregion

/** Functions after the next time the view is about to be drawn. */
fun View.runAfterNextDraw(runnable: () -> Unit) {
    // When the ViewTreeObserver isn't alive nothing is registered and the runnable never runs.
    viewTreeObserver.let { viewTreeObserver ->
        if (viewTreeObserver?.isAlive == true) {
            // onDraw fires on every draw, so the listener removes itself; removal and the runnable
            // are posted because an OnDrawListener can't be removed during onDraw.
            viewTreeObserver.addOnDrawListener(object : ViewTreeObserver.OnDrawListener {
                override fun onDraw() {
                    this@runAfterNextDraw.viewTreeObserver?.let { viewTO ->
                        this@runAfterNextDraw.post {
                            if (viewTO.isAlive) {
                                viewTO.removeOnDrawListener(this)
                            }
                            runnable()
                        }
                    }
                }
            })
        }
    }
}

fun View.setCenterPivot() {
    // Uses the current size, which is 0 before the first layout, putting the pivot at the
    // top-left.
    pivotX = width / 2f
    pivotY = height / 2f
}

/** The lifecycle owner of the view's tree (its fragment's view), else its activity. */
@JvmName("findViewHierarchyOrActivityLifecycle")
fun View.getViewHierarchyOrActivityLifecycle(): LifecycleOwner? =
    findViewTreeLifecycleOwner() ?: context.scanForActivity()
