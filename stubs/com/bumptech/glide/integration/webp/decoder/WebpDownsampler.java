package com.bumptech.glide.integration.webp.decoder;

import com.bumptech.glide.load.Option;

/**
 * Stand-in for the Glide WebP integration's downsampler (the webpdecoder library is not served):
 * only the request option that the app sets off on its animated WebP loads. The platform decoder
 * used here reads no such option.
 */
public final class WebpDownsampler {

    public static final Option<Boolean> USE_SYSTEM_DECODER =
            Option.memory("com.bumptech.glide.integration.webp.decoder.WebpDownsampler.SystemDecoder", true);

    private WebpDownsampler() {
    }
}
