package com.fenbelio.mobile.imageloader;

import com.bumptech.glide.d.a_2;

/**
 * Glide Configuration Module. Disables manifest parsing
 */
@SuppressWarnings({"unused", "NullableProblems"})
public final class ImgurGlideModule extends a_2 {
    // Always false, so no modules listed in the manifest are read.
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
