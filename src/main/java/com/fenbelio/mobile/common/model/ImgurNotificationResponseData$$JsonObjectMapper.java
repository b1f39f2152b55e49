/*
 * Converts a page of notifications, made of a next_page string and a notifications array, to and
 * from JSON. Each array element goes to the ImgurNotification mapper, which in turn handles each
 * notification's events and foreign data. parse walks the object key by key through parseField.
 * serialize writes next_page if it is non-null, then the array with null entries dropped.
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

public final class ImgurNotificationResponseData$$JsonObjectMapper extends JsonMapper<ImgurNotificationResponseData> {

    /**
     * Looked up once when this class is initialised and shared by every call.
     */
    private static final JsonMapper<ImgurNotification> IMGUR_NOTIFICATION_MAPPER = LoganSquare.mapperFor(ImgurNotification.class);

    @Override
    public ImgurNotificationResponseData parse(JsonParser jsonParser) throws IOException {
        ImgurNotificationResponseData instance = new ImgurNotificationResponseData();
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
    public void parseField(ImgurNotificationResponseData instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("next_page".equals(fieldName)) {
            // getValueAsString(null) turns a JSON null into null and a number such as 2 into "2".
            instance.setNextPage(jsonParser.getValueAsString(null));
        } else if ("notifications".equals(fieldName)) {
            // A value that is not an array, including null, stores a null list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<ImgurNotification> collection = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // An element that is not an object becomes a null entry in the list rather
                    // than being dropped.
                    ImgurNotification element = IMGUR_NOTIFICATION_MAPPER.parse(jsonParser);
                    collection.add(element);
                }
                instance.setNotifications(collection);
            } else {
                instance.setNotifications(null);
            }
        }
    }

    @Override
    public void serialize(ImgurNotificationResponseData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getNextPage() != null) {
            jsonGenerator.writeStringField("next_page", object.getNextPage());
        }

        List<ImgurNotification> lslist = object.getNotifications();
        if (lslist != null) {
            jsonGenerator.writeFieldName("notifications");
            jsonGenerator.writeStartArray();

            for (ImgurNotification elem : lslist) {
                // Null entries are skipped, so the written array can be shorter than the list.
                if (elem != null) {
                    IMGUR_NOTIFICATION_MAPPER.serialize(elem, jsonGenerator, true);
                }
            }

            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
