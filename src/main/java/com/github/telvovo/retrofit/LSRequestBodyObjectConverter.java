/*
 * Serializes one T into a JSON string with the LoganSquare mapper for its class and returns it as
 * a UTF-8 JSON request body; the factory uses it when the declared type is a plain class.
 */
package com.github.telvovo.retrofit;

import com.bluelinelabs.logansquare.JsonMapper;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;

import retrofit.Converter;

/**
 * Builds an OkHttp RequestBody of type application/json using auto-generated LoganSquare code
 */
/* package */ final class LSRequestBodyObjectConverter<T> implements Converter<T, RequestBody> {

    private final JsonMapper<T> mapper;

    public LSRequestBodyObjectConverter(JsonMapper<T> mapper) {
        this.mapper = mapper;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        String json = mapper.serialize(value);
        return RequestBody.create(LSConverterUtils.MEDIA_TYPE_JSON, json);
    }
}
