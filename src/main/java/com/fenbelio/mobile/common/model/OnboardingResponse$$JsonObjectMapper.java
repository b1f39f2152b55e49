/*
 * Converts OnboardingResponse to and from JSON as a LoganSquare mapper over Jackson's streaming
 * API. parse walks one object key by key and passes each value to parseField, which sets the
 * matching field. serialize writes the same three keys back, and the shared GalleryItemApiModel
 * mapper handles each "data" element in both directions.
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

public final class OnboardingResponse$$JsonObjectMapper extends JsonMapper<OnboardingResponse> {
    /**
     * Resolved once at class load and reused for every element, both when parsing and when
     * serializing.
     */
    private static final JsonMapper<GalleryItemApiModel> GALLERY_ITEM_API_MODEL_MAPPER = LoganSquare.mapperFor(GalleryItemApiModel.class);
    
    @Override
    public OnboardingResponse parse(JsonParser jsonParser) throws IOException {
        OnboardingResponse instance = new OnboardingResponse();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // A JSON null, an array or a scalar is skipped whole and yields null rather than an
            // empty response.
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Moves past an object or array value that parseField left unread, such as the value
            // of an unknown key; after a value that was consumed it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }
    
    @Override
    public void parseField(OnboardingResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("data".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<GalleryItemApiModel> collection1 = new ArrayList<GalleryItemApiModel>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // An element that is not an object comes back null and is still added to the
                    // list.
                    GalleryItemApiModel baseCollection1 = GALLERY_ITEM_API_MODEL_MAPPER.parse(jsonParser);
                    collection1.add(baseCollection1);
                }
                instance.posts = collection1;
            } else {
                // A JSON null here sets posts to null rather than to an empty list.
                instance.posts = null;
            }
        } else if ("status".equals(fieldName)) {
            instance.status = jsonParser.getValueAsInt();
        } else if ("success".equals(fieldName)) {
            instance.success = jsonParser.getValueAsBoolean();
        }
    }
    
    @Override
    public void serialize(OnboardingResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<GalleryItemApiModel> posts = object.posts;
        if (posts != null) {
            jsonGenerator.writeFieldName("data");
            jsonGenerator.writeStartArray();
            for (GalleryItemApiModel element : posts) {
                if (element != null) {
                    GALLERY_ITEM_API_MODEL_MAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // status and success are always written, as 0 and false when they were never parsed.
        jsonGenerator.writeNumberField("status", object.status);
        jsonGenerator.writeBooleanField("success", object.success);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
