/*
 * Binds a VideoViewModel to a texture view and a player view as a VideoPlayerViewModel. The
 * VideoViewModel is kept so that a player can read its processing status and pause flag.
 */
package com.fenbelio.mobile.gallery.inside.video;

import android.view.TextureView;

import androidx.annotation.NonNull;

import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerPresenter;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerView;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerViewModel;
import com.fenbelio.mobile.gallery.inside.models.VideoViewModel;

/**
 * {@link VideoPlayerViewModel} used by {@link GalleryDetailVideoPlayer} to manage its state.
 */
public class GalleryDetailPlayerViewModel extends VideoPlayerViewModel {

    public final VideoViewModel videoViewModel;

    public GalleryDetailPlayerViewModel(@NonNull VideoViewModel videoViewModel, TextureView textureView,
        VideoPlayerView videoPlayerView) {
        // Playback uses the VideoViewModel's VideoModel, and each instance gets its own presenter.
        super(videoViewModel.getVideoModel(), textureView, videoPlayerView, new VideoPlayerPresenter());

        this.videoViewModel = videoViewModel;
    }

    VideoViewModel getVideoViewModel() {
        return videoViewModel;
    }
}
