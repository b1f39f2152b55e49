/*
 * Converts ZombieBattleResponse to and from JSON and hands the nested data object to the
 * ZombieBattleData mapper. parse loops over the object's keys, and parseField fills status,
 * success and data. serialize writes data only when it is non-null, then always writes status and
 * success.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ZombieBattleResponse$$JsonObjectMapper extends JsonMapper<ZombieBattleResponse> {
    /**
     * Looked up once when the class loads, then reused for every nested data value in both
     * directions.
     */
    private static final JsonMapper<ZombieBattleData> ZOMBIE_BATTLE_DATA_JSONOBJECTMAPPER = LoganSquare.mapperFor(ZombieBattleData.class);
    @Override
    public ZombieBattleResponse parse(JsonParser jsonParser) throws IOException {
        ZombieBattleResponse instance = new ZombieBattleResponse();
        if (jsonParser.getCurrentToken() == null)jsonParser.nextToken();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ZombieBattleResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("data".equals(fieldName)) {
            // The parser is already on the nested START_OBJECT, so the nested parse does not
            // advance first and reads through the matching END_OBJECT. A null or other non-object
            // value leaves data null.
            instance.data = ZOMBIE_BATTLE_DATA_JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("status".equals(fieldName)) {
            instance.status = jsonParser.getValueAsInt();
        } else if ("success".equals(fieldName)) {
            instance.success = jsonParser.getValueAsBoolean();
        }
    }

    @Override
    public void serialize(ZombieBattleResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.data != null) {
            jsonGenerator.writeFieldName("data");
            // Passes true because only the field name has been written, so the nested mapper must
            // open and close its own object.
            ZOMBIE_BATTLE_DATA_JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
        }

        jsonGenerator.writeNumberField("status", object.status);
        jsonGenerator.writeBooleanField("success", object.success);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
