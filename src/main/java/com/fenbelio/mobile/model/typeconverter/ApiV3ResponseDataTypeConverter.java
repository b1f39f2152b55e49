/*
 * Turns a JSON value into a map from string keys to objects for LoganSquare. parse checks the
 * current token: an object is walked by parseObjectToMap, which recurses into nested objects and
 * hands array elements to readArrayElement, while a bare integer or boolean is wrapped under a
 * fixed key. Non-array scalar field values go through whatever converter LoganSquare has
 * registered for Object. Each helper expects the parser on a value's first token and leaves it on
 * that value's last token.
 */
package com.fenbelio.mobile.model.typeconverter;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiV3ResponseDataTypeConverter implements TypeConverter<Map<String, Object>> {

    private static HashMap<String, Object> parseObjectToMap(JsonParser jsonParser) throws IOException {
        HashMap<String, Object> map = new HashMap<>();
        // Each iteration advances to the next field name until the end of the object.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String name = jsonParser.getText();
            // Moves from the field name onto its value, so the checks below see the value's token.
            jsonParser.nextToken();
            if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                // Keep the key with a null value.
                map.put(name, null);
            } else if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                // extract array from the json
                jsonParser.nextToken();
                // The parser now sits on the first element, or on END_ARRAY for an empty array,
                // which gives an empty list.
                List<Object> stringArray = new ArrayList<>();
                // Scalar elements are stored as their token text, so [1, true] becomes the strings
                // "1" and "true".
                while (jsonParser.getCurrentToken() != JsonToken.END_ARRAY) {
                    stringArray.add(readArrayElement(jsonParser));
                    // readArrayElement leaves the parser on the element's last token, so this step
                    // reaches the next element or END_ARRAY.
                    jsonParser.nextToken();
                }
                map.put(name, stringArray);
            } else if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                // Got nested object, recursively parse.
                Map<String, Object> nestedParsedMap = parseObjectToMap(jsonParser);
                map.put(name, nestedParsedMap);
            } else {
                TypeConverter<Object> typeConverter = LoganSquare.typeConverterFor(Object.class);
                Object value = typeConverter.parse(jsonParser);
                map.put(name, value);
            }
        }
        return map;
    }

    /**
     * Example: for [[1,2],{"a":3}] the result is a list holding the list of "1" and "2", then a
     * map whose "a" value comes from the Object converter.
     */
    static Object readArrayElement(JsonParser jsonParser) throws IOException {
        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            return parseObjectToMap(jsonParser);
        } else if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            List<Object> inner = new ArrayList<>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                inner.add(readArrayElement(jsonParser));
            }
            return inner;
        }
        return jsonParser.getText();
    }

    @Override
    public Map<String, Object> parse(JsonParser jsonParser) throws IOException {
        HashMap<String, Object> map = new HashMap<>();
        // Any other token yields an empty map.
        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            map.putAll(parseObjectToMap(jsonParser));
        } else if (jsonParser.getCurrentToken() == JsonToken.VALUE_NUMBER_INT) {
            // Example: a response that is just 5 becomes {"integer_data": 5}; strings and decimals
            // match no branch.
            map.put("integer_data", jsonParser.getIntValue());
        } else if (jsonParser.getCurrentToken() == JsonToken.VALUE_TRUE) {
            map.put("boolean_data", true);
        } else if (jsonParser.getCurrentToken() == JsonToken.VALUE_FALSE) {
            map.put("boolean_data", false);
        }
        return map;
    }

    @Override
    public void serialize(Map<String, Object> object, String fieldName, boolean writeFieldName,
                          JsonGenerator jsonGenerator) throws IOException {
        // Serialization is not supported.
    }
}
