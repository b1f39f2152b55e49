package com.bumptech.glide.integration.webp;

/**
 * Stand-in for the Glide WebP integration's bitmap factory (the webpdecoder library is not
 * served): holds the switch between the platform decoder and the library's own. Here every WebP
 * image is decoded by the platform, whatever the switch says.
 */
public final class WebpBitmapFactory {

    public static boolean sUseSystemDecoder = true;

    private WebpBitmapFactory() {
    }
}
