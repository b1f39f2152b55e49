/*
 * Gates file operations made for the "com.monet.bidder" SDK: each gated method logs its call, then
 * runs the real java.io operation only when FilesBridge reports file access enabled for that SDK,
 * and otherwise returns a neutral fallback. The check is repeated on every call, so the methods
 * share no state.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.PrintWriter;
import java.io.Writer;

public class AppMonetFilesBridge {

    // Relevant partial methods for files

    public static boolean fileCanRead(File file) {
        Logger.d("AppMonetFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppMonetFilesBridge;->fileCanRead(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled("com.monet.bidder")) {
            return file.canRead();
        }
        // With access disabled, even a readable file reports false.
        return false;
    }

    public static boolean fileExists(File file) {
        Logger.d("AppMonetFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppMonetFilesBridge;->fileExists(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled("com.monet.bidder")) {
            return file.exists();
        }
        return false;
    }

    public static String fileGetPath(File file) {
        Logger.d("AppMonetFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppMonetFilesBridge;->fileGetPath(Ljava/io/File;)Ljava/lang/String;");
        if (FilesBridge.isFilesEnabled("com.monet.bidder")) {
            return file.getPath();
        }
        // The fallback is an empty string rather than null, so string methods called on the result
        // don't throw.
        return new String();
    }

    public static FileReader fileReaderCtor(File file) throws FileNotFoundException {
        Logger.d("AppMonetFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppMonetFilesBridge;->fileReaderCtor(Ljava/io/File;)Ljava/io/FileReader;");
        if (FilesBridge.isFilesEnabled("com.monet.bidder")) {
            return new FileReader(file);
        }
        // Disabled access raises the same checked exception as a missing file, so existing catch
        // blocks handle it.
        throw new FileNotFoundException();
    }

    public static PrintWriter printWriterCtor(Writer writer) {
        Logger.d("AppMonetFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppMonetFilesBridge;->printWriterCtor(Ljava/io/Writer;)Ljava/io/PrintWriter;");
        // This one only wraps an existing Writer and never touches the file system, so it applies
        // no gate.
        return new PrintWriter(writer);
    }
}
