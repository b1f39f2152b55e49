/*
 * Streams a file into an OkHttp request in reads of at most 8192 bytes. After each read it flushes
 * and reports the file's length and the running total to the listener.
 */
package com.fenbelio.mobile.creation.upload.tasks;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * A file request body that tells its listener how many bytes of the file were written so far.
 */
public class CountingFileRequestBody extends RequestBody {

    private static final int SEGMENT_SIZE = 8192;

    private final File file;
    private final String contentType;
    private final ProgressListener listener;

    public CountingFileRequestBody(File file, String contentType, ProgressListener listener) {
        this.file = file;
        this.contentType = contentType;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        // MediaType.parse returns null for a string it cannot parse, and the body then has no
        // content type.
        return MediaType.parse(contentType);
    }

    @Override
    public long contentLength() {
        // File.length returns 0 for a missing file. writeTo reads the length again for its total.
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        long written = 0;
        // try-with-resources closes the file even when a write fails. The sink is not closed here.
        try (Source source = Okio.source(file)) {
            long read;
            // Bytes are flushed before progress is reported. Example: a 20000-byte file read in
            // full chunks reports 8192, 16384 and 20000, each with a total of 20000.
            while ((read = source.read(sink.getBuffer(), SEGMENT_SIZE)) != -1) {
                written += read;
                sink.flush();
                listener.transferred(total, written);
            }
        }
    }

    public interface ProgressListener {
        void transferred(long total, long num);
    }
}
