/*
 * Runs file operations through FilesBridge.isFilesEnabled for the fixed key "com.appsflyer". When
 * access is allowed, each method makes the platform call. When it is denied, methods whose
 * platform call already declares a checked exception throw a bare IOException or
 * FileNotFoundException; the others return a neutral value (false, 0, an empty string or an empty
 * array). fileOutputStreamCtor returns whatever CreativeInfoManager.a gives back for the new
 * stream. The class keeps no state.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;

public class AppsFlyerFilesBridge {

    public static boolean fileCreateNewFile(File file) throws IOException {
        Logger.d("AppsFlyerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppsFlyerFilesBridge;->fileCreateNewFile(Ljava/io/File;)Z");
        boolean fileCreationResult = false;
        // Denial throws an IOException with no message, the type createNewFile already declares.
        if (FilesBridge.isFilesEnabled("com.appsflyer")) {
            fileCreationResult = file.createNewFile();
        } else {
            throw new IOException();
        }
        return fileCreationResult;
    }

    public static boolean fileDelete(File file) {
        Logger.d("AppsFlyerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppsFlyerFilesBridge;->fileDelete(Ljava/io/File;)Z");
        boolean deletionResult = false;
        if (FilesBridge.isFilesEnabled("com.appsflyer")) {
            // Denial returns false, the same as a failed delete, so callers cannot tell the two
            // apart.
            deletionResult = file.delete();
        }
        return deletionResult;
    }

    public static boolean fileExists(File file) {
        Logger.d("AppsFlyerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppsFlyerFilesBridge;->fileExists(Ljava/io/File;)Z");
        boolean exists = false;
        if (FilesBridge.isFilesEnabled("com.appsflyer")) {
            // Denial reports the file as absent; a caller that then tries to create it through
            // fileCreateNewFile hits the same gate and gets an IOException.
            exists = file.exists();
        }
        return exists;
    }

    public static String fileGetName(File file) {
        Logger.d("AppsFlyerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppsFlyerFilesBridge;->fileGetName(Ljava/io/File;)Ljava/lang/String;");
        // On denial a non-null empty string is returned instead of null.
        String fileName = new String();
        if (FilesBridge.isFilesEnabled("com.appsflyer")) {
            fileName = file.getName();
        }
        return fileName;
    }

    public static String fileGetPath(File file) {
        Logger.d("AppsFlyerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppsFlyerFilesBridge;->fileGetPath(Ljava/io/File;)Ljava/lang/String;");
        // As with fileGetName, denial gives an empty string rather than null.
        String filePath = new String();
        if (FilesBridge.isFilesEnabled("com.appsflyer")) {
            filePath = file.getPath();
        }
        return filePath;
    }

    public static long fileLength(File file) {
        Logger.d("AppsFlyerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppsFlyerFilesBridge;->fileLength(Ljava/io/File;)J");
        // Denial returns 0, the same value length gives for a missing file.
        long length = 0;
        if (FilesBridge.isFilesEnabled("com.appsflyer")) {
            length = file.length();
        }
        return length;
    }

    public static File[] fileListFiles(File file) {
        Logger.d("AppsFlyerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppsFlyerFilesBridge;->fileListFiles(Ljava/io/File;)[Ljava/io/File;");
        // Denial yields a zero-length array, but when access is allowed listFiles returns null for
        // a non-directory or an I/O error, so callers must still handle null.
        File[] filesInFolder = {};
        if (FilesBridge.isFilesEnabled("com.appsflyer")) {
            filesInFolder = file.listFiles();
        }
        return filesInFolder;
    }

    public static boolean fileMkdir(File file) {
        Logger.d("AppsFlyerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppsFlyerFilesBridge;->fileMkdir(Ljava/io/File;)Z");
        // Denial returns false, the same as a failed mkdir.
        boolean operationResult = false;
        if (FilesBridge.isFilesEnabled("com.appsflyer")) {
            operationResult = file.mkdir();
        }
        return operationResult;
    }

    public static FileReader fileReaderCtor(File file) throws FileNotFoundException {
        Logger.d("AppsFlyerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppsFlyerFilesBridge;->fileReaderCtor(Ljava/io/File;)Ljava/io/FileReader;");
        FileReader fr = null;
        // Denial throws a FileNotFoundException with no message, matching what the FileReader
        // constructor declares.
        if (FilesBridge.isFilesEnabled("com.appsflyer")) {
            fr = new FileReader(file);
        } else {
            throw new FileNotFoundException();
        }
        return fr;
    }

    public static int fileReaderRead(FileReader fr, char[] buffer) throws IOException {
        Logger.d("AppsFlyerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppsFlyerFilesBridge;->fileReaderRead(Ljava/io/FileReader;[C)I");
        int charsRead = 0;
        // The gate is checked on every read, not only when the reader is opened; the 0 default is
        // never returned, because denial throws.
        if (FilesBridge.isFilesEnabled("com.appsflyer")) {
            charsRead = fr.read(buffer);
        } else {
            throw new IOException();
        }
        return charsRead;
    }

    public static FileOutputStream fileOutputStreamCtor(String name, boolean append) throws FileNotFoundException {
        Logger.d("AppsFlyerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppsFlyerFilesBridge;->fileOutputStreamCtor(Ljava/lang/String;Z)Ljava/io/FileOutputStream;");
        FileOutputStream fs = null;
        if (FilesBridge.isFilesEnabled("com.appsflyer")) {
            // The FileOutputStream constructor opens the file before CreativeInfoManager.a is
            // called, creating it, or truncating it when append is false, even if that call then
            // fails.
            fs = CreativeInfoManager.a("com.appsflyer", name, new FileOutputStream(name, append));
        } else {
            throw new FileNotFoundException();
        }
        return fs;
    }

    public static RandomAccessFile randomAccessFileCtor(File file, String s) throws FileNotFoundException {
        Logger.d("AppsFlyerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppsFlyerFilesBridge;->randomAccessFileCtor(Ljava/io/File;Ljava/lang/String;)Ljava/io/RandomAccessFile;");
        RandomAccessFile raf = null;
        if (FilesBridge.isFilesEnabled("com.appsflyer")) {
            // The mode string s is passed unchanged; an invalid mode raises
            // IllegalArgumentException only on the allowed path.
            raf = new RandomAccessFile(file, s);
        } else {
            throw new FileNotFoundException();
        }
        return raf;
    }
}
