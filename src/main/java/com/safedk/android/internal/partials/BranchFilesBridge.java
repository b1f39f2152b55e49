/*
 * Wraps an output stream in an OutputStreamWriter with the platform default charset for the
 * io.branch SDK, logging the call but, unlike the other bridges here, making no FilesBridge access
 * check.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class BranchFilesBridge {
    public static OutputStreamWriter outputStreamWriterCtor(OutputStream stream) throws IOException {
        Logger.d("BranchFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/BranchFilesBridge;->outputStreamWriterCtor(Ljava/io/OutputStream;)Ljava/io/OutputStreamWriter;");
        return new OutputStreamWriter(stream);
    }
}
