/*
 * Adapts LoganSquare to Retrofit's Converter interface, parsing response bodies into the requested
 * type and serializing request objects to JSON strings. fromBody chooses list parsing, a
 * registered TypeConverter or the class's mapper; toBody treats lists apart because their element
 * class must be given.
 */
package com.fenbelio.mobile.http;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.NoSuchTypeConverterException;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;
import retrofit.mime.TypedString;

public class LoganSquareConverter implements Converter {

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        try {
            // A generic type is read as a list of its first type argument, e.g. List<Item> parses
            // a JSON array of Item.
            if (ParameterizedType.class.isAssignableFrom(type.getClass())) {
                final ParameterizedType parameterizedType = (ParameterizedType) type;
                return LoganSquare.parseList(body.in(), (Class) parameterizedType.getActualTypeArguments()[0]);
            } else {
                TypeConverter converter;
                try {
                    converter = LoganSquare.typeConverterFor((Class) type);
                } catch (NoSuchTypeConverterException e) {
                    // A missing converter is not an error; parsing falls through to the class's
                    // mapper.
                    converter = null;
                }
                if (converter != null) {
                    JsonParser reader = LoganSquare.JSON_FACTORY.createParser(body.in());
                    // Moves onto the first token before handing the parser to the converter.
                    reader.nextToken();
                    Object returnedValue = converter.parse(reader);
                    return returnedValue;
                }
                return LoganSquare.parse(body.in(), (Class) type);
            }
        } catch (Exception e) {
            throw new ConversionException(e);
        }
    }

    @Override
    public TypedOutput toBody(Object object) {
        try {
            if (List.class.isAssignableFrom(object.getClass())) {
                List list = (List) object;
                if (list.isEmpty()) {
                    // An empty list has no element to take a class from, so it is written
                    // directly.
                    return new TypedString("[]");
                }
                final Object arrayEntry = list.get(0);
                // The first element's class is used for every element.
                return new TypedString(LoganSquare.serialize(list, arrayEntry.getClass()));
            }
            return new TypedString(LoganSquare.serialize(object));
        } catch (Exception e) {
            // toBody declares no checked exceptions, so failures are rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
}
