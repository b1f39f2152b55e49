/*
 * Named playback progress points of a video, each with a readable label.
 */
package com.fenbelio.mobile.engine.analytics

enum class VideoLength(val lengthName: String) {
    STARTED("Started"),
    FIRST_QUARTILE("First Quartile"),
    MID_POINT("Mid Point"),
    THIRD_QUARTILE("Third Quartile"),
    COMPLETE("Complete")
}
