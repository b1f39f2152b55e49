/*
 * Immutable holder of three flags, visible, immediate and publicGallery, each set once in the
 * constructor and read through getters; the loading page posts one on the bus.
 */
package com.fenbelio.mobile.gallery.fab;

public class FabVisibilityEvent {

    private final boolean visible;
    private final boolean immediate;
    private final boolean publicGallery;

    public FabVisibilityEvent(boolean visible, boolean immediate, boolean publicGallery) {
        this.visible = visible;
        this.immediate = immediate;
        this.publicGallery = publicGallery;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isImmediate() {
        return immediate;
    }

    public boolean isPublicGallery() {
        return publicGallery;
    }
}
