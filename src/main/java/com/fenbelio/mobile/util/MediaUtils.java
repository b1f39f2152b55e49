package com.fenbelio.mobile.util;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * Media helpers: links and types of images and videos.
 */
public class MediaUtils {

    private MediaUtils() {
    }

    /**
     * The mp4 form of an image or animation link: the last path segment becomes "hash.mp4" when
     * the link names an image hash, else a gifv/webm/gif/webp extension becomes ".mp4".
     */
    public static Uri convertToMp4Link(@NonNull String url) {
        String imageHash = ImgurUrlUtils.getHashFromUrl(url);
        if (!TextUtils.isEmpty(imageHash)) {
            String lastSegment = Uri.parse(url).getLastPathSegment();
            return Uri.parse(url.replace(lastSegment, imageHash + ".mp4"));
        } else if (!url.endsWith(".mp4")) {
            return Uri.parse(url.replaceAll("[.](gifv|webm|gif|webp)", ".mp4"));
        }
        return Uri.parse(url);
    }
}
