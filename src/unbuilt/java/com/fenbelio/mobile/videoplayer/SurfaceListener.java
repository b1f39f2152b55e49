/*
 * Implements TextureView.SurfaceTextureListener with callbacks that do no work, except that the
 * destroyed callback returns true. Under the Android contract, returning true lets the TextureView
 * release the SurfaceTexture itself.
 */
package com.fenbelio.mobile.videoplayer;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

class SurfaceListener implements TextureView.SurfaceTextureListener {

    private final ImgurExoPlayer2Impl player;

    private final PlayerViewModel viewModel;

    private final Runnable onSurfaceAvailable;

    private boolean isReleased;

    /**
     * Once set to true the flag is not reset, because only the constructor assigns false.
     */
    public void release() {
        isReleased = true;
    }

    SurfaceListener(ImgurExoPlayer2Impl player,
            PlayerViewModel viewModel,
            Runnable onSurfaceAvailable
    ) {
        this.player = player;
        this.viewModel = viewModel;
        this.isReleased = false;
        this.onSurfaceAvailable = onSurfaceAvailable;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    /**
     * Returning true tells the TextureView to release the SurfaceTexture, so no rendering into it
     * is expected after this call.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
