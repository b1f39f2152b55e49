/*
 * Converts Event objects to and from JSON objects with the keys event_type, title and title_long
 * through the Jackson streaming API. parse walks the object key by key and hands each value to
 * parseField, and serialize writes the same keys back, leaving out any that are null.
 */
package com.fenbelio.mobile.common.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Event$$JsonObjectMapper extends JsonMapper<Event> {

    @Override
    public Event parse(JsonParser jsonParser) throws IOException {
        Event instance = new Event();
        // A fresh parser has no current token yet, so it is advanced once. A parser already placed
        // on a value, as when a caller parses array elements, is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value that is not an object, such as null or an array, is skipped whole and yields
        // null instead of an Event.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips an object or array value that parseField did not consume, such as one under an
            // unknown key. After a scalar it does nothing, so the next nextToken lands on the next
            // key.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Event instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Unknown keys fall through, and a repeated key overwrites the earlier value.
        // getValueAsString(null) gives null for JSON null or for an object or array, and gives the
        // text of any other scalar, so a number 5 is stored as "5".
        if ("event_type".equals(fieldName)) {
            instance.setEventType(jsonParser.getValueAsString(null));
        } else if ("title".equals(fieldName)) {
            instance.setTitle(jsonParser.getValueAsString(null));
        } else if ("title_long".equals(fieldName)) {
            instance.setTitleLong(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(Event object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getEventType() != null) {
            jsonGenerator.writeStringField("event_type", object.getEventType());
        }
        if (object.getTitle() != null) {
            jsonGenerator.writeStringField("title", object.getTitle());
        }
        if (object.getTitleLong() != null) {
            jsonGenerator.writeStringField("title_long", object.getTitleLong());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
