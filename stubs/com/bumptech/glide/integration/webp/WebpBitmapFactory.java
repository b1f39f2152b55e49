package com.bumptech.glide.integration.webp;

/**
 * Stand-in for the Glide WebP integration's bitmap factory (the webpdecoder library,
 * com.github.zjupure:webpdecoder, is served, but its classes load its Android-only native decoder
 * when first used, which the JVM host can't load): holds the switch between the platform decoder
 * and the library's own. Here every WebP image is decoded by the platform, whatever the switch
 * says.
 */
public final class WebpBitmapFactory {

    public static boolean sUseSystemDecoder = true;

    private WebpBitmapFactory() {
    }
}
