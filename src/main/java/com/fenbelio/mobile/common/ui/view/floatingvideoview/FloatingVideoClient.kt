/*
 * Exposes the top and bottom pixel positions a floating video container tracks.
 */
package com.fenbelio.mobile.common.ui.view.floatingvideoview

/**
 * Client for [FloatingVideoContainer]
 */
interface FloatingVideoClient {
    val bottomPixelForVideoPlacement: Float

    val topPixelForVideoPlacement: Float
}
