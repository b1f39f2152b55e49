/*
 * Parses the response stream into one T with the given LoganSquare mapper and closes the body in
 * finally whether parsing returns or throws.
 */
package com.github.telvovo.retrofit;

import com.bluelinelabs.logansquare.JsonMapper;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import retrofit.Converter;

/**
 * Parses an OkHttp ResponseBody using auto-generated LoganSquare code
 */
/* package */ final class LSResponseBodyObjectConverter<T> implements Converter<ResponseBody, T> {

    private final JsonMapper<T> mapper;

    public LSResponseBodyObjectConverter(JsonMapper<T> mapper) {
        this.mapper = mapper;
    }

    @Override
    public T convert(ResponseBody body) throws IOException {
        try {
            return mapper.parse(body.byteStream());
        } finally {
            body.close();
        }
    }

}
