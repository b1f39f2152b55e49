package com.fenbelio.mobile.util;

import android.util.Log;

import java.io.File;

public class FilesystemUtils {

    private static final String TAG = FilesystemUtils.class.getSimpleName();

    /**
     * Deletes the given directory or file. If it is a directory, it deletes all of its contents. Deletions first go under a rename operation, and then the delete is called.
     *
     * @param fileOrDirectory - File that needs deletion.
     * @return true if the given file or directory itself was deleted, false otherwise.
     */
    public static boolean deleteFileOrDirectory(File fileOrDirectory) {
        // Children are removed first because File.delete fails on a non-empty directory. Failures
        // on children are not reported.
        if (fileOrDirectory.isDirectory()) {
            File[] children = fileOrDirectory.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFileOrDirectory(child);
                }
            }
        }

        String originalPath = fileOrDirectory.getPath();

        // Renaming first frees the original path at once, even if the following delete fails. The
        // millisecond time is appended without a separator.
        File to = new File(originalPath + System.currentTimeMillis());
        boolean renamed = fileOrDirectory.renameTo(to);

        boolean success;

        if (renamed) {
            success = to.delete(); // Delete the renamed file instead.
        } else {
            // If the rename fails, the delete is tried on the original path.
            success = fileOrDirectory.delete();
        }

        Log.i(TAG, "Deleted " + originalPath + " renamed to " + to.getName()
                + " (renamed=" + renamed + ", success=" + success + ")");

        return success;
    }

}
