/*
 * Maps SkipLoginSettings to and from a JSON object that holds a single enabled flag, using the
 * same token walk as the other settings mappers. parse returns null for anything that is not an
 * object. Otherwise it starts from enabled = true, so an object without the key leaves the feature
 * on. serialize always writes the flag.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `SkipLoginSettings$$JsonObjectMapper` : JsonMapper<SkipLoginSettings?>() {
    @Throws(IOException::class)
    override fun parse(parser: JsonParser): SkipLoginSettings? {
        val instance = SkipLoginSettings()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // This skips an object or array value under an unknown key, so the loop's next token
            // is a field name or the closing brace.
            parser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: SkipLoginSettings?, fieldName: String?, parser: JsonParser) {
        if ("enabled" == fieldName) {
            // valueAsBoolean gives true for true, for non-zero integers and for the string "true".
            // It gives false for other tokens, so "enabled": null or "enabled": "yes" turns the
            // feature off.
            instance!!.enabled = parser.valueAsBoolean
        }
    }

    @Throws(IOException::class)
    override fun serialize(
            `object`: SkipLoginSettings?,
            generator: JsonGenerator,
            writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // The non-null assertion makes a null object throw rather than write an empty object.
        generator.writeBooleanField("enabled", `object`!!.enabled)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
