package com.fenbelio.mobile.lightbox;

/**
 * The lightbox pages' host: the activity that holds the entry transition of the page the lightbox
 * opened at ({@link LightboxActivity}, and the older {@code web/LightboxViewPagerActivity}).
 */
public interface LightboxTransitionHost {

    int getTransitionStartTop();

    int getTransitionEndTop();

    int getTransitionViewPagerPosition();

    /** True at most once: the page at the transition's position plays it. */
    boolean takeTransitionPending();
}
