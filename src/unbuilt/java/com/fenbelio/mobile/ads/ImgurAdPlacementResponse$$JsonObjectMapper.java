/*
 * Maps ImgurAdPlacementResponse to and from JSON for LoganSquare, using Jackson's streaming parser
 * and generator. parse walks one JSON object field by field and hands each value to parseField.
 * serialize writes all six fields, with or without the enclosing braces.
 */
package com.fenbelio.mobile.ads;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ImgurAdPlacementResponse$$JsonObjectMapper extends JsonMapper<ImgurAdPlacementResponse> {

    public ImgurAdPlacementResponse parse(JsonParser jsonParser) throws IOException {
        ImgurAdPlacementResponse instance = new ImgurAdPlacementResponse();
        // A parser that has not been advanced yet has no current token, so it is moved once to
        // reach the opening brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any other input, such as an array or a JSON null, is skipped and returns null instead of
        // a partly filled instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the field name to its value before parseField reads it.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any nested object or array the value opened, so the loop resumes at the next
            // field name. An unknown field with an object value is passed over this way, and for
            // scalar values the call does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * Unknown names are ignored, and fields missing from the JSON keep their Java defaults of 0 or
     * false. The getValueAs calls convert the value, so the string "3" becomes 3, and a value that
     * cannot be converted gives 0 or false.
     */
    public void parseField(ImgurAdPlacementResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("beginAtSession".equals(fieldName)) {
            instance.setBeginAtSession(jsonParser.getValueAsInt());
        } else if ("enabled".equals(fieldName)) {
            instance.setEnabled(jsonParser.getValueAsBoolean());
        } else if ("frequency".equals(fieldName)) {
            instance.setFrequency(jsonParser.getValueAsInt());
        } else if ("placeInEmptyComments".equals(fieldName)) {
            instance.setPlaceInEmptyComments(jsonParser.getValueAsBoolean());
        } else if ("placementInComments".equals(fieldName)) {
            instance.setPlacementInComments(jsonParser.getValueAsInt());
        } else if ("swipesBeforeFirstAd".equals(fieldName)) {
            instance.setSwipesBeforeFirstAd(jsonParser.getValueAsInt());
        }
    }

    /**
     * Passing writeStartAndEnd as false lets a caller write these fields into an object it has
     * already opened. All six fields are always written, even when they hold default values.
     */
    public void serialize(ImgurAdPlacementResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("beginAtSession", object.getBeginAtSession());
        jsonGenerator.writeBooleanField("enabled", object.getEnabled());
        jsonGenerator.writeNumberField("frequency", object.getFrequency());
        jsonGenerator.writeBooleanField("placeInEmptyComments", object.getPlaceInEmptyComments());
        jsonGenerator.writeNumberField("placementInComments", object.getPlacementInComments());
        jsonGenerator.writeNumberField("swipesBeforeFirstAd", object.getSwipesBeforeFirstAd());
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
