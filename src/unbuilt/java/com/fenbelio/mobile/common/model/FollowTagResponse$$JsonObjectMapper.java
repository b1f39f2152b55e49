/*
 * Converts a FollowTagResponse to and from JSON. The only key read or written is data, whose value
 * goes to the FollowTagDataModel mapper. parse walks the object key by key and drops every other
 * key. serialize writes data only when it is non-null.
 */
package com.fenbelio.mobile.common.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FollowTagResponse$$JsonObjectMapper extends JsonMapper<FollowTagResponse> {

    /**
     * Looked up once when this class is initialised and shared by every call.
     */
    private static final JsonMapper<FollowTagDataModel> FOLLOW_TAG_DATA_MODEL_MAPPER = LoganSquare.mapperFor(FollowTagDataModel.class);

    @Override
    public FollowTagResponse parse(JsonParser jsonParser) throws IOException {
        FollowTagResponse instance = new FollowTagResponse();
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
            // Skips values under unknown keys. After the nested object has been read, it does
            // nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(FollowTagResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("data".equals(fieldName)) {
            // The JSON key data fills followTagDataModel. A value that is not an object leaves it
            // null.
            instance.setFollowTagDataModel(FOLLOW_TAG_DATA_MODEL_MAPPER.parse(jsonParser));
        }
    }

    @Override
    public void serialize(FollowTagResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.getFollowTagDataModel() != null) {
            jsonGenerator.writeFieldName("data");
            FOLLOW_TAG_DATA_MODEL_MAPPER.serialize(object.getFollowTagDataModel(), jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
