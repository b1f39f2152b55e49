/*
 * Reads and writes GcmNotification as LoganSquare JSON, using Event's mapper for each element of
 * the events array. parse walks the object's keys and hands each key to parseField. It then skips
 * whatever value parseField left unread, so unknown keys, even ones with nested values, are passed
 * over. serialize writes the reverse and can leave out the outer braces when a caller is writing
 * them itself.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * LoganSquare mapper for GcmNotification: the key "events", a list of Event objects read and
 * written with Event's mapper; other keys are skipped.
 */
public final class GcmNotification$$JsonObjectMapper extends JsonMapper<GcmNotification> {
    private static final JsonMapper<Event> EVENT_MAPPER = LoganSquare.mapperFor(Event.class);

    @Override
    public GcmNotification parse(JsonParser jsonParser) throws IOException {
        GcmNotification instance = new GcmNotification();
        // A parser that has not been advanced yet has no current token, so the first token is read
        // here. A caller already standing on the opening brace is used as is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything but an object, such as JSON null or a number, is skipped whole and yields null,
        // not an empty notification.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips a nested value that was not read. After a read events array the parser already
            // stands on the closing bracket, so nothing more is skipped.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(GcmNotification instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("events".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<Event> events = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each element reaches Event's mapper standing on its own first token. An
                    // element that is not an object becomes a null entry in the list.
                    events.add(EVENT_MAPPER.parse(jsonParser));
                }
                instance.setEvents(events);
            } else {
                // A value that isn't an array, including JSON null, leaves events null rather than
                // empty.
                instance.setEvents(null);
            }
        }
    }

    @Override
    public void serialize(GcmNotification object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<Event> events = object.getEvents();
        // A null list writes no key at all. Null entries are dropped, so a list of 3 with one null
        // comes out as 2 events.
        if (events != null) {
            jsonGenerator.writeFieldName("events");
            jsonGenerator.writeStartArray();
            for (Event event : events) {
                if (event != null) {
                    EVENT_MAPPER.serialize(event, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
