/*
 * Lets media3 player controls drive a plain horizontal progress bar as a TimeBar: duration,
 * position and buffered position become the bar's max, progress and secondary progress. Scrub
 * listeners are kept in a list, and ad markers and key increments are accepted without effect.
 */
package ai.brireno.medialabads2.video.internal.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

import androidx.media3.ui.TimeBar
import androidx.media3.ui.TimeBar.OnScrubListener

internal class CustomTimeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal), TimeBar {

    private val listeners = mutableListOf<OnScrubListener>()

    init {
        setupBar()
    }

    private fun setupBar() {
        // Determinate mode is needed for progress and secondaryProgress to be drawn as filled
        // fractions of max.
        isIndeterminate = false
    }

    override fun addListener(listener: OnScrubListener) {
        listeners.add(listener)
    }

    override fun getPreferredUpdateDelay(): Long = 0L

    override fun removeListener(listener: OnScrubListener) {
        listeners.remove(listener)
    }

    override fun setAdGroupTimesMs(
        adGroupTimesMs: LongArray?,
        playedAdGroups: BooleanArray?,
        adGroupCount: Int
    ) { /* nothing */
    }

    override fun setBufferedPosition(bufferedPosition: Long) {
        secondaryProgress = bufferedPosition.toInt()
    }

    override fun setDuration(duration: Long) {
        max = duration.toInt()
    }

    override fun setKeyCountIncrement(count: Int) { /* nothing */
    }

    override fun setKeyTimeIncrement(time: Long) { /* nothing */
    }

    override fun setPosition(position: Long) {
        // Milliseconds are cut to Int, so position 45_000 with a 90_000 duration fills half the
        // bar; values beyond Int.MAX_VALUE (about 24.8 days) wrap.
        progress = position.toInt()
    }
}
