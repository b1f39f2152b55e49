/*
 * Converts CommunityFeedbackRemoteSetting to and from JSON with LoganSquare's Jackson streaming
 * API: parse walks one object and passes each key's value to parseField, which sets the two known
 * fields and ignores other keys, and serialize writes both fields back under the same keys.
 */
package com.fenbelio.mobile.view.feedback.community.remoteconfig;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CommunityFeedbackRemoteSetting$$JsonObjectMapper extends JsonMapper<CommunityFeedbackRemoteSetting> {
    @Override
    public CommunityFeedbackRemoteSetting parse(JsonParser jsonParser) throws IOException {
        CommunityFeedbackRemoteSetting instance = new CommunityFeedbackRemoteSetting();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object, such as JSON null or an array, is skipped and yields null
        // rather than a default instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Step from the key to its value before parseField reads it.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Moves past a nested object or array value so the loop resumes at the next key;
            // scalar values are unaffected.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(CommunityFeedbackRemoteSetting instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("random_chance".equals(fieldName)) {
            // Jackson returns 0 when the value cannot be read as an int.
            instance.setRandomChance(jsonParser.getValueAsInt());
        } else if ("show_dialog".equals(fieldName)) {
            instance.setShouldShowDialog(jsonParser.getValueAsBoolean());
        }
    }

    @Override
    public void serialize(CommunityFeedbackRemoteSetting object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller write these fields inside an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("random_chance", object.getRandomChance());
        jsonGenerator.writeBooleanField("show_dialog", object.getShouldShowDialog());
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
