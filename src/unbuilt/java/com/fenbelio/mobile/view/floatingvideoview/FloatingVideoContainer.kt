package com.fenbelio.mobile.view.floatingvideoview

import android.view.TextureView
import com.fenbelio.mobile.videoplayer.ImgurExoPlayer

/**
 * Helps decide on behavior that a View holding a video should perform.
 */
interface FloatingVideoContainer {
    /**
     * Shows or hides the container.
     */
    fun setVisible(visible: Boolean)

    /**
     * Player that plays the video shown in this container.
     */
    fun getImgurExoPlayer(): ImgurExoPlayer

    /**
     * Nullable, so callers must handle a container without a texture view.
     */
    fun getTextureView(): TextureView?

    fun setFloatVideoClient(boundAdapterPosition: Int, height: Int, floatingVideoClient: FloatingVideoClient)
}
