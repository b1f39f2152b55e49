/*
 * Serializes a whole list of T with the given LoganSquare mapper into one JSON string and wraps it
 * as a UTF-8 JSON request body; the factory picks it for parameterized types whose first argument
 * is a class.
 */
package com.github.telvovo.retrofit;

import com.bluelinelabs.logansquare.JsonMapper;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;
import java.util.List;

import retrofit.Converter;

/**
 * Builds an OkHttp RequestBody of type application/json using auto-generated LoganSquare code
 */
/* package */ final class LSRequestBodyListConverter<T> implements Converter<List<T>, RequestBody> {

    private final JsonMapper<T> mapper;

    public LSRequestBodyListConverter(JsonMapper<T> mapper) {
        this.mapper = mapper;
    }

    @Override
    public RequestBody convert(List<T> value) throws IOException {
        String json = mapper.serialize(value);
        return RequestBody.create(LSConverterUtils.MEDIA_TYPE_JSON, json);
    }
}
