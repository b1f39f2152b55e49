package com.fenbelio.mobile.util;

import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.fenbelio.mobile.ImgurApplication;

import timber.log.Timber;

import java.io.File;
import java.util.Locale;

public class MediaUriUtils {

    private MediaUriUtils() {
    }

    /**
     * Returns the size of the file at the given Uri, returns -1 if error.
     *
     * @param uri target to get size for.
     * @return size in bytes of the target
     */
    public static long getMediaUriFileSize(Uri uri) {
        // Stays -1 for any scheme other than content or file.
        long fileSize = -1;
        String scheme = uri.getScheme();
        if (scheme.contentEquals("content")) {
            Cursor returnCursor = ImgurApplication.getAppContext()
                    .getContentResolver().query(uri, null, null, null, null);
            try {
                if (returnCursor != null) {
                    returnCursor.moveToFirst();
                    // If the cursor has no row or no SIZE column, this read throws and the catch
                    // leaves fileSize at -1.
                    fileSize = returnCursor.getLong(returnCursor.getColumnIndex(OpenableColumns.SIZE));
                }
            } catch (Exception e) {
                Timber.e(e, "Exception getting file size");
            } finally {
                // Closes the cursor on both the success and the exception path.
                if (returnCursor != null) {
                    returnCursor.close();
                }
            }
        } else if (scheme.contentEquals("file")) {
            // File.length() gives 0, not -1, for a missing or unreadable file.
            fileSize = new File(uri.getPath()).length();
        }

        return fileSize;
    }

    /**
     * @param uri Uri to a media to check the type of
     * @return true if the media at the Uri is a gif.
     */
    public static boolean isGifUri(Uri uri) {
        boolean isGif = false;
        String scheme = uri.getScheme();
        if (scheme.contentEquals("content")) {
            Cursor returnCursor = ImgurApplication.getAppContext().getContentResolver().query(uri, null, null, null, null);
            try {
                if (returnCursor != null) {
                    returnCursor.moveToFirst();
                    String name = returnCursor.getString(returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    // Only the display name's extension is checked, case-insensitively; the bytes
                    // are never inspected. A null name throws and the result stays false.
                    isGif = name.toLowerCase(Locale.ROOT).endsWith(".gif");
                }
            } catch (Exception e) {
                Timber.e(e, "Exception checking file type");
            } finally {
                if (returnCursor != null) {
                    returnCursor.close();
                }
            }
        } else if (scheme.contentEquals("file")) {
            File f = new File(uri.getPath());
            isGif = f.getName().toLowerCase(Locale.ROOT).endsWith(".gif");
        }
        return isGif;
    }
}
