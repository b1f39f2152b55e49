/*
 * Wraps the creation of a FileOutputStream. It logs the call and the target path, opens the
 * stream, then returns whatever CreativeInfoManager.a gives back for "com.quantcast", the path and
 * the stream.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class QuantCastFilesBridge {

    public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {

        Logger.d("QuantCastFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/QuantCastFilesBridge;->fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");

        // Logging has its own try block, so a failure there is only logged and never stops the
        // stream from opening.
        try {
            String filePath = file != null ? file.getPath() : "NA";
            Logger.d("SafeDKFiles", "fileOutputStreamCtor started, file = " + filePath);
        } catch (Throwable e) {
            Logger.d("SafeDKFiles", "fileOutputStreamCtor Exception : " + e.getMessage());
        }

        FileOutputStream fileOutputStream = new FileOutputStream(file);

        return CreativeInfoManager.a("com.quantcast", file.getPath(), fileOutputStream);
    }
}
