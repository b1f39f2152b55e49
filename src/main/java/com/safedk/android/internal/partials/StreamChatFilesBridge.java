package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Stream Chat files networks partial bridge.
 */
@SuppressWarnings("unused")
public class StreamChatFilesBridge {


    /**
     * File.exists partial bridge
     *
     * @param targetInstance A File object to invoke exists() on
     * @return true if exists
     */
    public static boolean fileExists(File targetInstance) {
        Logger.d("StreamChatFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/StreamChatFilesBridge;->fileExists(Ljava/io/File;)Z");
        // A false from the disabled branch looks the same as a missing file to callers.
        if (FilesBridge.isFilesEnabled("com.qualerex.sdk.chat")) {
            return targetInstance.exists();
        } else {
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
        Logger.d("StreamChatFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/StreamChatFilesBridge;->fileGetName(Ljava/io/File;)Ljava/lang/String;");
        if (FilesBridge.isFilesEnabled("com.qualerex.sdk.chat")) {
            return targetInstance.getName();
        } else {
            // The disabled branch returns a new empty string instead of null.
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
        Logger.d("StreamChatFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/StreamChatFilesBridge;->fileGetPath(Ljava/io/File;)Ljava/lang/String;");
        if (FilesBridge.isFilesEnabled("com.qualerex.sdk.chat")) {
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
        Logger.d("StreamChatFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/StreamChatFilesBridge;->fileLength(Ljava/io/File;)J");
        if (FilesBridge.isFilesEnabled("com.qualerex.sdk.chat")) {
            // A disabled check yields 0, the same as an existing empty file.
            return targetInstance.length();
        } else {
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
        Logger.d("StreamChatFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/StreamChatFilesBridge;->fileListFiles(Ljava/io/File;)[Ljava/io/File;");
        if (FilesBridge.isFilesEnabled("com.qualerex.sdk.chat")) {
            // listFiles may itself return null. The disabled branch never does.
            return targetInstance.listFiles();
        } else {

            // The empty array lets a refused caller iterate nothing rather than handle null.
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
        Logger.d("StreamChatFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/StreamChatFilesBridge;->fileMkdirs(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled("com.qualerex.sdk.chat")) {
            return targetInstance.mkdirs();
        } else {
            return false;
        }
    }


    /**
     * FileInputStream ctor partial bridge
     *
     * @param file        File to initiate FileInputStream  from
     * @return FileInputStream to file
     * @throws FileNotFoundException
     */
    public static FileInputStream fileInputStreamCtor(File file) throws FileNotFoundException {
    Logger.d("StreamChatFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/StreamChatFilesBridge;->fileInputStreamCtor(Ljava/io/File;)Ljava/io/FileInputStream;");
    // This early-throw form has the same effect as the if/else form elsewhere: the file is never
    // opened while disabled.
    if (!FilesBridge.isFilesEnabled("com.qualerex.sdk.chat")) {
        throw new FileNotFoundException();
        }
    // The constructor throws FileNotFoundException itself for missing or unreadable files, so
    // callers see one exception type whether access was refused or the file failed to open.
    return new FileInputStream(file);
    }

    /**
     * FileInputStream.read(byte[] buffer) partial bridge
     *
     * @param targetInstance     FileInputStream to read from
     * @param buffer         Buffer to read into
     * @return number of bytes read
     * @throws IOException
     */

    public static int fileInputStreamRead(FileInputStream targetInstance, byte[] buffer) throws IOException {
       Logger.d("StreamChatFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/StreamChatFilesBridge;->fileInputStreamRead(Ljava/io/FileInputStream;[B)I");
       if (FilesBridge.isFilesEnabled("com.qualerex.sdk.chat")) {
            // read returns -1 at end of stream. A refused read throws instead, so read loops end
            // with an exception rather than -1.
            return targetInstance.read(buffer);
            } else {
                // A stream opened while enabled fails on its next read once files are disabled.
                throw new IOException();
                }
             }
}
