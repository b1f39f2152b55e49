/*
 * Turns an API reply's data value into a Map<String, Object>. A JSON object becomes nested
 * HashMaps and arrays become lists. Other values inside an object go through whichever converter
 * LoganSquare has registered for Object. At the top level, a bare integer or boolean is wrapped
 * under a fixed key, and any other value yields an empty map.
 */
package com.fenbelio.mobile.common.model.typeconverter;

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

    /**
     * Expects the parser on START_OBJECT and reads up to its matching END_OBJECT, recursing for
     * nested objects. For example, {"a":{"b":null}} gives a map whose "a" entry is a map holding
     * "b" mapped to null.
     */
    private static HashMap<String, Object> parseObjectToMap(JsonParser jsonParser) throws IOException {
        HashMap<String, Object> data = new HashMap<>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            // On a FIELD_NAME token getText is the key itself; a repeated key keeps its last
            // value, since HashMap.put replaces the earlier one.
            String key = jsonParser.getText();
            jsonParser.nextToken();

            if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                data.put(key, null);
            } else if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                // Moves onto the first element, or straight onto END_ARRAY for an empty array,
                // which then gives an empty list. The inner loop stops on END_ARRAY and the outer
                // loop's nextToken moves past it.
                jsonParser.nextToken();
                List<Object> tempArrayList = new ArrayList<>();
                // Scalar array elements are kept as their text, so numbers become strings: [1, 2] gives
                // ["1", "2"].
                while (jsonParser.getCurrentToken() != JsonToken.END_ARRAY) {
                    tempArrayList.add(readArrayElement(jsonParser));
                    jsonParser.nextToken();
                }
                data.put(key, tempArrayList);
            } else if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                data.put(key, parseObjectToMap(jsonParser));
            } else {
                // Only scalars reach this branch, and the registered converter reads the value
                // under the current token.
                TypeConverter converter = LoganSquare.typeConverterFor(Object.class);
                data.put(key, converter.parse(jsonParser));
            }
        }
        return data;
    }

    /**
     * Reads the value under the current token and leaves the parser on that value's last token, so
     * the caller's nextToken moves to the next element. Nested arrays recurse the same way, so
     * [[1], {"k": 2}] gives a list holding a list with "1" and a map for k.
     */
    private static Object readArrayElement(JsonParser jsonParser) throws IOException {
        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            return parseObjectToMap(jsonParser);
        } else if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            List<Object> inner = new ArrayList<>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                inner.add(readArrayElement(jsonParser));
            }
            return inner;
        }
        // A JSON null element comes back as the text "null", not as a null entry.
        return jsonParser.getText();
    }


    @Override
    public void serialize(Map<String, Object> object, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator) throws IOException {
    }

    @Override
    public Map<String, Object> parse(JsonParser jsonParser) throws IOException {
        Map<String, Object> data = new HashMap<>();
        // Only an object, an integer or a boolean fills the map; a string, float, null or array
        // leaves it empty.
        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            data.putAll(parseObjectToMap(jsonParser));
        } else if (jsonParser.getCurrentToken() == JsonToken.VALUE_NUMBER_INT) {
            // A bare 5, for example, gives {"integer_data": 5}.
            data.put("integer_data", jsonParser.getIntValue());
        } else if (jsonParser.getCurrentToken() == JsonToken.VALUE_TRUE) {
            data.put("boolean_data", true);
        } else if (jsonParser.getCurrentToken() == JsonToken.VALUE_FALSE) {
            data.put("boolean_data", false);
        }
        return data;
    }

}
