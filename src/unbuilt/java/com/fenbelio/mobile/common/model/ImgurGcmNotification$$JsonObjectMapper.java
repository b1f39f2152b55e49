/*
 * Converts an object holding a notifications array to and from JSON, handing each element to the
 * GcmNotification mapper. parse walks the object key by key and ignores every other key. serialize
 * writes the array only when the list is non-null, and it drops null entries.
 */
package com.fenbelio.mobile.common.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ImgurGcmNotification$$JsonObjectMapper extends JsonMapper<ImgurGcmNotification> {

    /**
     * Looked up once when this class is initialised and shared by every call.
     */
    private static final JsonMapper<GcmNotification> GCM_NOTIFICATION_MAPPER = LoganSquare.mapperFor(GcmNotification.class);

    @Override
    public ImgurGcmNotification parse(JsonParser jsonParser) throws IOException {
        ImgurGcmNotification instance = new ImgurGcmNotification();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // A value that is not an object is skipped whole and yields null.
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips values under unknown keys. After an array read to its end, it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ImgurGcmNotification instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("notifications".equals(fieldName)) {
            // A value that is not an array, including JSON null, stores a null list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<GcmNotification> collection = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // An element that is not an object, such as null, is skipped and added as a
                    // null entry.
                    GcmNotification element = GCM_NOTIFICATION_MAPPER.parse(jsonParser);
                    collection.add(element);
                }
                instance.setNotifications(collection);
            } else {
                instance.setNotifications(null);
            }
        }
    }

    @Override
    public void serialize(ImgurGcmNotification object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        List<GcmNotification> lslist = object.getNotifications();
        if (lslist != null) {
            jsonGenerator.writeFieldName("notifications");
            jsonGenerator.writeStartArray();

            for (GcmNotification elem : lslist) {
                // Null entries are dropped, so a list of three with one null writes an array of
                // two.
                if (elem != null) {
                    GCM_NOTIFICATION_MAPPER.serialize(elem, jsonGenerator, true);
                }
            }

            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
