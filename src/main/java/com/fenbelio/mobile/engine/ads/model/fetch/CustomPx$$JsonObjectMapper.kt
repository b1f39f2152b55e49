/*
 * Reads and writes a CustomPx as a JSON object with one "url" string: parse walks the object's
 * fields and hands each to parseField, and serialize writes the same field back, with or without
 * the enclosing braces.
 */
package com.fenbelio.mobile.engine.ads.model.fetch

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `CustomPx$$JsonObjectMapper` : JsonMapper<CustomPx>() {

    override fun parse(jsonParser: JsonParser): CustomPx? {
        val instance = CustomPx()

        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // Input that is not an object is skipped whole and gives null.
        if (jsonParser.getCurrentToken() !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // After each field, skipChildren passes over any nested object or array, so unknown fields
        // such as {"x":{...}} leave the loop on track.
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()

            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: CustomPx, fieldName: String?, jsonParser: JsonParser) {
        if ("url" == fieldName) {
            // A JSON null gives no string, so url keeps its empty default.
            jsonParser.getValueAsString(null)?.let { instance.url = it }
        }
    }

    override fun serialize(api: CustomPx, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        jsonGenerator.writeStringField("url", api.url)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
