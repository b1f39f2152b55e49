/*
 * Converts a StreamTokenResponse to and from JSON using Jackson's streaming parser and generator.
 * parse walks the object's fields and hands each one to parseField, which fills in only "token".
 * serialize writes that token back, optionally wrapped in braces.
 */
package com.fenbelio.mobile.model.messaging

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its class name, so the name must stay as it is.
class `StreamTokenResponse$$JsonObjectMapper` : JsonMapper<StreamTokenResponse?>() {
    override fun parse(jsonParser: JsonParser): StreamTokenResponse? {
        var response: StreamTokenResponse? = StreamTokenResponse()
        // A fresh parser has no current token yet, so one is read to reach the opening brace.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A non-object value, such as null or an array, is skipped and gives null rather than an
        // empty response.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            response = null
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jsonParser.currentName
                // Moves from the field name onto its value before parseField reads it.
                jsonParser.nextToken()
                parseField(response, fieldName, jsonParser)
                // Skips nested values of unknown fields so the loop resumes at the next field
                // name.
                jsonParser.skipChildren()
            }
        }
        return response
    }

    override fun parseField(instance: StreamTokenResponse?, fieldName: String?, jsonParser: JsonParser) {
        if ("token" == fieldName) {
            // A JSON null, object or array gives null here, while numbers and booleans come back
            // as text.
            instance!!.token = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(
        `object`: StreamTokenResponse?,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean,
    ) {
        // Passing false lets a caller write the field into an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // A null token is left out entirely rather than written as JSON null.
        if (`object`!!.token != null) {
            jsonGenerator.writeStringField("token", `object`.token)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
