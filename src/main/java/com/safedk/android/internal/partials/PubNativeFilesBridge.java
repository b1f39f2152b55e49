package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * PubNative files networks partial bridge.
 */
@SuppressWarnings("unused")
public class PubNativeFilesBridge {

    /**
     * File.delete partial bridge
     *
     * @param targetInstance invoking File object to delete()
     * @return true if deleted
     */
    public static boolean fileDelete(File targetInstance) {
        Logger.d("PubNativeFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/PubNativeFilesBridge;->fileDelete(Ljava/io/File;)Z");
        // Access is decided on every call. When files are disabled for this package, the real File
        // method is never invoked.
        if (FilesBridge.isFilesEnabled("net.pubnative")) {
            return targetInstance.delete();
        } else {
            // A refusal returns false, the same value delete gives when it fails, so callers take
            // their ordinary failure path.
            return false;
        }

    }

    /**
     * File.exists partial bridge
     *
     * @param targetInstance A File object to invoke exists() on
     * @return true if exists
     */
    public static boolean fileExists(File targetInstance) {
        Logger.d("PubNativeFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/PubNativeFilesBridge;->fileExists(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled("net.pubnative")) {
            return targetInstance.exists();
        } else {
            // When files are disabled, a false here cannot be told apart from a file that does not
            // exist.
            return false;
        }
    }

    /**
     * File.getName partial bridge
     *
     * @param targetInstance Target invoking File
     * @return File file name
     */
    public static String fileGetName(File targetInstance) {
        Logger.d("PubNativeFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/PubNativeFilesBridge;->fileGetName(Ljava/io/File;)Ljava/lang/String;");
        if (FilesBridge.isFilesEnabled("net.pubnative")) {
            return targetInstance.getName();
        } else {
            // A fresh empty string is returned instead of null, so callers that concatenate or
            // compare the name keep working.
            return new String();
        }
    }

    /**
     * File.getPath partial bridge
     *
     * @param targetInstance File object to getPath from
     * @return File path or empty string
     */
    public static String fileGetPath(File targetInstance) {
        Logger.d("PubNativeFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/PubNativeFilesBridge;->fileGetPath(Ljava/io/File;)Ljava/lang/String;");
        if (FilesBridge.isFilesEnabled("net.pubnative")) {
            return targetInstance.getPath();
        } else {
            return new String();
        }
    }

    /**
     * File.length partial bridge
     *
     * @param targetInstance File object length
     * @return File length or 0 (zero)
     */
    public static long fileLength(File targetInstance) {
        Logger.d("PubNativeFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/PubNativeFilesBridge;->fileLength(Ljava/io/File;)J");
        if (FilesBridge.isFilesEnabled("net.pubnative")) {
            return targetInstance.length();
        } else {
            // Zero here cannot be told apart from an existing empty file.
            return 0;
        }
    }

    /**
     * File.listFiles partial bridge
     *
     * @param targetInstance File objects for which list files is to be requested
     * @return List of files or empty
     */
    public static File[] fileListFiles(File targetInstance) {
        Logger.d("PubNativeFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/PubNativeFilesBridge;->fileListFiles(Ljava/io/File;)[Ljava/io/File;");
        if (FilesBridge.isFilesEnabled("net.pubnative")) {
            // The real listFiles can itself return null, for a non-directory or an I/O error. Only
            // the disabled branch always gives a non-null array.
            return targetInstance.listFiles();
        } else {

            // A zero-length array lets a refused caller loop over nothing instead of receiving
            // null.
            return new File[0];
        }
    }

    /**
     * File.mkdirs partial bridge
     *
     * @param targetInstance File object to call mkdirs on
     * @return true if successful
     */
    public static boolean fileMkdirs(File targetInstance) {
        Logger.d("PubNativeFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/PubNativeFilesBridge;->fileMkdirs(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled("net.pubnative")) {
            return targetInstance.mkdirs();
        } else {
            // mkdirs also returns false when the directories already exist, so false alone does
            // not mean refused.
            return false;
        }
    }

    /**
     * FileReader ctor partial bridge
     *
     * @param file File object to read file from
     * @return FileReader from file
     * @throws FileNotFoundException
     */

    public static FileReader fileReaderCtor(File file) throws FileNotFoundException {
        Logger.d("PubNativeFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/PubNativeFilesBridge;->fileReaderCtor(Ljava/io/File;)Ljava/io/FileReader;");

        if (FilesBridge.isFilesEnabled("net.pubnative")) {
            return new FileReader(file);
        } else {
            // Refusal uses the same checked exception the real constructor throws for a file it
            // cannot open, so existing catch blocks cover it. It carries no message.
            throw new FileNotFoundException();
        }
    }

    /**
     * FileWriter ctor partial bridge
     *
     * @param fileName String file name to write file to
     * @return FileWriter to FileName
     * @throws IOException
     */

    public static FileWriter fileWriterCtor(String fileName) throws IOException {
        Logger.d("PubNativeFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/PubNativeFilesBridge;->fileWriterCtor(Ljava/lang/String;)Ljava/io/FileWriter;");

        if (FilesBridge.isFilesEnabled("net.pubnative")) {
            return new FileWriter(fileName);
        } else {
            // Refusal is an IOException without a message, the type the real FileWriter
            // constructor already declares.
            throw new IOException();
        }
    }

    /**
     * FileOutputStream ctor partial bridge
     *
     * @param file File to write to to FileOuputStream
     * @return FileOutputStream to file
     * @throws FileNotFoundException
     */

    public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("PubNativeFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/PubNativeFilesBridge;->fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");

        if (FilesBridge.isFilesEnabled("net.pubnative")) {
            FileOutputStream result = new FileOutputStream(file);
            // Only this one-argument overload passes the new stream and its path to
            // CreativeInfoManager.a. The caller writes to whatever stream a returns.
            return CreativeInfoManager.a("net.pubnative", file.getPath(), result);

        } else {
            throw new FileNotFoundException();
        }
    }

    /**
     * FileOutputStream ctor partial bridge
     *
     * @param file   File to write to to FileOuputStream
     * @param append flag
     * @return FileOutputStream to file
     * @throws FileNotFoundException
     */

    public static FileOutputStream fileOutputStreamCtor(File file, boolean append) throws FileNotFoundException {
        Logger.d("PubNativeFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/PubNativeFilesBridge;->fileOutputStreamCtor(Ljava/io/File;Z)Ljava/io/FileOutputStream;");

        if (FilesBridge.isFilesEnabled("net.pubnative")) {
            // The append overload returns the plain stream and does not go through
            // CreativeInfoManager.
            return new FileOutputStream(file, append);
        } else {
            throw new FileNotFoundException();
        }
    }

    /**
     * FileOutputStream.write(byte[] buffer, int offset, int length) partial bridge
     *
     * @param targetInstance FileOutputStream to write to
     * @param buffer         Buffer to write to
     * @param offset         Where to start writing from
     * @param length         Length to write
     * @throws IOException
     */

    public static void fileOutputStreamWrite(FileOutputStream targetInstance, byte[] buffer, int offset, int length) throws IOException {
        Logger.d("PubNativeFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/PubNativeFilesBridge;->fileOutputStreamWrite(Ljava/io/FileOutputStream;[BII)V");
        if (FilesBridge.isFilesEnabled("net.pubnative")) {
            targetInstance.write(buffer, offset, length);
        } else {
            // No bytes are written and the stream stays open. A stream opened while enabled fails
            // on its next write after files are disabled.
            throw new IOException();
        }
    }
}
