package com.fenbelio.mobile.destinations.snacks.presentation.legacy

import com.fenbelio.mobile.destinations.snacks.presentation.legacy.model.SnackViewModel

class SnackRepeatRules(
    private val snackModel: SnackViewModel,
    private val snackPosition: Int,
    private val view: Snacks.View,
) {
    /**
     * Videos of 5000 ms or less start looping so they play for at least the minimum time.
     */
    private var doesVideoRequireLooping = snackModel.videoModel.duration <= MIN_SNACKPLAYBACK_TIME
    private var isSnackRepeatEnabled = false
    private var lastPosition = 0L
    private var totalWatchTime = 0L

    init {
        view.setVideoLooping(snackPosition, doesVideoRequireLooping)
    }

    fun onLongPress() {
        isSnackRepeatEnabled = true
        view.enableSnackRepeat(snackPosition)
        view.setVideoLooping(snackPosition, true)
    }

    fun onLongPressReleased() {
        isSnackRepeatEnabled = false
        view.disableSnackRepeat(snackPosition)
        // Looping stays on after release if the video still needs it to reach the minimum time.
        if (!doesVideoRequireLooping) {
            view.setVideoLooping(snackPosition, false)
        }
    }

    fun onVideoUpdate() {
        if (!doesVideoRequireLooping) return

        val position = snackModel.videoModel.position
        val duration = snackModel.videoModel.duration
        // A video at least the minimum length no longer needs to loop,
        // unless the user is repeating it manually
        if (duration >= MIN_SNACKPLAYBACK_TIME && !isSnackRepeatEnabled) {
            doesVideoRequireLooping = false
            view.setVideoLooping(snackPosition, false)
        }

        // If the video has looped, the last position is greater than the
        // current position. This allows us to track the watch count
        if (lastPosition > position) {
            // A wrap adds the tail before the loop plus the head after it. For example, with
            // duration 3000, lastPosition 2800 and position 200, this adds 400.
            totalWatchTime += duration - lastPosition + position

            // Once the minimum time has been watched, the short video
            // no longer needs to loop.
            if (totalWatchTime - position + duration >= MIN_SNACKPLAYBACK_TIME) {
                doesVideoRequireLooping = false
                // While repeat is held, looping stays on. Release then turns it off because
                // looping is no longer required.
                if (!isSnackRepeatEnabled) {
                    view.setVideoLooping(snackPosition, false)
                }
            }
        } else {
            totalWatchTime += position - lastPosition
        }
        lastPosition = position
    }

    companion object {
        val MIN_SNACKPLAYBACK_TIME = 5000L
    }
}
