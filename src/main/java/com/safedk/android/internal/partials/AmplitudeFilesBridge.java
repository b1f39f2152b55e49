/*
 * Deletes a file for the com.amplitude SDK only when FilesBridge reports file access enabled for
 * it, otherwise returning false without deleting.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.io.File;

public class AmplitudeFilesBridge {
    public static boolean fileDelete(File file) {
        Logger.d("AmplitudeFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AmplitudeFilesBridge;->fileDelete(Ljava/io/File;)Z");
        return FilesBridge.isFilesEnabled("com.amplitude") && file.delete();
    }
}
