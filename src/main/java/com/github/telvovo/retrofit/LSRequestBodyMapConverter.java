/*
 * Serializes a string-keyed map of T into one JSON object string with the given LoganSquare mapper
 * and wraps it as a UTF-8 JSON request body; the factory picks it for Map types with String keys
 * and class values.
 */
package com.github.telvovo.retrofit;

import com.bluelinelabs.logansquare.JsonMapper;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;
import java.util.Map;

import retrofit.Converter;

/**
 * Builds an OkHttp RequestBody of type application/json using auto-generated LoganSquare code
 */
/* package */ final class LSRequestBodyMapConverter<T> implements Converter<Map<String, T>, RequestBody> {

    private final JsonMapper<T> mapper;

    public LSRequestBodyMapConverter(JsonMapper<T> mapper) {
        this.mapper = mapper;
    }

    @Override
    public RequestBody convert(Map<String, T> value) throws IOException {
        String json = mapper.serialize(value);
        return RequestBody.create(LSConverterUtils.MEDIA_TYPE_JSON, json);
    }
}
