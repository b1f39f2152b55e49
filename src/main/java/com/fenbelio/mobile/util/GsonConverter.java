/*
 * Stores queue entries for a Tape file-backed queue as UTF-8 JSON using Gson, and reads stored
 * bytes back as the class given to the constructor.
 */
package com.fenbelio.mobile.util;

import com.google.gson.Gson;
import com.squareup.tape.FileObjectQueue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public class GsonConverter<T> implements FileObjectQueue.Converter<T> {
    private final Gson gson;
    private final Class<T> type;

    public GsonConverter(Gson gson, Class<T> type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T from(byte[] body) throws UnsupportedEncodingException {
        InputStreamReader isr = new InputStreamReader(new ByteArrayInputStream(body), StandardCharsets.UTF_8);
        // Gson parses the whole entry into the stored class, so any generic type arguments of T
        // are not known to it.
        return gson.fromJson(isr, type);
    }

    @Override
    public void toStream(T object, OutputStream stream) throws IOException {
        Writer writer = new OutputStreamWriter(stream, StandardCharsets.UTF_8);
        gson.toJson(object, writer);
        // Closing flushes characters buffered in the writer to the stream, so none of the entry is
        // left unwritten; it also closes the stream passed in.
        writer.close();
    }
}
