package com.fenbelio.mobile.gallery.inside.video.internal;

/**
 * Hands out a VideoPlayer bound to a registered view model; T and M let implementations narrow
 * both types.
 */
public interface PlayerManager<T extends VideoPlayer, M extends PlayerViewModel> {

    /**
     * Registers given viewModel and returns a VideoPlayer instance to be given to a view
     * @return player implementation for setting up a view
     */
    T registerPlayer(M viewModel);

    /**
     * Unregisters given player (if previously registered) and views that are identified with the
     * view model passed in to the register method call.
     */
    void unregisterPlayer(T player);
}
