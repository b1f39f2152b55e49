/*
 * Sets up the app's Glide module so that it reports manifest parsing as disabled.
 */
package com.fenbelio.mobile.imageloader;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide Configuration Module. Disables manifest parsing
 */
@SuppressWarnings({"unused", "NullableProblems"})
public final class ImgurGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
