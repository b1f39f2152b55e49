package com.fenbelio.androidshared.ui.videoplayer;

/**
 * What a view hands to a presenter to have a player registered for it
 * (IGalleryDetailSubPresenter.registerPlayer); {@link VideoPlayerViewModel} is one.
 */
public interface VideoPlayerCallback {
}
