/*
 * Builds a CDN URL for a dynamic WebP thumbnail, choosing a maximum width, a shape and a fidelity.
 * The width is bounded by the caller's available width and by GlideImageLoader's maximum bitmap
 * size on both sides. The shape depends on the ratio, and the fidelity on the named network type.
 */
package com.fenbelio.mobile.common.ui.imageloader;

import android.net.Uri;

import com.fenbelio.mobile.common.ui.thumbnail.ThumbnailSize;
import com.fenbelio.mobile.common.web.EndpointConfig;
import com.fenbelio.mobile.util.NetworkUtils;

public class ThumbnailSizeChooser {
    /*
    * ========================================================================================================================================
    *
    *                       CONSTANTS
    *
    * ========================================================================================================================================
    */
    public static final String PARAM_MAXWIDTH = "maxwidth";
    public static final String PARAM_FIDELITY = "fidelity";
    public static final String PARAM_SHAPE = "shape";
    public static final String FIDELITY_ORIGINAL = "original";
    public static final String FIDELITY_HIGH = "high";
    public static final String FIDELITY_MEDIUM = "medium";
    public static final String FIDELITY_LOW = "low";
    public static final String SIZE_TALL = "tall";
    public static final String SIZE_SQUARE = "square";
    public static final String SIZE_THUMB = "thumb";
    public static final String EXT_WEBP = ".webp";
    public static final String EXT_JPG = ".jpg";

    /*
    * ========================================================================================================================================
    *
    *                       PUBLIC FUNCTIONS
    *
    * ========================================================================================================================================
    */



    /* Using network and image width, it figures out
    a maxwidth param and appends it to the image url
     */
    public static String dynamicThumbUrl(String hash, int availableWidth, float ratio, String connectionType) {
        String thumbnailSize = ThumbnailSize.DYNAMIC.getSuffix();

        // The ratio is multiplied into the width to get the height, so when that height would pass
        // the limit, the width is cut to limit / ratio. Example: with limit 2048, available width
        // 1080 and ratio 3, the height of 3240 is too big, so maxwidth becomes 682.
        int maxwidth = Math.min(availableWidth, GlideImageLoader.getMaxBitmapSize());
        if (Math.round(maxwidth * ratio) > GlideImageLoader.getMaxBitmapSize()) {
            int availableHeight = (int) (GlideImageLoader.getMaxBitmapSize() / ratio);
            maxwidth = Math.min(maxwidth, availableHeight);
        }

        // TALL
        String shape = SIZE_THUMB;
        // Any ratio above 2 asks for the tall shape; 2 or below asks for thumb.
        if (ratio > 2.0f) {
            shape = SIZE_TALL;
        }

        // FIDELITY
        NetworkUtils.NetworkType connection = NetworkUtils.NetworkType.getNetworkTypeFromName(connectionType);
        String fidelity = FIDELITY_HIGH;
        // 2G gets low, 3G and 4G get medium, and any other type keeps high.
        switch (connection) {
            case TWO_G:
                fidelity = FIDELITY_LOW;
                break;
            case THREE_G:
                fidelity = FIDELITY_MEDIUM;
                break;
            case FOUR_G:
                fidelity = FIDELITY_MEDIUM;
                break;

        }

        // path() replaces the CDN URI's path with hash + dynamic suffix + ".webp". The maxwidth,
        // shape and fidelity query parameters follow in that order, e.g.
        // ?maxwidth=682&shape=tall&fidelity=medium.
        Uri dynamicUri = EndpointConfig.getCdnUri().buildUpon()
                .path(hash + thumbnailSize + EXT_WEBP)
                .appendQueryParameter(PARAM_MAXWIDTH, String.valueOf(maxwidth))
                .appendQueryParameter(PARAM_SHAPE, shape)
                .appendQueryParameter(PARAM_FIDELITY, fidelity).build();

        return dynamicUri.toString();
    }
}
