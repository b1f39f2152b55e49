/*
 * Gates two file calls made by Firebase Remote Config: opening an app-private file through
 * Context.openFileInput, and reading bytes from a FileInputStream. Each call logs, asks
 * FilesBridge.isFilesEnabled, and then either forwards or throws the exception type the real call
 * declares.
 */
package com.safedk.android.internal.partials;

import android.content.Context;

import com.safedk.android.utils.Logger;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * {@link java.io.File} helper class
 */
public class FirebaseRemoteConfigFilesBridge {

    /**
     * The FilesBridge check for this library uses its own key, separate from the keys in the
     * ExoPlayer and Flurry bridges.
     */
    private static final String COMPANY_NAME = "com.google.firebase.remoteconfig";
    private static final String AUTHOR_NAME = "FirebaseRemoteConfigFiles";

    /**
     * {@link Context#openFileInput(String)}
     * @param targetInstance
     * @param name
     * @return
     */
    public static FileInputStream contextOpenFileInput(Context targetInstance, String name) throws FileNotFoundException {
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FirebaseRemoteConfigFilesBridge;->contextOpenFileInput(Landroid/content/Context;Ljava/lang/String;)Ljava/io/FileInputStream;");
        if (FilesBridge.isFilesEnabled(COMPANY_NAME)) {
            // name must be a bare file name inside the app's private files directory; if it
            // contains a path separator, Context.openFileInput throws IllegalArgumentException.
            return targetInstance.openFileInput(name);
        } else {
            throw new FileNotFoundException();
        }
    }

    /**
     * {@link FileInputStream#read(byte[])}
     * @param targetInstance
     * @param buffer
     * @return
     * @throws IOException
     */
    public static int fileInputStreamRead(FileInputStream targetInstance, byte[] buffer) throws IOException {
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FirebaseRemoteConfigFilesBridge;->fileInputStreamRead(Ljava/io/FileInputStream;[B)I");
        if (FilesBridge.isFilesEnabled(COMPANY_NAME)) {
            return targetInstance.read(buffer);
        } else {
            // A refused read throws IOException instead of returning -1, so a refusal is never
            // taken for end of stream.
            throw new IOException();
        }
    }
}
