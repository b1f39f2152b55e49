/*
 * Decides for one snack position whether its video should loop, and reports each change to the
 * view. Short videos loop until enough total watch time builds up, and a long press forces looping
 * until it is released. onVideoUpdate must be called as playback advances, because it reads the
 * current position from the model and adds up watch time across wraps.
 */
package com.fenbelio.mobile.snacks.snackpack

import com.fenbelio.mobile.snacks.Snacks
import com.fenbelio.mobile.snacks.snack.model.SnackViewModel

class SnackRepeatRules(
    private val snackModel: SnackViewModel,
    private val snackPosition: Int,
    private val view: Snacks.View,
) {
    private var isSnackRepeatEnabled = false
    private var totalWatchTime: Long = 0
    /**
     * Position from the previous onVideoUpdate; a later position smaller than this one means the
     * video wrapped round.
     */
    private var lastPosition: Long = 0
    private var doesVideoRequireLooping: Boolean

    init {
        // Decided once here and sent to the view at once, so looping is in place before the first
        // update.
        doesVideoRequireLooping = snackModel.videoModel.c() <= MIN_SNACKPLAYBACK_TIME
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
        // Releasing leaves looping on if the snack still needs it, so a short video keeps
        // repeating.
        if (!doesVideoRequireLooping) {
            view.setVideoLooping(snackPosition, false)
        }
    }

    fun onVideoUpdate() {
        // Once looping is no longer needed, updates stop tracking, so totalWatchTime and
        // lastPosition stay frozen.
        if (!doesVideoRequireLooping) {
            return
        }
        val videoModel = snackModel.videoModel
        val videoPosition = videoModel.f()
        val duration = videoModel.c()

        // a snack lasting at least the minimum playback time doesn't need to loop
        if (duration >= MIN_SNACKPLAYBACK_TIME && !isSnackRepeatEnabled) {
            doesVideoRequireLooping = false
            view.setVideoLooping(snackPosition, false)
        }
        // Wrap example: lastPosition 4000, videoPosition 500 and duration 4500 add 4500 − 4000 +
        // 500 = 1000, the tail of the last pass plus the head of the new one.
        if (lastPosition > videoPosition) {
            // handle repeat
            totalWatchTime += duration - lastPosition + videoPosition

            // snack was played for at least 5 total seconds, so we can stop looping it
            if (totalWatchTime - videoPosition + duration >= MIN_SNACKPLAYBACK_TIME) {
                doesVideoRequireLooping = false
                // While the press is held, looping stays on; the later release turns it off
                // because doesVideoRequireLooping is now false.
                if (!isSnackRepeatEnabled) {
                    view.setVideoLooping(snackPosition, false)
                }
            }
        } else {
            totalWatchTime += videoPosition - lastPosition
        }
        lastPosition = videoPosition
    }

    companion object {
        /**
         * The 5000 here is read as milliseconds by the 5-second comment on the watch-time check.
         */
        val MIN_SNACKPLAYBACK_TIME = 5000L
    }
}
