/*
 * Converts ZombieBattleData to and from JSON with Jackson's streaming parser and generator, for
 * use by LoganSquare. parse walks one JSON object key by key and hands each value to parseField,
 * which copies the four known keys into the instance's fields. serialize writes the same keys
 * back, leaving out team when it is null.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ZombieBattleData$$JsonObjectMapper extends JsonMapper<ZombieBattleData> {

    @Override
    public ZombieBattleData parse(JsonParser jsonParser) throws IOException {
        ZombieBattleData instance = new ZombieBattleData();
        // A fresh parser has no current token yet, so it is advanced once. A parser already on the
        // object's start, as when ZombieBattleResponse parses its nested data, is left in place.
        if (jsonParser.getCurrentToken() == null)jsonParser.nextToken();
        // Any non-object value, such as a JSON null or a number, is skipped and gives null rather
        // than an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Steps past any array or object value that parseField did not consume, for example an
            // unknown key holding a nested object, so the next token read by the loop is a field
            // name or END_OBJECT.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ZombieBattleData instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Unknown keys are ignored, and keys that are missing keep the Java defaults (false, 0,
        // null).
        if ("active".equals(fieldName)) {
            instance.active = jsonParser.getValueAsBoolean();
        } else if ("human_score".equals(fieldName)) {
            instance.humanScore = jsonParser.getValueAsLong();
        } else if ("team".equals(fieldName)) {
            instance.team = jsonParser.getValueAsString(null);
        } else if ("zombie_score".equals(fieldName)) {
            instance.zombieScore = jsonParser.getValueAsLong();
        }
    }

    @Override
    public void serialize(ZombieBattleData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        
        jsonGenerator.writeBooleanField("active", object.active);
        jsonGenerator.writeNumberField("human_score", object.humanScore);
        
        // Only team is optional here; the boolean and both longs are always written, so a round
        // trip turns missing scores into explicit zeros.
        if (object.team != null) {
            jsonGenerator.writeStringField("team", object.team);
        }
        jsonGenerator.writeNumberField("zombie_score", object.zombieScore);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
