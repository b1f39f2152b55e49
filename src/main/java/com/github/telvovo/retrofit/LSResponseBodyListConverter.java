/*
 * Parses the response stream as a JSON array of T with the given LoganSquare mapper and closes the
 * body in finally, so the body is released even when parsing throws an IOException.
 */
package com.github.telvovo.retrofit;

import com.bluelinelabs.logansquare.JsonMapper;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.util.List;

import retrofit.Converter;

/**
 * Parses an OkHttp ResponseBody using auto-generated LoganSquare code
 */
/* package */ final class LSResponseBodyListConverter<T> implements Converter<ResponseBody, List<T>> {

    private final JsonMapper<T> mapper;

    public LSResponseBodyListConverter(JsonMapper<T> mapper) {
        this.mapper = mapper;
    }

    @Override
    public List<T> convert(ResponseBody body) throws IOException {
        try {
            return mapper.parseList(body.byteStream());
        } finally {
            body.close();
        }
    }

}
