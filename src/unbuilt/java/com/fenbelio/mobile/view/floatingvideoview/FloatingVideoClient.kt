package com.fenbelio.mobile.view.floatingvideoview

/**
 * A delegate interface that allows the [FloatingVideoContainer]
 * target view to ask where it should be translated relative to
 * as well as if it should be visible or not.
 */
interface FloatingVideoClient {
    /**
     * A value below 0 makes the container treat the video as scrolled out of view.
     */
    val bottomPixelForVideoPlacement: Float
    /**
     * Used directly as the container's translationY.
     */
    val topPixelForVideoPlacement: Float
}
