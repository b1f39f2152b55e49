package com.bumptech.glide.integration.webp.decoder;

import com.bumptech.glide.load.Option;

/**
 * Stand-in for the Glide WebP integration's frame loader (the webpdecoder library is not served):
 * only the request option that the app sets off on its animated WebP loads. The platform decoder
 * used here reads no such option.
 */
public final class WebpFrameLoader {

    public static final Option<Boolean> DISABLE_ANIMATION =
            Option.memory("com.bumptech.glide.integration.webp.decoder.WebpFrameLoader.DisableAnimation", false);

    private WebpFrameLoader() {
    }
}
