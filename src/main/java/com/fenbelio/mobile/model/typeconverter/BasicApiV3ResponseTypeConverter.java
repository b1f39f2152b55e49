/*
 * Builds a BasicApiV3Response from a JSON object by walking Jackson tokens field by field;
 * serialization is a no-op. parse hands each field's value token to parseField and then skips
 * whatever that value left unread. An object-valued data field becomes a HashMap through the
 * recursive parseObjectToMap, which leaves the parser on that object's END_OBJECT.
 */
package com.fenbelio.mobile.model.typeconverter;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fenbelio.mobile.model.BasicApiV3Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BasicApiV3ResponseTypeConverter implements TypeConverter<BasicApiV3Response> {

    @Override
    public BasicApiV3Response parse(JsonParser parser) throws IOException {
        BasicApiV3Response instance = new BasicApiV3Response();

        // A fresh parser has no current token, so advancing once lets this work both at stream
        // start and mid-stream.
        if (parser.getCurrentToken() == null) {
            parser.nextToken();
        }

        if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = parser.getCurrentName();
                parser.nextToken();

                parseField(instance, fieldName, parser);
                // Skips an array or object value that parseField did not consume; after
                // parseObjectToMap the parser already sits on END_OBJECT, where this does nothing.
                parser.skipChildren();
            }
        } else {
            parser.skipChildren();
            // Any non-object value, such as null or a number, is skipped whole and yields null.
            instance = null;
        }
        return instance;
    }

    @Override
    public void serialize(BasicApiV3Response object, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator) throws IOException {
        // Intentionally writes nothing.
    }

    public static void parseField(BasicApiV3Response instance, String fieldName, JsonParser parser) throws IOException {
        // Only an object, integer, true or false sets data; a string, float, array or null leaves
        // it unset, and unknown fields are ignored.
        if ("data".equals(fieldName)) {
            if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                instance.setData(parseObjectToMap(parser));
            } else if (parser.getCurrentToken() == JsonToken.VALUE_NUMBER_INT) {
                instance.setData(parser.getIntValue());
            } else if (parser.getCurrentToken() == JsonToken.VALUE_TRUE) {
                instance.setData(true);
            } else if (parser.getCurrentToken() == JsonToken.VALUE_FALSE) {
                instance.setData(false);
            }
        } else if ("success".equals(fieldName)) {
            instance.setSuccess(parser.getValueAsBoolean());
        } else if ("status".equals(fieldName)) {
            instance.setStatus(parser.getValueAsInt());
        }
    }

    /**
     * Expects the parser on START_OBJECT; a repeated key keeps its last value.
     */
    private static HashMap<String, Object> parseObjectToMap(JsonParser parser) throws IOException {
        final HashMap<String, Object> map = new HashMap<String, Object>();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            final String key = parser.getText();
            parser.nextToken();

            if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                map.put(key, null);
            } else if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                // Steps onto the first element, so an empty array stores an empty list, and the
                // loop ends on END_ARRAY.
                parser.nextToken();
                final List<Object> arr = new ArrayList<Object>();
                while (parser.getCurrentToken() != JsonToken.END_ARRAY) {
                    // Scalar elements are stored as their text, so numbers become strings; object
                    // and array elements become nested maps and lists.
                    arr.add(ApiV3ResponseDataTypeConverter.readArrayElement(parser));
                    parser.nextToken();
                }
                map.put(key, arr);
            } else if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                // A nested object is read into its own map, ending on its END_OBJECT.
                map.put(key, parseObjectToMap(parser));
            } else {
                // Other scalars go through LoganSquare's converter for Object.
                TypeConverter<Object> objectTypeConverter = LoganSquare.typeConverterFor(Object.class);
                map.put(key, objectTypeConverter.parse(parser));
            }
        }
        return map;
    }
}
