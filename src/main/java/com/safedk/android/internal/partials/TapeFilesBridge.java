/*
 * Routes java.io file calls from the com.squareup.tape SDK through FilesBridge.isFilesEnabled,
 * running the real operation only when access is allowed. Denied calls never touch the file system
 * and return false, an empty path, or throw.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;

public class TapeFilesBridge {
    public static boolean fileExists(File file) {
        Logger.d("TapeFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/TapeFilesBridge;->fileExists(Ljava/io/File;)Z");
        return FilesBridge.isFilesEnabled("com.squareup.tape") && file.exists();
    }

    public static String fileGetPath(File file) {
        Logger.d("TapeFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/TapeFilesBridge;->fileGetPath(Ljava/io/File;)Ljava/lang/String;");
        // A denied call returns a new empty String rather than null, so callers that concatenate
        // or compare the path do not hit a NullPointerException.
        return FilesBridge.isFilesEnabled("com.squareup.tape") ? file.getPath() : new String();
    }

    public static boolean fileRenameTo(File file, File dest) {
        Logger.d("TapeFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/TapeFilesBridge;->fileRenameTo(Ljava/io/File;Ljava/io/File;)Z");
        // The && short-circuits, so no rename is attempted when access is denied and the caller
        // sees the same false as for a failed rename.
        return FilesBridge.isFilesEnabled("com.squareup.tape") && file.renameTo(dest);
    }

    public static RandomAccessFile randomAccessFileCtor(File file, String mode) throws FileNotFoundException {
        Logger.d("TapeFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/TapeFilesBridge;->randomAccessFileCtor(Ljava/io/File;Ljava/lang/String;)Ljava/io/RandomAccessFile;");
        if (FilesBridge.isFilesEnabled("com.squareup.tape")) {
            return new RandomAccessFile(file, mode);
        }
        // A denied open throws a message-less FileNotFoundException, the same type the constructor
        // throws for an unopenable file, so existing catch blocks handle it.
        throw new FileNotFoundException();
    }
}
