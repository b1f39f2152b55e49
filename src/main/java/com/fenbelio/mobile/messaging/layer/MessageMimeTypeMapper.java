/*
 * Maps integer url types to custom layer MIME strings in both directions, using one static
 * SparseArray filled once at class load; forward lookup is a direct get, reverse lookup scans the
 * entries.
 */
package com.fenbelio.mobile.messaging.layer;

import android.util.SparseArray;

public class MessageMimeTypeMapper {
    public static final String APPLICATION_VND_IMGUR_LAYER_GALLERY = "application/vnd.imgur.layer+gallery";
    public static final String APPLICATION_VND_IMGUR_LAYER_ALBUM = "application/vnd.imgur.layer+album";
    public static final String APPLICATION_VND_IMGUR_LAYER_IMAGE = "application/vnd.imgur.layer+image";
    public static final String APPLICATION_VND_IMGUR_LAYER_COMMENT = "application/vnd.imgur.layer+comment";

    // Keyed by UrlRouter url type
    private static SparseArray<String> mimeTypeMap;

    static {
        mimeTypeMap = new SparseArray<>();
        mimeTypeMap.put(1, APPLICATION_VND_IMGUR_LAYER_GALLERY);
        mimeTypeMap.put(8, APPLICATION_VND_IMGUR_LAYER_GALLERY);
        mimeTypeMap.put(2, APPLICATION_VND_IMGUR_LAYER_ALBUM);
        mimeTypeMap.put(3, APPLICATION_VND_IMGUR_LAYER_IMAGE);
        mimeTypeMap.put(6, APPLICATION_VND_IMGUR_LAYER_COMMENT);
    }

    /**
     * Scans in key order, which SparseArray keeps ascending, so the gallery type (keys 1 and 8)
     * yields 1; an unmatched or null string yields -1.
     */
    public static int getPostType(String mimeType) {
        int size = mimeTypeMap.size();
        for (int i = 0; i < size; ++i) {
            if (mimeTypeMap.valueAt(i).equals(mimeType)) {
                return mimeTypeMap.keyAt(i);
            }
        }
        return -1;
    }

    /**
     * Returns null for an unmapped type such as 4.
     */
    public static String getMimeType(int urlType) {
        return mimeTypeMap.get(urlType);
    }

    /**
     * Works because every mapped key is non-negative.
     */
    public static boolean containsMimeType(String mimeType) {
        return getPostType(mimeType) >= 0;
    }
}
