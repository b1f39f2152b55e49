package com.fenbelio.mobile.util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.tape2.ObjectQueue;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Converts the objects of a file queue whose element type is abstract: each entry holds the
 * concrete class's name beside the object's JSON, so it is read back as that class.
 */
public class AbstractClassGsonConverter<T> implements ObjectQueue.Converter<T> {
    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    private final Gson gson;

    public AbstractClassGsonConverter(Gson gson) {
        this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T from(byte[] source) throws IOException {
        JsonObject entry = JsonParser.parseString(new String(source, StandardCharsets.UTF_8)).getAsJsonObject();
        try {
            Class<?> type = Class.forName(entry.get(KEY_TYPE).getAsString());
            return (T) gson.fromJson(entry.get(KEY_DATA), type);
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void toStream(T value, OutputStream sink) throws IOException {
        JsonObject entry = new JsonObject();
        entry.addProperty(KEY_TYPE, value.getClass().getName());
        entry.add(KEY_DATA, gson.toJsonTree(value));
        sink.write(entry.toString().getBytes(StandardCharsets.UTF_8));
    }
}
