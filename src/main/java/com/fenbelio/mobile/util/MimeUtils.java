package com.fenbelio.mobile.util;

import java.util.Locale;

/**
 * Utility class for helping with mimetype guessing.
 */
public class MimeUtils {
    /**
     * Guess the mime type from a URL, for the file type supported (png, jpeg, gif)
     */
    public static String guessMimeType(String originalUrl) {
        // Locale.ENGLISH keeps case folding the same in every device locale. Only the very end of
        // the string is checked.
        String url = originalUrl.toLowerCase(Locale.ENGLISH);
        if (url.endsWith(".jpg") || url.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (url.endsWith(".gif")) {
            return "image/gif";
        }
        // Anything not ending in a jpeg or gif extension, including no extension, is reported as
        // png.
        return "image/png";
    }
}
