package com.fenbelio.mobile.gallery.outside;

/**
 * A gallery loader that exposes its page number tracking and refresh state.
 */
public interface IGalleryLoader {

    /**
     * The page number this loader currently tracks.
     */
    public int getPage();

    public boolean isRefreshing();
}
