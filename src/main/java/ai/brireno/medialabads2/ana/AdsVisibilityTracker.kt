/*
 * Decides whether ad views are viewable and reports once an ad has stayed viewable long enough.
 * Callers hand a TrackedView to addView, and all later work runs as posts on the shared handler.
 * Layout and scroll events from each window's ViewTreeObserver are debounced into one check that
 * moves views between two sets: insufficiently visible and sufficiently visible. Entering the
 * visible set schedules the view's viewed callback, and leaving it cancels that callback. Each
 * TrackedView also keeps the furthest state it reached, its best percentages and a time-in-view
 * timer that pauses with the host lifecycle.
 */
package ai.brireno.medialabads2.ana

import ai.brireno.medialabads2.banners.internal.AdView
import ai.brireno.medialabads2.collections.ObservableWeakSet
import ai.brireno.medialabads2.util.BrireNoAdUnitLog
import android.graphics.Rect
import android.graphics.Region
import android.graphics.RegionIterator
import android.os.Handler
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

class AdsVisibilityTracker {
    /**
     * Must be assigned before addView or removeView is called; every check, listener and viewed
     * callback is posted through it, so tracking state is only touched from this handler's thread.
     */
    internal lateinit var handler: Handler
    internal lateinit var logger: BrireNoAdUnitLog
    /**
     * Counts how many tracked views share each observer, so the layout and scroll listeners are
     * added once per observer and removed when its last view stops.
     */
    private val viewTreeObserverCounts = mutableMapOf<ViewTreeObserver, Int>()
    private val insufficientlyVisibleViews = HashSet<TrackedView>()
    private val sufficientlyVisibleViews = HashSet<TrackedView>()
    /**
     * Each layout pass cancels any pending check and schedules a new one 50 ms later, so a burst
     * of events leads to a single check after the burst ends.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        handler.removeCallbacks(visibilityCheckRunnable)
        handler.postDelayed(visibilityCheckRunnable, 50)
    }
    /**
     * Uses the same debounce as the layout listener, so scrolling produces one check roughly 50 ms
     * after it stops.
     */
    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
        handler.removeCallbacks(visibilityCheckRunnable)
        handler.postDelayed(visibilityCheckRunnable, 50)
    }
    private val attachStateListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {
            // The cast relies on attachView having stored the TrackedView in the view's tag; if
            // other code replaces that tag, this cast throws.
            val trackedView = view.tag as TrackedView
            logger.v(TAG, "onViewAttached - $trackedView")
            startTrackingView(trackedView)
        }

        override fun onViewDetachedFromWindow(view: View) {
            val trackedView = view.tag as TrackedView
            logger.v(TAG, "onViewDetached - $trackedView")
            handler.removeCallbacks(trackedView.trackViewedRunnable)
            stopTrackingView(trackedView)
        }
    }
    private val visibilityCheckRunnable = Runnable {
        logger.v(TAG, "visibilityCheckRunnable")

        // Demotes first, then promotes; a view demoted in this first loop lands in the
        // insufficient set and is evaluated again by the second loop in the same pass.
        val iterator: MutableIterator<TrackedView> = sufficientlyVisibleViews.iterator()
        while (iterator.hasNext()) {
            val view: TrackedView = iterator.next()
            if (!isViewable(view)) {
                logger.v(TAG, "Removing previously visible view: $view")
                iterator.remove()
                handleViewInsufficientlyVisible(view)
            }
        }

        val i = insufficientlyVisibleViews.iterator()
        while (i.hasNext()) {
            val view: TrackedView = i.next()
            if (isViewable(view)) {
                logger.v(TAG, "Found visible view: $view")
                i.remove()
                handleViewSufficientlyVisible(view)
            }
        }
    }

    private fun cleanUpViewTreeObservers() {
        logger.v(TAG, "cleanUpViewTreeObservers")
        // Runs only when neither set holds a view; otherwise the counts are left for
        // stopTrackingView to maintain.
        if (insufficientlyVisibleViews.isEmpty() && sufficientlyVisibleViews.isEmpty()) {
            logger.v(TAG, "Not tracking any views. Clearing all VTOs.")
            viewTreeObserverCounts.keys.forEach { vto ->
                if (vto.isAlive) {
                    logger.v(TAG, "VTO is alive. Clearing listeners.")
                    vto.removeOnGlobalLayoutListener(globalLayoutListener)
                    vto.removeOnScrollChangedListener(scrollChangedListener)
                }
            }
            viewTreeObserverCounts.clear()
        }
    }

    private fun handleViewInsufficientlyVisible(trackedView: TrackedView) {
        logger.v(TAG, "handleViewInsufficientlyVisible")
        // Cancelling the pending viewed callback means the dwell time starts over the next time
        // the view becomes sufficiently visible.
        handler.removeCallbacks(trackedView.trackViewedRunnable)
        insufficientlyVisibleViews.add(trackedView)
    }

    private fun collectObstructingViews(
        viewRect: Rect,
        parent: ViewGroup,
        index: Int,
        obstructingViews: MutableList<View>
    ) {
        // Collects visible siblings drawn above the view, then walks up through the ancestors

        @Suppress("NAME_SHADOWING") var index = index
        // intersect() overwrites candidateRect with the overlap, and it is used only as a yes/no
        // test; the full rect of the child is added to the list.
        val candidateRect = Rect()
        // Only children after the given index are checked, because later children draw above
        // earlier ones; example: the tracked view at index 1 of three children checks only the
        // child at index 2.
        while (index < parent.childCount) {
            val child = parent.getChildAt(index)
            if (isViewVisible(child) && child.getGlobalVisibleRect(candidateRect) && candidateRect.intersect(
                    viewRect
                )
            ) {
                logger.v(TAG, "Found obstructing view: $child")
                obstructingViews.add(child)
            }
            index++
        }
        // Climbs to the root, checking at each level the siblings that come after the current
        // container in its parent.
        val grandParent = parent.parent
        if (grandParent is ViewGroup) {
            collectObstructingViews(
                viewRect,
                grandParent,
                grandParent.indexOfChild(parent) + 1,
                obstructingViews
            )
        }
    }

    private fun isViewVisible(view: View): Boolean {
        // A view with alpha 0 is not treated as obstructing, even when its visibility is VISIBLE.
        return view.visibility == View.VISIBLE && view.alpha > 0f
    }

    private fun getArea(rect: Rect): Int {
        return rect.width() * rect.height()
    }

    fun addView(trackedView: TrackedView) {
        // Attaching is posted, so the view is not tracked until the handler runs this block.
        handler.post {
            attachView(trackedView)
        }
    }

    private fun removeInvalidViewTreeObservers() {
        // Iterates over a copy so entries can be removed from the map during the loop.
        val keys = HashSet(viewTreeObserverCounts.keys)
        for (observer in keys) {
            if (!observer.isAlive) {
                logger.v(TAG, "Removing invalid VTO - $observer")
                viewTreeObserverCounts.remove(observer)
            }
        }
    }

    private fun handleViewSufficientlyVisible(trackedView: TrackedView) {
        // A view already VIEWED is only added back to the visible set; no second viewed callback
        // is scheduled.
        if (trackedView.visibilityState != VisibilityState.VIEWED) {
            // Example: with minViewableTimeMillis 1000, the delay is 1000 ms once the ad is loaded
            // and 1500 ms before that, using the default adLoadTimeWindowMillis.
            val delay =
                if (trackedView.adLoaded) trackedView.minViewableTimeMillis else trackedView.minViewableTimeMillis + adLoadTimeWindowMillis
            logger.v(
                TAG, "handleViewSufficientlyVisible - $trackedView, " +
                        "state:${trackedView.visibilityState}" +
                        " delay: $delay"
            )
            handler.postDelayed(trackedView.trackViewedRunnable, delay)
        }
        sufficientlyVisibleViews.add(trackedView)
    }

    private fun isSufficientlyVisible(trackedView: TrackedView): Boolean {
        val obstructingViews: MutableList<View> = arrayListOf()
        val visibleClippedRect = Rect()
        // The on-screen part of the view in window coordinates; obstructing views are measured
        // against this clipped rect.
        trackedView.view.getGlobalVisibleRect(visibleClippedRect)
        val parent = trackedView.view.parent
        if (parent is ViewGroup) {
            collectObstructingViews(
                visibleClippedRect,
                parent,
                parent.indexOfChild(trackedView.view) + 1,
                obstructingViews
            )
        }

        var visibleClippedRegion = Region(visibleClippedRect)
        val obstructingRect = Rect()
        var largestObstruction: View? = null
        var largestObstructionArea = 0

        val filteredObstructingViews = ArrayList<View>()
        for (v in obstructingViews) {
            if (!trackedView.friendlyObstructions.contains(v)) {
                filteredObstructingViews.add(v)
            } else {
                logger.v(TAG, "Ignoring friendly obstruction: $v")
            }
        }

        // Overlap with an obstruction only feeds largestObstruction, but every obstruction that is
        // not friendly is subtracted from the region, including AdView instances.
        for (view in filteredObstructingViews) {
            view.getGlobalVisibleRect(obstructingRect)
            val newVisibleClippedRect = Rect(visibleClippedRect)
            // AdView instances are never reported as the largest obstruction
            if (view.javaClass != AdView::class.java) {
                val intersects = newVisibleClippedRect.intersect(obstructingRect)
                if (intersects) {
                    val area = getArea(newVisibleClippedRect)
                    if (area > largestObstructionArea) {
                        logger.v(TAG, "largestObstruction = $view with area = $area")
                        largestObstruction = view
                        largestObstructionArea = area
                    }
                }
            }
            // Every obstructing view's area is cut out of the visible region
            val newVisibleClippedRegion = Region(visibleClippedRegion)
            newVisibleClippedRegion.op(
                obstructingRect,
                Region.Op.DIFFERENCE
            )
            visibleClippedRegion = newVisibleClippedRegion
        }

        // obstructingRect is reused to receive each rectangle of the remaining region, and their
        // areas are summed.
        val iter = RegionIterator(visibleClippedRegion)
        var regionRectCount = 0
        var visibleClippedArea = 0.0f
        while (iter.next(obstructingRect)) {
            regionRectCount++;
            visibleClippedArea += obstructingRect.width() * obstructingRect.height()
        }
        // The divisor is the view's full size, not its clipped size. Example: a 100x100 view fully
        // on screen with a 100x40 overlay has 6000 of 10000 px left, giving 0.6. A
        // minViewablePercent of 0.5 yields VISIBLE, and percentageVisible becomes 60. isViewable
        // only calls this after isSufficientlyOnScreen has confirmed a non-zero width and height.
        val originalArea = trackedView.view.width * trackedView.view.height
        val actualVisiblePercent = visibleClippedArea / originalArea
        logger.v(
            TAG,
            "actualVisiblePercent = $actualVisiblePercent, regionRectCount: $regionRectCount"
        )
        val isSufficientlyVisible = actualVisiblePercent >= trackedView.minViewablePercent
        if (isSufficientlyVisible) {
            trackedView.visibilityState = VisibilityState.VISIBLE
        } else {
            trackedView.visibilityState = VisibilityState.OBSTRUCTED
            // The largest obstruction is recorded only on failure, and only AdView instances are
            // left out of the choice.
            trackedView.largestObstruction = largestObstruction
        }

        trackedView.percentageVisible = (actualVisiblePercent * 100).toInt()
        return isSufficientlyVisible
    }

    private fun isSufficientlyOnScreen(trackedView: TrackedView): Boolean {
        val rect = Rect()
        val view = trackedView.view
        val isVisible = view.getGlobalVisibleRect(rect)
        var isSufficient = false
        var percentage = 0f
        // Zero-size or unattached views stay at 0 percent and count as off screen.
        if (isVisible && view.height > 0 && view.width > 0) {
            val actualArea = rect.height() * rect.width()
            val originalArea = view.height * view.width
            // Example: a 100x100 view with 30 rows scrolled out of view has 7000 / 10000 = 0.7 on
            // screen, so it passes with minViewablePercent 0.7 but fails with 0.75.
            percentage = actualArea / originalArea.toFloat()
            isSufficient = percentage >= trackedView.minViewablePercent
        }
        logger.v(TAG, "isSufficientlyOnScreen: $isSufficient, percent: $percentage - $trackedView")
        if (!isSufficient) {
            // The state setter only moves forward, so OFF_SCREEN is stored only when the view is
            // still NOT_SHOWN. The timer logic still sees OFF_SCREEN and pauses.
            trackedView.visibilityState = VisibilityState.OFF_SCREEN
        }
        trackedView.percentageOnScreen = (percentage * 100).toInt()
        return isSufficient
    }

    /**
     * 1. Does view fulfill criteria of being on screen
     * 2. Does view fulfill criteria of being unobstructed
     */
    private fun isViewable(trackedView: TrackedView): Boolean {
        // Short-circuit order matters: the obstruction check only runs once the view is shown and
        // on screen, which keeps its division by the view's area from running on a zero-size view.
        return trackedView.view.isShown && isSufficientlyOnScreen(trackedView) && isSufficientlyVisible(
            trackedView
        )
    }

    private fun attachView(trackedView: TrackedView) {
        logger.v(TAG, "addView - $trackedView")
        val view = trackedView.view
        // The tag is how attachStateListener finds the TrackedView again when the view is attached
        // or detached.
        view.tag = trackedView
        view.addOnAttachStateChangeListener(attachStateListener)
        // An already attached view starts now; otherwise onViewAttachedToWindow starts it later.
        if (view.isAttachedToWindow) {
            startTrackingView(trackedView)
        }
    }

    private fun startTrackingView(trackedView: TrackedView) {
        logger.v(TAG, "startTrackingView - $trackedView")

        // Dead observers are purged first, so a fresh observer is not confused with a stale count.
        removeInvalidViewTreeObservers()

        val vto = trackedView.view.viewTreeObserver
        val count = viewTreeObserverCounts[vto]

        if (count == null || count == 0) {
            logger.v(TAG, "startTrackingView - Adding new VTO - $vto")
            viewTreeObserverCounts[vto] = 1
            vto.addOnGlobalLayoutListener(globalLayoutListener)
            vto.addOnScrollChangedListener(scrollChangedListener)
        } else {
            viewTreeObserverCounts[vto] = count + 1
        }

        logger.v(TAG, "startTrackingView - Views for VTO: ${viewTreeObserverCounts[vto]}")
        // The view is checked right away instead of waiting for the next layout or scroll event.
        if (isViewable(trackedView)) {
            handleViewSufficientlyVisible(trackedView)
        } else {
            handleViewInsufficientlyVisible(trackedView)
        }
    }

    private fun detachView(trackedView: TrackedView) {
        logger.v(TAG, "removeView - $trackedView")
        // The attach listener is removed first, so a later attach event cannot restart tracking
        // for this view.
        trackedView.view.removeOnAttachStateChangeListener(attachStateListener)
        handler.removeCallbacks(trackedView.trackViewedRunnable)
        stopTrackingView(trackedView)
        // This will only clean up VTOs if currently tracking no views
        cleanUpViewTreeObservers()
    }

    private fun stopTrackingView(trackedView: TrackedView) {
        logger.v(TAG, "stopTrackingView - $trackedView")
        // Time in view is banked before the view leaves both sets.
        trackedView.pauseTimer()
        val vto = trackedView.view.viewTreeObserver
        val nullable = viewTreeObserverCounts[vto]
        nullable?.let {
            logger.v(TAG, "stopTrackingView - vto - $vto")
            val newCount = it - 1
            // The listeners are removed from the observer only when its last tracked view leaves;
            // the others keep the observer's listeners active.
            if (newCount == 0) {
                viewTreeObserverCounts.remove(vto)
                vto.removeOnGlobalLayoutListener(globalLayoutListener)
                vto.removeOnScrollChangedListener(scrollChangedListener)
            } else {
                viewTreeObserverCounts[vto] = newCount
            }
            logger.v(TAG, "stopTrackingView - Views for VTO: ${viewTreeObserverCounts[vto]}")
        }
        sufficientlyVisibleViews.remove(trackedView)
        insufficientlyVisibleViews.remove(trackedView)
    }

    fun removeView(trackedView: TrackedView) {
        // Lifecycle observation stops immediately, while the rest of the teardown waits for the
        // handler.
        trackedView.destroy()
        handler.post {
            detachView(trackedView)
        }
    }

    /**
     * Order is significant: the setter compares states by declaration order, and any state at or
     * above VISIBLE runs the timer.
     */
    enum class VisibilityState {
        NOT_SHOWN,
        OFF_SCREEN,
        OBSTRUCTED,
        VISIBLE,
        VIEWED
    }

    /**
     * An inner class, so it reads the tracker's logger and visible set directly.
     */
    inner class TrackedView(
        internal val view: View,
        internal val minViewablePercent: Float,
        internal val minViewableTimeMillis: Long,
        internal val listener: ViewableListener?
    ) : DefaultLifecycleObserver {
        /**
         * Must be assigned before the first visibility check, which reads it to skip friendly
         * obstructions.
         */
        internal lateinit var friendlyObstructions: ObservableWeakSet<View>
        internal val trackViewedRunnable = Runnable {
            markViewed()
        }
        private var lifecycleOwner: LifecycleOwner? = null
        private var destroyed = false

        init {
            // The lookup is posted to the view so it runs later on the view's thread; the
            // destroyed flag stops it from registering after destroy().
            view.post {
                registerLifecycleObserver()
            }
        }

        private fun registerLifecycleObserver() {
            if (destroyed) return
            lifecycleOwner = view.findViewTreeLifecycleOwner()
            lifecycleOwner?.lifecycle?.addObserver(this)
        }

        internal var largestObstruction: View? = null
        internal var adLoaded = false
            set(value) {
                field = value
                // The timer is re-evaluated for the current state once the load status changes,
                // since loading is what allows the timer to start.
                onVisibilityStateChanged(visibilityState)
            }

        private fun markViewed() {
            // With no listener, the state never becomes VIEWED, so a later visible period
            // schedules the callback again.
            listener?.let {
                logger.v(TAG, "trackViewedRunnable - $this")
                visibilityState = VisibilityState.VIEWED
                largestObstruction = null
                listener.onViewed(view)
            }
        }

        private var timerStartMillis: Long = 0
        internal var timeInView: Long = 0
        fun startTimer() {
            // A zero start time means the timer is stopped; a running timer is not restarted.
            if (timerStartMillis == 0L) {
                timerStartMillis = SystemClock.elapsedRealtime()
            }
        }

        private fun onVisibilityStateChanged(state: VisibilityState) {
            if (!adLoaded) {
                //wait for ad loaded event to determine timer start/pause status
                return
            }

            // Example: VISIBLE or VIEWED starts the timer, while NOT_SHOWN, OFF_SCREEN or
            // OBSTRUCTED pauses it.
            if (state >= VisibilityState.VISIBLE) {
                startTimer()
            } else {
                pauseTimer()
            }
        }

        internal var visibilityState: VisibilityState = VisibilityState.NOT_SHOWN
            set(value) {
                // The stored state never goes backwards, yet the timer follows the value just
                // reported. A VIEWED view reported as OBSTRUCTED stays VIEWED but its timer
                // pauses.
                if (value > field) {
                    field = value
                }
                onVisibilityStateChanged(value)
            }
        internal var percentageOnScreen = -1
            set(value) {
                // Keeps the highest percentage seen; -1 means no measurement has been taken yet.
                if (field < value) field = value
            }
        internal var percentageVisible = -1
            set(value) {
                if (field < value) field = value
            }

        fun destroy() {
            destroyed = true
            lifecycleOwner?.lifecycle?.removeObserver(this)
            lifecycleOwner = null
        }

        override fun onPause(owner: LifecycleOwner) {
            super<DefaultLifecycleObserver>.onPause(owner)
            pauseTimer()
        }

        override fun onResume(owner: LifecycleOwner) {
            super<DefaultLifecycleObserver>.onResume(owner)
            // A view resumes timing only if its ad is loaded and it is currently in the visible
            // set.
            if (adLoaded && sufficientlyVisibleViews.contains(this)) {
                startTimer()
            }
        }

        internal fun pauseTimer() {
            if (timerStartMillis > 0) {
                // Adds the elapsed span to timeInView and marks the timer stopped.
                timeInView += SystemClock.elapsedRealtime() - timerStartMillis
                timerStartMillis = 0
            }
        }

    }

    interface ViewableListener {
        fun onViewed(view: View?)
    }

    companion object {
        private const val TAG = "AdsVisibilityTracker"

        // Extra delay added to the viewed check while the ad is not loaded yet
        internal var adLoadTimeWindowMillis: Long = 500

    }
}
