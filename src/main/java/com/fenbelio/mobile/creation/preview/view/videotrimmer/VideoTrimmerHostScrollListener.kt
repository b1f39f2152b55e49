/*
 * Watches the host RecyclerView's scrolling to tell the trimmer view when scrolling goes idle and
 * when it scrolls into view. On each scroll it reads the view's on-screen position into a reused
 * array and compares the view's top against the device height. A flag makes the into-view call
 * fire once each time the view enters.
 */
package com.fenbelio.mobile.creation.preview.view.videotrimmer

import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.util.WindowUtils

class VideoTrimmerHostScrollListener(trimmerView: VideoTrimmerView) : RecyclerView.OnScrollListener() {
    private var isCurrentlyOnScreen = false
    private val trimmerHolder: VideoTrimmerView.TrimmerHolder =
        VideoTrimmerView.TrimmerHolder(trimmerView)


    private val trimmerTopLeftCoordIntAraray = IntArray(2)
    private val deviceHeight = WindowUtils.getDeviceHeightPx()


    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Sends true only for SCROLL_STATE_IDLE; dragging and settling both send false.
        trimmerHolder.trimmerView.onHostRecyclerViewIdle(newState == RecyclerView.SCROLL_STATE_IDLE)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // figure out if the trimmer view has scrolled into view
        trimmerHolder.trimmerView.getLocationOnScreen(trimmerTopLeftCoordIntAraray)

        // With a device height of 2000px, a top at 1999 counts as on screen, while 2000 clears the
        // flag.
        if (trimmerTopLeftCoordIntAraray[1] < deviceHeight) {
            // view is in Y view range
            if (!isCurrentlyOnScreen) {
                trimmerHolder.trimmerView.onScrolledIntoView()
                isCurrentlyOnScreen = true
            }
        } else {
            isCurrentlyOnScreen = false
        }
    }
}
