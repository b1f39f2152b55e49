/*
 * Converts UrlAnnotationModel to and from JSON with Jackson's streaming parser and generator, for
 * LoganSquare. parse walks one object token by token and hands each value to parseField, which
 * fills indices and url and ignores other names; serialize writes both fields back and leaves out
 * null ones.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class UrlAnnotationModel$$JsonObjectMapper extends JsonMapper<UrlAnnotationModel> {
    @Override
    public UrlAnnotationModel parse(JsonParser jsonParser) throws IOException {
        UrlAnnotationModel instance = new UrlAnnotationModel();
        // A fresh parser has no current token yet, so it is advanced once to reach the opening
        // brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any non-object value, such as null or an array, is skipped whole and yields null instead
        // of a model.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips nested objects or arrays under unknown names; after an indices array the
            // parser already sits on END_ARRAY, so nothing more is skipped.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(UrlAnnotationModel instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("indices".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Integer> collection1 = new ArrayList<Integer>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {

                    // JSON nulls stay as null entries, so positions are kept.
                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        collection1.add(null);
                    } else {
                        collection1.add(jsonParser.getValueAsInt());
                    }
                }
                instance.indices = collection1;
            } else {
                instance.indices = null;
            }
        } else if ("url".equals(fieldName)) {
            instance.url = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(UrlAnnotationModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller add these fields to an object it opened itself.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        List<Integer> lister = object.indices;
        if (lister != null) {
            jsonGenerator.writeFieldName("indices");
            jsonGenerator.writeStartArray();

            for (Integer listItem : lister) {
                // Null entries are dropped, so [1, null, 3] is written as [1, 3].
                if (listItem != null) {
                    jsonGenerator.writeNumber(listItem);
                }
            }

            jsonGenerator.writeEndArray();
        }

        String value = object.url;
        if (value != null) {
            jsonGenerator.writeStringField("url", value);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
