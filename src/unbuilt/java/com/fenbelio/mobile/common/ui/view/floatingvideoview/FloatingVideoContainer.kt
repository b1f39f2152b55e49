/*
 * Describes a view that hosts an ExoPlayer texture and follows a list item, whose pixel bounds
 * come from a bound client.
 */
package com.fenbelio.mobile.common.ui.view.floatingvideoview

import android.view.TextureView
import com.fenbelio.androidshared.ui.videoplayer.ImgurExoPlayer

interface FloatingVideoContainer {
    val textureView: TextureView
    val imgurExoPlayer: ImgurExoPlayer

    /**
     * Binds a client at an adapter position and sizes the view to newHeight.
     */
    fun setFloatVideoClient(
        adapterPos: Int,
        newHeight: Int,
        floatingVideoClient: FloatingVideoClient
    )

    /**
     * Sets the visibility of the associated view.
     */
    fun setVisible(isVisible: Boolean)
}
