/*
 * Parses the response stream as a JSON object whose values are T, giving a string-keyed map, and
 * closes the body in finally whether parsing succeeds or throws.
 */
package com.github.telvovo.retrofit;

import com.bluelinelabs.logansquare.JsonMapper;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.util.Map;

import retrofit.Converter;

/**
 * Parses an OkHttp ResponseBody using auto-generated LoganSquare code
 */
/* package */ final class LSResponseBodyMapConverter<T> implements Converter<ResponseBody, Map<String, T>> {

    private final JsonMapper<T> mapper;

    public LSResponseBodyMapConverter(JsonMapper<T> mapper) {
        this.mapper = mapper;
    }

    @Override
    public Map<String, T> convert(ResponseBody body) throws IOException {
        try {
            return mapper.parseMap(body.byteStream());
        } finally {
            body.close();
        }
    }

}
