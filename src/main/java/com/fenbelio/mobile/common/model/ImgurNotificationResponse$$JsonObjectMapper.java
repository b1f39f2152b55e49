/*
 * Converts the outer response object, which carries the single key data, to and from JSON, and
 * hands that value to the ImgurNotificationResponseData mapper. parse reads the object key by key
 * and ignores every other key. serialize writes data only when it is non-null, so an empty
 * response becomes {}.
 */
package com.fenbelio.mobile.common.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ImgurNotificationResponse$$JsonObjectMapper extends JsonMapper<ImgurNotificationResponse> {
    /**
     * Looked up once when this class is initialised and shared by every call.
     */
    private static final JsonMapper<ImgurNotificationResponseData> IMGUR_NOTIFICATION_RESPONSE_DATA_MAPPER = LoganSquare.mapperFor(ImgurNotificationResponseData.class);

    @Override
    public ImgurNotificationResponse parse(JsonParser jsonParser) throws IOException {
        ImgurNotificationResponse instance = new ImgurNotificationResponse();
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
            // Skips values under unknown keys. After the nested data object has been fully read,
            // it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ImgurNotificationResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("data".equals(fieldName)) {
            // A data value that is not an object, such as null, leaves data null.
            instance.setData(IMGUR_NOTIFICATION_RESPONSE_DATA_MAPPER.parse(jsonParser));
        }
    }

    @Override
    public void serialize(ImgurNotificationResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.getData() != null) {
            jsonGenerator.writeFieldName("data");
            // Passing true makes the nested mapper write its own braces.
            IMGUR_NOTIFICATION_RESPONSE_DATA_MAPPER.serialize(object.getData(), jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
