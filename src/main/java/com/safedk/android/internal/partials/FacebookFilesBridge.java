/*
 * Wraps file operations on java.io.File, Context and file streams so that each passes a single
 * gate, FilesBridge.isFilesEnabled with the "com.facebook" key, before it touches the file system.
 * Every method first writes a debug log line naming the wrapped call. If the gate is open, it then
 * delegates unchanged to the platform call. If the gate is closed, it returns a neutral result
 * (false, an empty String, 0 or an empty File array) or throws IOException or
 * FileNotFoundException where the wrapped call can only signal failure that way. The methods share
 * no state, and the gate is read anew on each call.
 */
package com.safedk.android.internal.partials;

import android.content.Context;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;

public class FacebookFilesBridge {
    public static boolean fileCreateNewFile(File fileObj) throws IOException {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->fileCreateNewFile(Ljava/io/File;)Z");
        // When gated this throws a bare IOException rather than returning false, because
        // createNewFile's false already means the file existed and callers would read a blocked
        // call as that.
        if (!FilesBridge.isFilesEnabled("com.facebook")) {
            throw new IOException();
        }
        return fileObj.createNewFile();
    }

    public static boolean fileDelete(File fileObj) {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->fileDelete(Ljava/io/File;)Z");
        // A gated delete reports false, the same value File.delete gives when nothing was removed,
        // so callers cannot tell the two cases apart.
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            return fileObj.delete();
        }
        return false;
    }

    public static boolean fileExists(File fileObj) {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->fileExists(Ljava/io/File;)Z");
        // When gated, callers behave as if the file were missing.
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            return fileObj.exists();
        }
        return false;
    }

    public static String fileGetName(File fileObj) {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->fileGetName(Ljava/io/File;)Ljava/lang/String;");
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            return fileObj.getName();
        }
        // new String() gives an empty, non-null name, so callers that call methods on the result
        // do not hit a null.
        return new String();
    }

    public static String fileGetPath(File fileObj) {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->fileGetPath(Ljava/io/File;)Ljava/lang/String;");
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            return fileObj.getPath();
        }
        return new String();
    }

    public static long fileLength(File fileObj) {
        // length starts at 0 and is replaced only when the gate is open; 0 is also what
        // File.length reports for a missing file.
        long length = 0;
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->fileLength(Ljava/io/File;)J");
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            length = fileObj.length();
        }
        return length;
    }

    public static File[] fileListFiles(File fileObj) {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->fileListFiles(Ljava/io/File;)[Ljava/io/File;");
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            return fileObj.listFiles();
        }
        // When gated this returns a zero-length array that can be iterated directly, whereas
        // File.listFiles itself returns null for a non-directory or an I/O error.
        return new File[0];
    }

    public static File[] fileListFiles(File fileObj, FilenameFilter filter) {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->fileListFiles(Ljava/io/File;Ljava/io/FilenameFilter;)[Ljava/io/File;");
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            // The filter is passed to listFiles only when the gate is open, so a gated call never
            // invokes it.
            return fileObj.listFiles(filter);
        }
        return new File[0];
    }

    public static File[] fileListFiles(File fileObj, FileFilter filter) {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->fileListFiles(Ljava/io/File;Ljava/io/FileFilter;)[Ljava/io/File;");
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            return fileObj.listFiles(filter);
        }
        return new File[0];
    }

    public static boolean fileMkdirs(File fileObj) {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->fileMkdirs(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            // A gated call creates no directories and reports false, as mkdirs does on failure.
            return fileObj.mkdirs();
        }
        return false;
    }

    public static boolean fileRenameTo(File fileObj, File dest) {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->fileRenameTo(Ljava/io/File;Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            // When gated, neither this file nor dest is touched.
            return fileObj.renameTo(dest);
        }
        return false;
    }

    public static boolean fileSetLastModified(File fileObj, long time) {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->fileSetLastModified(Ljava/io/File;J)Z");
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            // time is passed through unchanged; File.setLastModified rejects a negative value with
            // IllegalArgumentException.
            return fileObj.setLastModified(time);
        }
        return false;
    }

    /**
     * Context files support
     */


    public static FileInputStream contextOpenFileInput(Context context, String name) throws FileNotFoundException {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->contextOpenFileInput(Landroid/content/Context;Ljava/lang/String;)Ljava/io/FileInputStream;");
        // A gated call throws FileNotFoundException, the checked exception openFileInput declares,
        // so callers' existing catch blocks handle it.
        if (!FilesBridge.isFilesEnabled("com.facebook")) {
            throw new FileNotFoundException();
        }
        return context.openFileInput(name);
    }

    public static FileOutputStream contextOpenFileOutput(Context context, String name, int mode) throws FileNotFoundException {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->contextOpenFileOutput(Landroid/content/Context;Ljava/lang/String;I)Ljava/io/FileOutputStream;");
        if (!FilesBridge.isFilesEnabled("com.facebook")) {
            throw new FileNotFoundException();
        }
        // name and mode go to openFileOutput unchanged, so the mode flags keep their platform
        // meaning.
        return context.openFileOutput(name, mode);
    }

    public static boolean contextDeleteFile(Context context, String name) {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->contextDeleteFile(Landroid/content/Context;Ljava/lang/String;)Z");
        if (FilesBridge.isFilesEnabled("com.facebook")) {
            return context.deleteFile(name);
        }
        return false;
    }

    public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");
        if (!FilesBridge.isFilesEnabled("com.facebook")) {
            throw new FileNotFoundException();
        }

        // This second log line, which carries the path, is reached only after the gate has passed.
        Logger.d("SafeDKFiles", "inside FileOutputStream(File file): " + file.getPath());
        return new FileOutputStream(file);
    }

    public static FileInputStream fileInputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->fileInputStreamCtor(Ljava/io/File;)Ljava/io/FileInputStream;");
        if (!FilesBridge.isFilesEnabled("com.facebook")) {
            throw new FileNotFoundException();
        }

        return new FileInputStream(file);
    }

    public static FileInputStream fileInputStreamCtor(String name) throws FileNotFoundException {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->fileInputStreamCtor(Ljava/lang/String;)Ljava/io/FileInputStream;");

        // Unlike the other stream wrappers, this one opens the stream before it reads the gate, so
        // a missing or unreadable path throws FileNotFoundException from the constructor even when
        // the gate is closed.
        Logger.d("SafeDKFiles", "inside fileInputStreamCtor: " + name);
        FileInputStream fileInputStream = new FileInputStream(name);

        if (FilesBridge.isFilesEnabled("com.facebook")) {
            // With the gate open, the open stream and its path go to CreativeInfoManager.a before
            // the stream is returned to the caller.
            CreativeInfoManager.a("com.facebook", fileInputStream, name);
        } else {
            // With the gate closed, the stream that is already open is closed first to release its
            // descriptor; any IOException from close is dropped, so the caller sees only
            // FileNotFoundException.
            try {
                fileInputStream.close();
            } catch (IOException e) {
            }
            throw new FileNotFoundException();
        }

        return fileInputStream;
    }

    public static int fileInputStreamRead(FileInputStream fsi,byte[] b) throws IOException {
        Logger.d("FacebookFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FacebookFilesBridge;->fileInputStreamRead(Ljava/io/FileInputStream;[B)I");
        // When gated, no bytes are read and b is left unchanged; otherwise the result is
        // FileInputStream.read's byte count, or -1 at end of stream.
        if (!FilesBridge.isFilesEnabled("com.facebook")) {
            throw new IOException();
        }

        return fsi.read(b);
    }
}
