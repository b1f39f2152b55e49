package com.bumptech.glide.integration.webp.decoder;

import com.bumptech.glide.load.Option;

/**
 * Stand-in for the Glide WebP integration's downsampler (the webpdecoder library,
 * com.github.zjupure:webpdecoder, is served, but its classes load its Android-only native decoder
 * when first used, which the JVM host can't load): only the request option that the app sets off
 * on its animated WebP loads. The platform decoder used here reads no such option.
 */
public final class WebpDownsampler {

    public static final Option<Boolean> USE_SYSTEM_DECODER =
            Option.memory("com.bumptech.glide.integration.webp.decoder.WebpDownsampler.SystemDecoder", true);

    private WebpDownsampler() {
    }
}
