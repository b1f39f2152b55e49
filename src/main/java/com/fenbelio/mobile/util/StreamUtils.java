package com.fenbelio.mobile.util;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream helpers of the upload tasks, the widget cache and the topic loader (written from their
 * callers).
 */
public final class StreamUtils {

    private StreamUtils() {
    }

    /**
     * Copies what is left of in to out; neither is closed.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Closes the stream if there is one; a failure to close is not passed on.
     */
    public static void safelyClose(@Nullable Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // the stream is of no further use either way
        }
    }
}
