package com.fenbelio.mobile.util;

import androidx.core.util.Pair;
import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;

import com.fenbelio.mobile.ImgurApplication;

import java.io.File;
import java.util.Locale;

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

    /**
     * Whether the media is a video: by the type its content provider gives, else by the file
     * extension.
     */
    public static boolean isVideoUri(Uri uri) {
        String type;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            type = ImgurApplication.getAppContext().getContentResolver().getType(uri);
        } else {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            type = TextUtils.isEmpty(extension) ? null
                    : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
        }
        return type != null && type.startsWith("video/");
    }

    /**
     * Whether the file at this path is a video, by its extension.
     */
    public static boolean isVideoPath(String path) {
        return isVideoUri(Uri.fromFile(new File(path)));
    }

    /**
     * Whether the media is a GIF, by the type its content provider gives, else by the extension.
     */
    public static boolean isGifUri(Uri uri) {
        String type;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            type = ImgurApplication.getAppContext().getContentResolver().getType(uri);
        } else {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            type = TextUtils.isEmpty(extension) ? null
                    : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
        }
        return "image/gif".equals(type);
    }

    /**
     * A video length in milliseconds as minutes and seconds, "1:05" for 65 seconds.
     */
    public static String getVideoDurationString(long durationMillis) {
        long seconds = durationMillis / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The length of the video file at this path as minutes and seconds.
     */
    public static String getVideoDurationString(Context context, String path) {
        return getVideoDurationString(getVideoDuration(context, Uri.fromFile(new File(path))));
    }

    /**
     * The video's length in milliseconds, as its metadata gives it (0 when it gives none).
     */
    public static long getVideoDuration(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } finally {
            try {
                retriever.release();
            } catch (java.io.IOException ignored) {
                // nothing left to free
            }
        }
    }

    /**
     * Whether the media has an audio track; media that can't be read has none. The caller releases
     * the retriever.
     */
    public static boolean isAudioTrackAvailable(MediaMetadataRetriever retriever, Uri uri) {
        try {
            retriever.setDataSource(ImgurApplication.getAppContext(), uri);
            return "yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO));
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * The video's width and height, as its metadata gives them (0 when unreadable). The caller
     * releases the retriever.
     */
    public static Pair<Integer, Integer> getVideoDimensions(Uri uri, MediaMetadataRetriever retriever) {
        try {
            retriever.setDataSource(ImgurApplication.getAppContext(), uri);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            return Pair.create(width == null ? 0 : Integer.parseInt(width), height == null ? 0 : Integer.parseInt(height));
        } catch (RuntimeException e) {
            return Pair.create(0, 0);
        }
    }

    /**
     * The width and height of the video, read with a retriever of its own; 0, 0 if unreadable.
     */
    public static Pair<Integer, Integer> getVideoDimensions(Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            return getVideoDimensions(uri, retriever);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Whether the media can be posted: an image or a video, by the type its content provider gives,
     * else by the file extension.
     */
    public static boolean isSupportedFileType(Uri uri) {
        String type;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            type = ImgurApplication.getAppContext().getContentResolver().getType(uri);
        } else {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            type = TextUtils.isEmpty(extension) ? null
                    : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
        }
        return type != null && (type.startsWith("image/") || type.startsWith("video/"));
    }
}
