/*
 * Picks a LoganSquare-backed converter from the declared Java type, both for parsing responses and
 * for serializing requests. A plain class maps to the object converters, and Map<String, X> maps
 * to the map converters. Other parameterized types whose first argument is a class map to the list
 * converters, and anything else gets null.
 */
package com.github.telvovo.retrofit;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import retrofit.Converter;

/**
 * A {@link retrofit.Converter.Factory} to support parsing {@link ResponseBody} into LoganSquare parsable objects or lists of those objects
 * as well as serializing LoganSquare objects to {@link RequestBody}
 */
public final class LoganSquareConverterFactory extends Converter.Factory {

    public static LoganSquareConverterFactory create() {
        return new LoganSquareConverterFactory();
    }

    private LoganSquareConverterFactory() { }

    /**
     * Only reached with Class instances, because each caller checks instanceof Class first, so the
     * cast holds.
     */
    private JsonMapper<?> createMapper(Type type) {
        return LoganSquare.mapperFor((Class<?>) type);
    }

    @Override public Converter<ResponseBody, ?> fromResponseBody(Type type, Annotation[] annotations) {
        // Stays null for unsupported types, which Retrofit takes as this factory declining, so
        // later factories are tried.
        Converter<ResponseBody, ?> returnValue = null;
        if (type instanceof Class<?>) {
            returnValue = new LSResponseBodyObjectConverter<>(createMapper(type));
        }
        else if(type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            Type[] typeArguments = parameterizedType.getActualTypeArguments();
            Type genericTypeOne = typeArguments[0];
            // Map is matched on the raw type: Map<String, Image> gets a map converter built for
            // Image, while Map<Integer, Image> or a generic value type leaves null.
            if(parameterizedType.getRawType() == Map.class) {
                Type genericTypeTwo = typeArguments[1];
                if(genericTypeOne == String.class && genericTypeTwo instanceof Class<?>) {
                    returnValue = new LSResponseBodyMapConverter<>(createMapper(genericTypeTwo));
                }
            }
            else if(genericTypeOne instanceof Class<?>) {
                // The raw type is not checked in this branch, so any parameterized type other than
                // Map, such as List<Image>, takes the list converter, while List<List<Image>>
                // yields null.
                returnValue = new LSResponseBodyListConverter<>(createMapper(genericTypeOne));
            }
        }

        return returnValue;
    }

    @Override public Converter<?, RequestBody> toRequestBody(Type type, Annotation[] annotations) {
        // Mirrors fromResponseBody with the request converters and the same type tests.
        Converter<?, RequestBody> returnValue =  null;
        if (type instanceof Class<?>) {
            returnValue = new LSRequestBodyObjectConverter<>(createMapper(type));
        }
        else if(type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            Type[] typeArguments = parameterizedType.getActualTypeArguments();
            Type genericTypeOne = typeArguments[0];
            if(parameterizedType.getRawType() == Map.class) {
                Type genericTypeTwo = typeArguments[1];
                if(genericTypeOne == String.class && genericTypeTwo instanceof Class<?>) {
                    returnValue = new LSRequestBodyMapConverter<>(createMapper(genericTypeTwo));
                }
            }
            else if(genericTypeOne instanceof Class<?>) {
                returnValue = new LSRequestBodyListConverter<>(createMapper(genericTypeOne));
            }
        }

        return returnValue;
    }

}
