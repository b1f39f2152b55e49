package ai.brireno.medialabads2.banners.internal

import ai.brireno.medialabads2.analytics.Analytics
import ai.brireno.medialabads2.data.AdSize
import ai.brireno.medialabads2.data.AdUnit
import ai.brireno.medialabads2.di.AdaptiveConfig
import ai.brireno.medialabads2.di.BannerComponent
import ai.brireno.medialabads2.util.BrireNoLog
import ai.brireno.medialabads2.util.SystemClockWrapper
import ai.brireno.medialabads2.util.Util
import ai.brireno.medialabads2.util.parsePixelsToDp
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.annotation.RestrictTo
import javax.inject.Inject

/**
 * Handles clicks on ads.
 *
 * It limits how the ad can be clicked as follows:
 * * Clicks inside the top and bottom click margins of the ad unit are blocked.
 * * The ad unit can limit the number of clicks within a time span. Once the span has passed,
 *   the next click starts a new span.
 * * After a loaded ad is clicked, [isAnyAdRecentlyClicked] is true for
 *   [ALLOW_NEW_ACTIVITY_WINDOW_MILLIS].
 *
 * When a click is not allowed, calls to [handleClick] will return false and the touch event is
 * consumed.
 */
internal class ClickHandler(bannerComponent: BannerComponent) {

    /**
     * Stores the current count and span information. It is shared per ad unit through the map
     * [clickCountsByAdUnit].
     */
    private class ClickCounts {
        var clickCount = 0
        var spanStartMillis = 0L
        var spanLimitMillis = 0L
        var clickLimit = 0
    }

    /**
     * This must stay above the property initializers below. Kotlin runs initializers and init
     * blocks in declaration order, and adHeightDp and the preference keys read injected fields.
     */
    init {
        bannerComponent.inject(this)
    }

    companion object {

        const val KEY_CLICK_COUNT = "brireno_clck_count"
        const val KEY_CLICK_SPAN_START_ELAPSED = "brireno_span_start_elapsed"
        const val KEY_CLICK_SPAN_START_EPOCH = "brireno_span_start_epoch"
        const val ALLOW_NEW_ACTIVITY_WINDOW_MILLIS = 2000L

        const val BLOCK_REASON_CLICK_MARGIN = "margin"
        const val BLOCK_REASON_TIME = "time"
        const val BLOCK_REASON_COUNT = "count"

        /**
         * Lives in the companion, so every ClickHandler in the process with the same ad unit id
         * shares one ClickCounts. Counts and span stay consistent across banners of that unit.
         */
        private val clickCountsByAdUnit = mutableMapOf<String, ClickCounts>()

        /**
         * Set to true for a short time after a loaded ad is clicked.
         */
        private var anyAdRecentlyClicked = false
        /**
         * One shared instance, so removeCallbacks in temporarilyAllowNewActivities can find and
         * cancel the pending clear.
         */
        private val clearRecentClickRunnable = Runnable {
            BrireNoLog.v("ClickHandler", "isAnyAdRecentlyClicked = false")
            anyAdRecentlyClicked = false
        }

        internal fun isAnyAdRecentlyClicked() = anyAdRecentlyClicked

        @RestrictTo
        internal fun resetForTests() {
            clickCountsByAdUnit.clear()
            setAnyAdRecentlyClicked(false)
        }

        internal fun setAnyAdRecentlyClicked(clicked: Boolean) {
            anyAdRecentlyClicked = clicked
        }

        internal fun temporarilyAllowNewActivities(handler: Handler) {
            setAnyAdRecentlyClicked(true)
            BrireNoLog.v("ClickHandler", "isAnyAdRecentlyClicked = true")
            // Cancelling first makes each click restart the full 2000 ms window. Without it, an
            // earlier click's clear could end a later click's window early.
            handler.removeCallbacks(clearRecentClickRunnable)
            handler.postDelayed(clearRecentClickRunnable, ALLOW_NEW_ACTIVITY_WINDOW_MILLIS)
        }
    }

    @Inject
    internal lateinit var context: Context

    @Inject
    internal lateinit var sharedPreferences: SharedPreferences

    @Inject
    internal lateinit var adUnit: AdUnit

    @Inject
    internal lateinit var adSize: AdSize

    @Inject
    internal lateinit var adaptiveConfig: AdaptiveConfig

    /**
     * Only a loaded ad opens the recent-click window. The value is also reported as the analytics
     * message.
     */
    internal var adLoaded = false

    @Inject
    internal lateinit var analytics: Analytics

    @Inject
    internal lateinit var util: Util

    @Inject
    internal lateinit var systemClock: SystemClockWrapper

    @Inject
    internal lateinit var handler: Handler

    private val gestureDetector: GestureDetector

    private var lastClickX = -1f
    private var lastClickY = -1f

    /**
     * The ad height in dp. This is retrieved from either the ad size or the adaptive config. The
     * height is required for the click margins, where a click in the ad margins is blocked.
     */
    private val adHeightDp: Int = if (adaptiveConfig.isAdaptive) {
        adaptiveConfig.heightDp.toInt()
    } else {
        adSize.heightDp
    }

    /**
     * Keys end with the ad unit id, so each unit's count and span persist separately.
     */
    private val clickCountKey = KEY_CLICK_COUNT + adUnit.id

    /**
     * Preferences key for the time that the click span started at, in milliseconds of elapsed
     * realtime since boot.
     */
    private val spanStartElapsedKey = KEY_CLICK_SPAN_START_ELAPSED + adUnit.id

    /**
     * Preferences key for the time that the click span started at, in milliseconds since epoch.
     * This is only required after a device reboot. A zero value means "not set".
     */
    private val spanStartEpochKey = KEY_CLICK_SPAN_START_EPOCH + adUnit.id

    private var clickCounts: ClickCounts

    init {
        gestureDetector = GestureDetector(context, GestureListener())

        // Preferences and limits are read only when the first handler for this ad unit is created.
        // Later handlers reuse that entry, including its limits.
        val existingEntry = clickCountsByAdUnit[adUnit.id]
        if (existingEntry == null) {

            BrireNoLog.v("ClickHandler", "Creating new ClickCounts")
            val newEntry = ClickCounts()
            clickCountsByAdUnit[adUnit.id] = newEntry

            // The default lies far below any elapsed realtime. The reboot branch is then never
            // taken, and the first click finds the span expired unless spanLimitMillis is larger
            // still.
            val lastClickLimitSpanStartElapsed = sharedPreferences.getLong(spanStartElapsedKey, -4611686018427387904L)
            newEntry.clickCount = sharedPreferences.getInt(clickCountKey, 0)
            val now = systemClock.elapsedRealtime()
            BrireNoLog.v("ClickHandler", "setupClickLimiting - lastClickCount: ${newEntry.clickCount}" +
                ", lastClickLimitSpanStart: $lastClickLimitSpanStartElapsed, now: $now" +
                ", diff: ${now - lastClickLimitSpanStartElapsed}")

            // elapsedRealtime restarts at zero on boot, so a saved start later than now means the
            // device rebooted since it was saved. A span that began longer ago by wall clock than
            // the current uptime also began before this boot.
            val lastClickLimitSpanStartEpoch = sharedPreferences.getLong(spanStartEpochKey, 0)
            newEntry.spanStartMillis = if (now < lastClickLimitSpanStartElapsed ||
                (lastClickLimitSpanStartEpoch > 0 &&
                    System.currentTimeMillis() - lastClickLimitSpanStartEpoch > now)) {

                // The phone has been rebooted
                calculateSpanStartAfterDeviceReboot()
            } else {
                // No reboot, just allows things to continue as normal
                lastClickLimitSpanStartElapsed
            }

            newEntry.clickLimit = util.jsonLimitValueToInt(adUnit.clickSpanLimit)
            newEntry.spanLimitMillis = util.jsonLimitValueToLong(adUnit.clickLimitSpanMillis)
            clickCounts = newEntry
        } else {

            BrireNoLog.v("ClickHandler", "Found ClickCounts from map")
            clickCounts = existingEntry
        }
    }

    internal fun onTouchEvent(ev: MotionEvent) = gestureDetector.onTouchEvent(ev)

    /**
     * The return value indicates whether it is allowed to click. If false, then the click is
     * ignored.
     */
    private fun handleClick(x: Float, y: Float): Boolean {

        // Truncates toward zero, so 12.9 dp becomes 12.
        val xDp = x.parsePixelsToDp(context).toInt()
        val yDp = y.parsePixelsToDp(context).toInt()

        // Identical coordinates are only reported; they are not blocked.
        if (lastClickX == x && lastClickY == y) {
            trackEvent("Ad Click Location Repeated", xDp, yDp)
        }
        lastClickX = x
        lastClickY = y

        var clickResolved = false
        // Margins are checked first, so a blocked margin tap neither starts a span nor uses up a
        // count.
        if (isWithinMargins(xDp, yDp)) {
            // Expiry is checked before counting. The first click after a span ends opens a new
            // span rather than being refused by the old count.
            if (startNewSpanIfExpired()) {

                // The click exceeded the span time and a new span has been started
                clickResolved = true
            } else if (tryCountClick()) {

                // The click is within the limit and is counted.
                clickResolved = true
            }
        }

        if (clickResolved) {

            // Track the click, then allow other ad loaders
            // to know that an ad has been clicked.
            trackEvent("Ad Clicked", xDp, yDp)
            allowNewActivitiesAfterClick()
        }

        return clickResolved
    }

    /**
     * Verifies that the click lies between the top and bottom click margins. If so, then this
     * returns true and the ad is allowed to process the click.
     *
     * ```
     * |                                        |
     * | ---------------------------------------+
     * |                                        |
     * |          Top ad click margin           |
     * |                                        |
     * |             (not a click)              |
     * |                                        |
     * |----------------------------------------|
     * |                                        |
     * |              (click passes)            |
     * |                                        |
     * |----------------------------------------|
     * |                                        |
     * |             (not a click)              |
     * |                                        |
     * |          Bottom ad click margin        |
     * |                                        |
     * |+---------------------------------------|
     * ```
     */
    private fun isWithinMargins(xDp: Int, yDp: Int): Boolean {

        return if (!hasClickMargins()) {
            // No margins set
            true
        } else if (yDp < adUnit.clickMarginTop || yDp > adHeightDp - adUnit.clickMarginBottom) {

            // The click is inside one of the margins and is not allowed
            trackEvent("Ad Click Blocked", xDp, yDp, BLOCK_REASON_CLICK_MARGIN)
            false
        } else {

            // The click fell in an area where the ad is allowed to respond.
            true
        }
    }

    /**
     * Calculates if any click margins have been set on the ad unit. No margins being set
     * indicates that all clicks, to any point on the ad, are allowed.
     */
    private fun hasClickMargins(): Boolean {

        // Margins of zero or below count as unset.
        return adUnit.clickMarginTop > 0 || adUnit.clickMarginBottom > 0
    }

    private fun trackEvent(event: String, xDp: Int, yDp: Int, objectType: String? = null) {
        BrireNoLog.v("ClickHandler", "$event at $xDp, $yDp")
        analytics.track(
            event,
            adUnit.id,
            widthDp = xDp.toString(),
            heightDp = yDp.toString(),
            objectType = objectType,
            message = adLoaded.toString()
        )
    }

    /**
     * Estimates the span start, in elapsed realtime, after a device reboot. The saved epoch span
     * start is used when available.
     */
    private fun calculateSpanStartAfterDeviceReboot(): Long {
        val epochNow = System.currentTimeMillis()
        // Zero means no epoch start was saved.
        val lastClickLimitSpanStartEpoch = sharedPreferences.getLong(spanStartEpochKey, 0)
        return if (lastClickLimitSpanStartEpoch > 0) {

            analytics.track("Ad Click Span Reset", adUnit.id, objectType = "true")

            // Rewind the current elapsed realtime by the wall-clock time since the span started.
            val rewinding = epochNow - lastClickLimitSpanStartEpoch
            // Example: the span began 10 minutes ago by wall clock and the device has been up 3
            // minutes. The start becomes 180000 - 600000 = -420000, before boot, so the span still
            // ends 10 minutes after it began.
            val resetSpanStartElapsed = systemClock.elapsedRealtime() - rewinding

            BrireNoLog.v("ClickHandler",
                "calculateSpanStartAfterDeviceReboot - resetSpanStartElapsed: $resetSpanStartElapsed" +
                    ", rewinding: ${rewinding / 1000}")

            resetSpanStartElapsed
        } else {

            analytics.track("Ad Click Span Reset", adUnit.id, objectType = "false")

            // No saved timestamp. Fall back to the default span start.
            BrireNoLog.v("ClickHandler", "calculateSpanStartAfterDeviceReboot - using default")

            -4611686018427387904L
        }
    }

    /**
     * Predicts if the next click will be allowed. When true, the click will pass the limiting
     * test. When false, the touch event is consumed.
     */
    private fun isAllowingClicks(): Boolean {
        val now = systemClock.elapsedRealtime()
        val currentSpanDurationMillis = now - clickCounts.spanStartMillis
        // Used only in the log line.
        val spanRemainingMinutes = (clickCounts.spanLimitMillis - currentSpanDurationMillis) / 1000.0 / 60.0
        // Mirrors startNewSpanIfExpired followed by tryCountClick, with the same strict
        // comparison, but ignores margins. A tap allowed here can still be refused in handleClick.
        val isAllowingClicks =
            currentSpanDurationMillis > clickCounts.spanLimitMillis || clickCounts.clickCount < clickCounts.clickLimit
        BrireNoLog.v(
            "ClickHandler",
            "isAllowingClicks - $isAllowingClicks - span remaining: $spanRemainingMinutes, clicks: ${clickCounts.clickCount}"
        )
        return isAllowingClicks
    }

    /**
     * Attempts to count this click if it falls within the click limit.
     *
     * @return True when the click falls within the allowed limits, false when the click exceeds the limits and should be ignored.
     */
    private fun tryCountClick(): Boolean {

        // clickCount is compared before incrementing, so clickLimit clicks are allowed per span,
        // counting the one that opened it.
        if (clickCounts.clickCount < clickCounts.clickLimit) {
            clickCounts.clickCount++
            sharedPreferences.edit().putInt(clickCountKey, clickCounts.clickCount).apply()
            return true
        }

        // The current click count is sent in the widthPx field.
        analytics
            .track(
                "Ad Click Blocked",
                adUnit.id,
                objectType = BLOCK_REASON_COUNT,
                widthPx = clickCounts.clickCount.toString()
            )
        return false
    }

    /**
     * Works out if we are still in the current time span. When true, this
     * indicates that the time span has expired, and that a new counting
     * session has begun with this click. A false return value indicates
     * that [tryCountClick] should be called to see if the click is allowed to
     * continue.
     */
    private fun startNewSpanIfExpired(): Boolean {

        val now = systemClock.elapsedRealtime()
        var isReset = false
        val currentSpanDurationMillis = now - clickCounts.spanStartMillis
        BrireNoLog.v("ClickHandler", "processClick - currentSpanDurationMillis: $currentSpanDurationMillis")

        if (currentSpanDurationMillis > clickCounts.spanLimitMillis) {

            // Start a new click span.
            clickCounts.spanStartMillis = now
            // Set to 1 because this click is the first of the new span. A new span therefore
            // admits its first click whatever clickLimit is.
            clickCounts.clickCount = 1
            isReset = true

            BrireNoLog.v("ClickHandler", "processClick - restarting span at: ${clickCounts.spanStartMillis}" +
                ", clicks: ${clickCounts.clickCount}")

            // Persist the new span; apply() writes in the background.
            sharedPreferences.edit().putLong(spanStartElapsedKey, clickCounts.spanStartMillis).apply()
            // The epoch start is saved next to the elapsed start so
            // calculateSpanStartAfterDeviceReboot can rebuild the span after a reboot.
            sharedPreferences.edit().putLong(spanStartEpochKey, System.currentTimeMillis()).apply()
            sharedPreferences.edit().putInt(clickCountKey, clickCounts.clickCount).apply()
        }

        return isReset
    }

    private fun allowNewActivitiesAfterClick() {

        if (adLoaded) {

            temporarilyAllowNewActivities(handler)
        }
    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onDown(e: MotionEvent): Boolean {
            BrireNoLog.v("ClickHandler", "onDown")
            // Returning true here makes onTouchEvent report the down as consumed, so the ad never
            // sees the gesture.
            return if (isAllowingClicks()) {
                // Allow the event to continue
                false
            } else {
                // Block the touch event because the ad is in limit mode
                analytics.track("Ad Click Blocked", adUnit.id, objectType = BLOCK_REASON_TIME)
                // Consume the event
                true
            }
        }

        /**
         * With a double-tap listener, GestureDetector calls this only for the first tap of a
         * double tap. The second tap arrives through onDoubleTap, so each tap is checked once.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            BrireNoLog.v("ClickHandler", "onSingleTapUp")
            return if (handleClick(e.x, e.y)) {
                // Allow normal processing
                false
            } else {
                // Consume the event
                true
            }
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            BrireNoLog.v("ClickHandler", "onDoubleTap")
            return if (handleClick(e.x, e.y)) {
                // Allow normal processing
                false
            } else {
                // Consume the event
                true
            }
        }

        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            BrireNoLog.v("ClickHandler", "onDoubleTapEvent")
            // Returning false leaves the rest of the double-tap sequence unconsumed.
            return false
        }
    }

    @RestrictTo
    internal fun isAllowingClicksTest(): Boolean {
        return isAllowingClicks()
    }

    @RestrictTo
    internal fun processClickTest(x: Float, y: Float, adLoaded: Boolean = true): Boolean {
        // This assignment persists after the call and affects later clicks on this handler.
        this.adLoaded = adLoaded
        return handleClick(x, y)
    }
}
