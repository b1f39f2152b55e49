/*
 * Replaces direct FileOutputStream construction for com.activeandroid. It logs the path, opens the
 * file, and returns the stream that CreativeInfoManager.a gives back for that package and path.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ActiveAndroidFilesBridge {


    public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("ActiveAndroidFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ActiveAndroidFilesBridge;->fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");
        // A logging failure is caught here, so it never stops the file from being opened.
        try {
            Logger.d("SafeDKFiles", "fileOutputStreamCtor started, file = " + (file != null ? file.getPath() : "NA"));
        } catch (Throwable e) {
            Logger.d("SafeDKFiles", "fileOutputStreamCtor Exception : " + e.getMessage());
        }

        // A FileNotFoundException from opening the file reaches the caller unchanged.
        FileOutputStream fos = new FileOutputStream(file);
        return CreativeInfoManager.a("com.activeandroid", file.getPath(), fos);

    }
}
